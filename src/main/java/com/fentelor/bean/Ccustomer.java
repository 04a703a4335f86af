/*
 * Serializable profile of the logged-in customer: phone, name, ID number, certification flag,
 * bound card count, balance, gold beans, unread message count and total profit. LoginFragment
 * builds one with JsonHelper from the login response's "customer" object. It then stores the phone
 * as the session user and hands the bean to CustomInfo. The two int fields default to 0 and the
 * rest to null.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 客户信息
 */
public class Ccustomer implements Serializable {

	/**
	 * 手机号
	 */
	private String phone = null;

	/**
	 * 姓名
	 */
	private String fullName = null;

	/**
	 * 身份证号
	 */
	private String idNumber = null;

	/**
	 * 是否实名认证(1:已认证)
	 */
	private String isCertification = null;

	/**
	 * 绑定银行卡数
	 */
	private int bankCount = 0;

	/**
	 * 账户余额
	 */
	private BigDecimal balance = null;

	/**
	 * 金豆
	 */
	private String custGoals = null;

	/**
	 * 未读消息数
	 */
	private int messageCount = 0;

	/**
	 * 累计收益
	 */
	private BigDecimal totalOfProfit = null;

	public String getPhone() {
		return phone;
	}

	/**
	 * The value returned by getPhone is saved as "session_user" after a successful login.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIsCertification() {
		return isCertification;
	}

	public void setIsCertification(String isCertification) {
		this.isCertification = isCertification;
	}

	public int getBankCount() {
		return bankCount;
	}

	/**
	 * As a primitive, this setter is skipped by JsonHelper when the JSON value is null, so the
	 * count stays 0. A text like "2.7" becomes 2 through BigDecimal.intValue.
	 */
	public void setBankCount(int bankCount) {
		this.bankCount = bankCount;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	/**
	 * custGoals is a String, so a numeric JSON value arrives as its text, e.g. 120 as "120".
	 */
	public String getCustGoals() {
		return custGoals;
	}

	public void setCustGoals(String custGoals) {
		this.custGoals = custGoals;
	}

	public int getMessageCount() {
		return messageCount;
	}

	/**
	 * The same primitive rule applies: a JSON null leaves messageCount at 0.
	 */
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public BigDecimal getTotalOfProfit() {
		return totalOfProfit;
	}

	public void setTotalOfProfit(BigDecimal totalOfProfit) {
		this.totalOfProfit = totalOfProfit;
	}

}
