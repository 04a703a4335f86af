/*
 * Models one customer bank card: its owner, card number and type, certificate details,
 * verification and in-use flags, province, city and phone. It also holds display and flow fields
 * such as bank name, icon, chosen-card id, source mode and payment method. Every field is a
 * String, and each setter stores its argument as given. Only isUse starts with a value, "0"; every
 * other field starts null.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 客户银行卡信息Bean
 */
public class CcustBankCard implements Serializable {

    /** id */
    private String id = null;

    /** 客户ID */
    private String customerId = null;

    /** 银行卡BIN */
    private String bankCode = null;

    /** 银行卡卡号 */
    private String bankAccountNo = null;

    /** 银行卡类别 */
    private String cardType = null;

    /** 卡属性（金荷包用） */
    private String cardAttribute = null;

    /** 证件类型 */
    private String certType = null;

    /** 证件号码 */
    private String certNo = null;

    /** 身份证及银行卡是否验证一致的标识 */
    private String cardId = null;

    /** 是否已验证银行卡 */
    private String isVerified = null;

    /** 创建时间 */
    private String createTime = null;

    /** 交易机器码 */
    private String ticket = null;

    /** 是否在用（0-不在用，1-在用）default=0 */
    private String isUse = "0";

    /** 省份 */
    private String province = null;

    /** 城市 */
    private String city = null;

    /** 手机号码 */
    private String phone = null;

    /** 是否为打错渠道发行的实体卡（0-否，1-是） */
    private String securityCardFlg = null;

    /** 持卡人姓名 **/
    private String customerName = null;

    // 以下接口专用
    /**
     * 来源方式 1-交易流程选定卡片并保存2-设置默认卡,3-设置默认卡至交易流程,4-银行设置页面选择默认卡,5-设置默认卡对开过通道银行卡设置为默认卡情形
     **/
    private String fromMode = null;

    /**
     * 1-一键支付 2-网银支付 3-快捷支付 4-超级网银 5-支付宝支付,6-转账
     **/
    private String payMethod = null;

    /** 用户真实姓名，通过身份证读取 */
    private String fullName = null;

    /** 银行名 */
    private String bankName = null;

    /** 银行图标 **/
    private String bankIcon = null;

    /** 跳转后单个银行信息图标地址 */
    private String bankIconAddress = null;

    /** 银行卡账号 */
    private String bankAccountNoNumber = null;

    /** 当前余额界面选中的银行卡ID */
    private String localBankId = null;

    public String getId() {

        return id;
    }

    /**
     * The setter parameters here are capitalised (Id, CustomerId, ...), which lets each one assign
     * its field without this.; if a parameter were renamed to match its field, the line would
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setId(String Id) {

        id = Id;
    }

    public String getCustomerId() {

        return customerId;
    }

    public void setCustomerId(String CustomerId) {

        customerId = CustomerId;
    }

    public String getBankCode() {

        return bankCode;
    }

    public void setBankCode(String BankCode) {

        bankCode = BankCode;
    }

    /**
     * bankAccountNo and bankAccountNoNumber are separate fields with separate accessors; setting
     * one leaves the other unchanged.
     */
    public String getBankAccountNo() {

        return bankAccountNo;
    }

    public void setBankAccountNo(String BankAccountNo) {

        bankAccountNo = BankAccountNo;
    }

    public String getCardType() {

        return cardType;
    }

    public void setCardType(String CardType) {

        cardType = CardType;
    }

    public String getCardAttribute() {

        return cardAttribute;
    }

    public void setCardAttribute(String CardAttribute) {

        cardAttribute = CardAttribute;
    }

    public String getCertType() {

        return certType;
    }

    public void setCertType(String CertType) {

        certType = CertType;
    }

    public String getCertNo() {

        return certNo;
    }

    public void setCertNo(String CertNo) {

        certNo = CertNo;
    }

    /**
     * The card record's own key is id; cardId is a separate value that changes only through
     * setCardId.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String CardId) {
        cardId = CardId;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String IsVerified) {
        isVerified = IsVerified;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String CreateTime) {
        createTime = CreateTime;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Returns "0" for a new instance even if never set, so a card left at the default looks the
     * same as one explicitly marked as not in use.
     */
    public String getIsUse() {
        return isUse;
    }

    /**
     * Accepts any string, including null, which replaces the "0" default.
     */
    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String Province) {
        province = Province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String City) {
        city = City;
    }

    public String getSecurityCardFlg() {
        return securityCardFlg;
    }

    public void setSecurityCardFlg(String securityCardFlg) {
        this.securityCardFlg = securityCardFlg;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The parameter is called phoneNo, but bean tools take the property name from the method
     * names, so the property is still "phone".
     */
    public void setPhone(String phoneNo) {
        this.phone = phoneNo;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * The code is stored as text, so test it with "3".equals(getPayMethod()); calling equals on a
     * null payMethod would throw NullPointerException.
     */
    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBankAccountNoNumber() {
        return bankAccountNoNumber;
    }

    public void setBankAccountNoNumber(String bankAccountNoNumber) {
        this.bankAccountNoNumber = bankAccountNoNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFromMode() {
        return fromMode;
    }

    public void setFromMode(String fromMode) {
        this.fromMode = fromMode;
    }

    public String getLocalBankId() {
        return localBankId;
    }

    public void setLocalBankId(String localBankId) {
        this.localBankId = localBankId;
    }

    public String getBankIconAddress() {
        return bankIconAddress;
    }

    public void setBankIconAddress(String bankIconAddress) {
        this.bankIconAddress = bankIconAddress;
    }

}
