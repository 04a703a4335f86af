/*
 * Bundles the data for a coupon-and-payment step: three coupon lists, the cards available for the
 * trade with one quick-payment limit record, an AppPaymentDispDto for the display, and the order
 * number. It also holds the user's coupon choice, the default and coupon-boosted returns, the
 * invest amount, a coupon limit, and quick-payment identifiers. Setters store the given list and
 * object references, and getters return those same references, so editing a returned list changes
 * what this object holds. isDcoupsEmpty is set separately and does not follow the contents of the
 * lists.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PaymentDcouponTransferDto implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * field changes stay compatible; changing the number makes older serialized data fail to load
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1492697655482811031L;


	/**币客加息券*/
	private List<Dcoupon> bjDcoups;
	
	/**普通加息券*/
	private List<Dcoupon> xjDcoups;
	
	/**理理加息券*/
	private List<Dcoupon> llDcoups;
	
	/**交易的卡列表*/
	private List<CcustBankCard> cardLst;
	
	/**交易卡的快捷限额*/
	private BbankQuickSet bankQuickSet;
	
	/**投资界面展示实体*/
	private AppPaymentDispDto paymentDispDto;
	
	/**是否展示加息券列表*/
	private boolean isDcoupsEmpty;
	
	/**订单号*/
	private String orderNo;

	/**加息券-优惠券选择，1-公共加息券优先，2-产品专享优先*/
	private String selectedType;
	
	/**已选择的加息券, 1,2,3*/
	private String selectedDcoups;
	
	/**默认收益*/
	private BigDecimal defaultBenfit;
	
	/**使用加息券后的收益*/
	private BigDecimal benfitWithDcoup;
	
	/**投资金额*/
	private BigDecimal investMoney;
	
	/**当前用户在当前期产品的可使用加息券限额%，如5%*/
	private double limitCnt;

	/**交易机器码*/
	private String ticket;
	
	/**跳转外部url的交易订单（短信验证快捷支付用）*/
	private String outTradeNo;
	
	/** 签约调用快捷支付流水号 */
	private String custPayNo;
	
	public List<Dcoupon> getBjDcoups() {
		return bjDcoups;
	}

	public void setBjDcoups(List<Dcoupon> bjDcoups) {
		this.bjDcoups = bjDcoups;
	}
	
	public List<Dcoupon> getXjDcoups() {
		return xjDcoups;
	}

	public void setXjDcoups(List<Dcoupon> xjDcoups) {
		this.xjDcoups = xjDcoups;
	}

	public List<Dcoupon> getLlDcoups() {
		return llDcoups;
	}

	public void setLlDcoups(List<Dcoupon> llDcoups) {
		this.llDcoups = llDcoups;
	}

	public List<CcustBankCard> getCardLst() {
		return cardLst;
	}

	public void setCardLst(List<CcustBankCard> cardLst) {
		this.cardLst = cardLst;
	}

	public BbankQuickSet getBankQuickSet() {
		return bankQuickSet;
	}

	public void setBankQuickSet(BbankQuickSet bankQuickSet) {
		this.bankQuickSet = bankQuickSet;
	}

	public AppPaymentDispDto getPaymentDispDto() {
		return paymentDispDto;
	}

	public void setPaymentDispDto(AppPaymentDispDto paymentDispDto) {
		this.paymentDispDto = paymentDispDto;
	}

	/**
	 * Because the boolean field is named isDcoupsEmpty, the accessor pair
	 * isDcoupsEmpty/setDcoupsEmpty makes the bean property "dcoupsEmpty", not "isDcoupsEmpty".
	 */
	public boolean isDcoupsEmpty() {
		return isDcoupsEmpty;
	}

	public void setDcoupsEmpty(boolean isDcoupsEmpty) {
		this.isDcoupsEmpty = isDcoupsEmpty;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(String selectedType) {
		this.selectedType = selectedType;
	}

	/**
	 * The choice is held as a single comma-separated string such as "1,2,3", so reading the
	 * individual entries requires splitting on commas.
	 */
	public String getSelectedDcoups() {
		return selectedDcoups;
	}

	public void setSelectedDcoups(String selectedDcoups) {
		this.selectedDcoups = selectedDcoups;
	}

	public BigDecimal getDefaultBenfit() {
		return defaultBenfit;
	}

	public void setDefaultBenfit(BigDecimal defaultBenfit) {
		this.defaultBenfit = defaultBenfit;
	}

	public BigDecimal getBenfitWithDcoup() {
		return benfitWithDcoup;
	}

	public void setBenfitWithDcoup(BigDecimal benfitWithDcoup) {
		this.benfitWithDcoup = benfitWithDcoup;
	}

	public BigDecimal getInvestMoney() {
		return investMoney;
	}

	public void setInvestMoney(BigDecimal investMoney) {
		this.investMoney = investMoney;
	}

	/**
	 * A primitive double, so it reads 0.0 when never set.
	 */
	public double getLimitCnt() {
		return limitCnt;
	}

	public void setLimitCnt(double limitCnt) {
		this.limitCnt = limitCnt;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getCustPayNo() {
		return custPayNo;
	}

	public void setCustPayNo(String custPayNo) {
		this.custPayNo = custPayNo;
	}
	
}
