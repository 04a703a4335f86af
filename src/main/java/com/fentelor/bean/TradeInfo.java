/*
 * Describes one money movement for a customer, such as a recharge, withdrawal, investment or
 * earnings entry, as a serializable bean of mostly String fields with getters and setters. Raw
 * values such as createTime, a Date, and orderNo sit beside display strings createTimeStr and
 * orderNoStr that this class never derives, so whoever builds a record must fill both. Status
 * flags isPay and isSuccess are Strings, so their codes are compared as text. Fields declared
 * between the accessors, such as yearMonth, ptDiv and dueDate, work the same way as those at the
 * top.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.util.Date;

public class TradeInfo implements Serializable{
	
	/**
	 * 主键ID
	 */
	private String id=null;
	/**
	 * 用户ID
	 */
	private String custId=null;
	
	/**
	 * 订单号
	 */
	private String outTradeNo=null;

	/**
	 * 第三方流水号
	 */
	private String orderNo=null;
	
	/**
	 * 金额
	 */
	private String amount=null;

	/**
	 * 订单状态
	 */
	private String status=null;
	
	/**
	 * 订单详细状态
	 */
	private String detailStatus=null;
	
	/**
	 * 支付类型
	 */
	private String payMethod=null;
	
	/**
	 * 创建时间
	 */
	private Date createTime=null;
	
	/**
	 * 借款人
	 */
	private String borrower=null;
	
	/**
	 * 银行卡后缀
	 */
	private String bankName=null;
	
	/**
	 * 是否支付（0 未支付，1 处理中，2支付失败，3已支付成功）
	 */
	private String isPay=null;
	
	/**
	 * 区分提现和充值（true充值，false投资,提现charge_id为空)
	 */
	private String isSuccess;
	
	/**
	 * 余额
	 */
	private String balance=null;
	
	/**
	 * 交易类型(recharge充值 withdraw 提现 获利金额earnings  募集款项 invest)
	 */
	private String tradeType;
	
	/**
	 * 产品名称
	 */
	private String productName;
	
	/**
	 * 获利金额
	 */
	private String earningsMoney;
	
	/**
	 * 到期日
	 */
	private String billsMaturityDate;
	
	/**
	 * 年化利率
	 */
	private String annualizedYield;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * Amount and balance are Strings, so arithmetic needs parsing by the caller; for example new
	 * BigDecimal(getAmount()) throws NullPointerException when no amount was set.
	 */
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDetailStatus() {
		return detailStatus;
	}
	public void setDetailStatus(String detailStatus) {
		this.detailStatus = detailStatus;
	}
	public String getPayMethod() {
		return payMethod;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	/**
	 * Returns the stored Date object itself, not a copy, so changes made through it show up in
	 * this record.
	 */
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getBorrower() {
		return borrower;
	}
	public void setBorrower(String borrower) {
		this.borrower = borrower;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	/**
	 * The 0 to 3 payment codes are Strings, so "3" must be compared as text, and null means the
	 * flag was never set.
	 */
	public String getIsPay() {
		return isPay;
	}
	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}
	/**
	 * Has no explicit initializer, unlike most fields above, but as an object field it is still
	 * null until set.
	 */
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
	public String getEarningsMoney() {
		return earningsMoney;
	}
	public void setEarningsMoney(String earningsMoney) {
		this.earningsMoney = earningsMoney;
	}
	public String getTradeType() {
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	/**
	 * Declared among the methods; a separate String from createTime, so calling setCreateTime
	 * leaves it null or unchanged.
	 */
	private String createTimeStr;
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public String getBillsMaturityDate() {
		return billsMaturityDate;
	}
	public void setBillsMaturityDate(String billsMaturityDate) {
		this.billsMaturityDate = billsMaturityDate;
	}
	/**
	 * Filled independently of orderNo; no method here copies or formats one into the other.
	 */
	private String orderNoStr;
	public String getOrderNoStr() {
		return orderNoStr;
	}
	public void setOrderNoStr(String orderNoStr) {
		this.orderNoStr = orderNoStr;
	}
	public String getAnnualizedYield() {
		return annualizedYield;
	}
	public void setAnnualizedYield(String annualizedYield) {
		this.annualizedYield = annualizedYield;
	}
	/**
	 * A plain String; no year or month format is checked when it is set.
	 */
	private String yearMonth;
	public String getYearMonth() {
		return yearMonth;
	}
	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}
	/**
	 * Starts at 0 rather than null, so getPtDiv returns 0 on a fresh instance; setPtDiv(null)
	 * still stores null, and unboxing that into an int then throws NullPointerException.
	 */
	private Integer ptDiv = 0;// 支付来源    
	public Integer getPtDiv() {
		return ptDiv;
	}
	public void setPtDiv(Integer ptDiv) {
		this.ptDiv = ptDiv;
	}
	/**
	 * Kept as a String separate from billsMaturityDate; neither date is checked or derived from
	 * the other.
	 */
	private String dueDate;// 到账时间
	public String getDueDate() {
		return dueDate;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	 
	
	
}
