/*
 * Represents one rate-boost coupon held by a customer: raw attributes such as face value, limit,
 * validity period and unit, upper bound, status, creation time and group. It also holds text forms
 * of several attributes for display, plus per-order fields such as the selection flag, usage time
 * and an error message. Raw values and their display strings are separate fields, so changing
 * status does not change statusName and changing validity does not change validityStr. Only
 * getUpper holds logic: it maps an absent upper bound to "-".
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 加息券信息Bean
 */
public class Dcoupon implements Serializable {

    /** id */
    private String id = null;

    /** 客户ID */
    private String cid = null;

    /** 加息券来源 */
    private String source = null;

    /** 加息券类型 */
    private String type = null;

    /** 面值 */
    private BigDecimal denomination = null;

    /** 额度(-额度不限,填false) */
    private BigDecimal limit = null;

    /** 赠送周期单位(1天 4周 5月 6季度 7年,若为百分比,默认为天) */
    private String unit = null;

    /** 赠送周期 */
    private String validity = null;

    /** 上限(即最高额度) */
    private String upper = null;

    /** 状态 */
    private String status = null;

    /** 创建时间 */
    private Date createTime = null;

    /** 券组ID */
    private String gid = null;

    /** 加息券URLID */
    private int denominationNumber = 0;

    /** 加息券URLID */
    private int limitNumber = 0;

    /** 赠送周期文字1月、2月 */
    private String validityStr = null;

    /** 创建时间文字 */
    private String createTimeStr = null;

    /** 状态名称 */
    private String statusName = null;

    /** 加息券来源名称 */
    private String sourceName = null;

    /** 加息券类型文字 */
    private String typeName = null;

    /** 订单号（仅用于我的加息券详情） */
    private String orderNo = null;

    /** 使用时间（仅用于我的加息券详情） */
    private String useTime = null;

    /** 是否为本次订单的支付券（0-否（默认）；1-是） */
    private String isCurOrderUse = "0";

    /** 用于排序 */
    private String typeAb = null;

    /** 用于查询出应该展示的收益加息券额度 */
    private String upperStr = null;

    /** 是否为新手标补偿券（0-否，1-是） */
    private String noviceFlg = null;

    /** 产品锁定期 */
    private Integer productLimitDays = 0;

    /** 是否选择当前券（0-否（默认），1-是） */
    private String selectFlg = null;

    /** 不可使用返回信息 */
    private String errMsg = null;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public BigDecimal getDenomination() {
        return denomination;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public String getUnit() {
        return unit;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * Returns upper unless it is null, empty or the four-letter text "null", in which case it
     * returns "-". For example, after setUpper("null") the getter gives "-", and after
     * setUpper("200") it gives "200". The getter therefore never returns null.
     */
    public String getUpper() {
        if (upper != null && !upper.isEmpty() && !"null".equals(upper)) {
            return upper;
        }
        // A whitespace-only value such as " " is not empty, so it is returned as it is rather than
        // as "-".
        return "-";
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * coupon's creation time; createTimeStr is a separate field and does not follow it.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getGid() {
        return gid;
    }

    public void setId(String Id) {
        id = Id;
    }

    public void setCid(String Cid) {
        cid = Cid;
    }

    public void setSource(String Source) {
        source = Source;
    }

    public void setType(String Type) {
        type = Type;
    }

    public void setDenomination(BigDecimal Denomination) {
        denomination = Denomination;
    }

    public void setLimit(BigDecimal Limit) {
        limit = Limit;
    }

    public void setUnit(String Unit) {
        unit = Unit;
    }

    public void setValidity(String Validity) {
        validity = Validity;
    }

    /**
     * Stores the raw value unchanged, so the "-" substitution happens only on read; through the
     * getter, a missing bound looks the same as one set to "null".
     */
    public void setUpper(String Upper) {
        upper = Upper;
    }

    public void setStatus(String Status) {
        status = Status;
    }

    public void setCreateTime(Date CreateTime) {
        createTime = CreateTime;
    }

    public void setGid(String Gid) {
        gid = Gid;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public void setValidityStr(String validityStr) {
        this.validityStr = validityStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * denominationNumber and limitNumber are primitive ints, so they read 0 when never set, unlike
     * denomination and limit, which read null.
     */
    public int getDenominationNumber() {
        return denominationNumber;
    }

    public void setDenominationNumber(int denominationNumber) {
        this.denominationNumber = denominationNumber;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUpperStr() {
        return upperStr;
    }

    public void setUpperStr(String upperStr) {
        this.upperStr = upperStr;
    }

    /**
     * Starts as "0", so a coupon never marked for the current order reads "0" rather than null.
     */
    public String getIsCurOrderUse() {
        return isCurOrderUse;
    }

    public void setIsCurOrderUse(String isCurOrderUse) {
        this.isCurOrderUse = isCurOrderUse;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTypeAb() {
        return typeAb;
    }

    public void setTypeAb(String typeAb) {
        this.typeAb = typeAb;
    }

    public String getNoviceFlg() {
        return noviceFlg;
    }

    public void setNoviceFlg(String noviceFlg) {
        this.noviceFlg = noviceFlg;
    }

    /**
     * Starts at 0, but the setter accepts null, after which this getter returns null; assigning
     * that result to an int unboxes it and throws NullPointerException.
     */
    public Integer getProductLimitDays() {
        return productLimitDays;
    }

    public void setProductLimitDays(Integer productLimitDays) {
        this.productLimitDays = productLimitDays;
    }

    public String getSelectFlg() {
        return selectFlg;
    }

    /**
     * Unlike isCurOrderUse, selectFlg has no initial value, so it reads null until set.
     */
    public void setSelectFlg(String selectFlg) {
        this.selectFlg = selectFlg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

}
