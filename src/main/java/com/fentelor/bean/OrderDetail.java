/*
 * Holds one purchase order's details as text: order and product identifiers, yields, copies
 * bought, invested and earned amounts, coupon, status, first-purchase figures, referral data,
 * member type and a VIP flag. Every field is a String that starts null, and every accessor only
 * reads or writes it. Amounts such as money or earningsMoney must therefore be parsed before any
 * arithmetic. Status, isFirstBuy and iSVIP carry the short codes listed in their field comments.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 申购产品的详细信息Bean
 */
public class OrderDetail implements Serializable {

    /** id */
    private String id = null;

    /** 订单编号 */
    private String orderNo = null;

    /** 产品编号 */
    private String productNo = null;

    /** 产品名称 */
    private String productName = null;

    /** 产品预期年化收益率 */
    private String annualizedYield = null;

    /** 购买份数 */
    private String buyCopies = null;

    /** 产品投入金额 */
    private String money = null;

    /** 已赚利息金额 */
    private String earningsMoney = null;

    /** 生息奖投生息金额 */
    private String proEarningsMoney = null;

    /** 活动利息 */
    private String activeEarningsMoney = null;

    /** 计息日期（二手） */
    private String billsMaturityDate = null;

    /** 加息券 */
    private String coupon = null;

    /** 状态（U:待支付;S:购买成功;F:购买失败;I:收益中;C:已回款;T:转让中） */
    private String status = null;

    /** 是否首投（0:否;1:是） */
    private String isFirstBuy = null;

    /** 首投年化收益率 */
    private String firstAnnualizedYield = null;

    /** 首投利息金额 */
    private String firstEarningsMoney = null;

    /** 推荐码 */
    private String referralCode = null;

    /** 推荐奖励 */
    private String referralMoney = null;

    /** 一级黄金会员生成的推荐码 */
    private String type = null;

    /** 是否VIP用户（0：否；1：是） */
    private String iSVIP = null;

    /** 产品金额用户详情 */
    private String ptDiv = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAnnualizedYield() {
        return annualizedYield;
    }

    public void setAnnualizedYield(String annualizedYield) {
        this.annualizedYield = annualizedYield;
    }

    public String getBuyCopies() {
        return buyCopies;
    }

    public void setBuyCopies(String buyCopies) {
        this.buyCopies = buyCopies;
    }

    /**
     * The amount is text, so "1000.00" and "1000" are different strings for the same value;
     * compare amounts with new BigDecimal(a).compareTo(new BigDecimal(b)).
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEarningsMoney() {
        return earningsMoney;
    }

    public void setEarningsMoney(String earningsMoney) {
        this.earningsMoney = earningsMoney;
    }

    public String getProEarningsMoney() {
        return proEarningsMoney;
    }

    public void setProEarningsMoney(String proEarningsMoney) {
        this.proEarningsMoney = proEarningsMoney;
    }

    public String getActiveEarningsMoney() {
        return activeEarningsMoney;
    }

    public void setActiveEarningsMoney(String activeEarningsMoney) {
        this.activeEarningsMoney = activeEarningsMoney;
    }

    /**
     * The class does no date parsing, so this value keeps whatever format the setter received.
     */
    public String getBillsMaturityDate() {
        return billsMaturityDate;
    }

    public void setBillsMaturityDate(String billsMaturityDate) {
        this.billsMaturityDate = billsMaturityDate;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Holds one of the single letters listed on the field; test it with "I".equals(getStatus()) so
     * that a null status gives false instead of throwing NullPointerException.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * isFirstBuy, firstAnnualizedYield and firstEarningsMoney are set independently; setting the
     * flag to "0" does not clear the first-purchase figures.
     */
    public String getIsFirstBuy() {
        return isFirstBuy;
    }

    public void setIsFirstBuy(String isFirstBuy) {
        this.isFirstBuy = isFirstBuy;
    }

    public String getFirstAnnualizedYield() {
        return firstAnnualizedYield;
    }

    public void setFirstAnnualizedYield(String firstAnnualizedYield) {
        this.firstAnnualizedYield = firstAnnualizedYield;
    }

    public String getFirstEarningsMoney() {
        return firstEarningsMoney;
    }

    public void setFirstEarningsMoney(String firstEarningsMoney) {
        this.firstEarningsMoney = firstEarningsMoney;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralMoney() {
        return referralMoney;
    }

    public void setReferralMoney(String referralMoney) {
        this.referralMoney = referralMoney;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The lower-case i after get makes Introspector report the property as "iSVIP"; renaming the
     * method to getISVIP would make it "ISVIP" and change the name seen by tools that rely on
     * Introspector.
     */
    public String getiSVIP() {
        return iSVIP;
    }

    public void setiSVIP(String iSVIP) {
        this.iSVIP = iSVIP;
    }

    public String getPtDiv() {
        return ptDiv;
    }

    public void setPtDiv(String ptDiv) {
        this.ptDiv = ptDiv;
    }

}
