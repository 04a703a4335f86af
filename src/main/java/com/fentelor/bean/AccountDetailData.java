/*
 * Serializable holder for one fund-flow entry: a raw and a display time, a memo, a +/- flag, a
 * BigDecimal amount and a status type. Every field starts null and has a plain getter and setter,
 * so JsonHelper.jsonToBean can fill it by matching JSON keys to setter names.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 资金流水
 */
public class AccountDetailData implements Serializable {

	/**
	 * 发生时间(yyyy-MM...)
	 */
	private String in_time = null;

	/**
	 * 发生时间(显示用)
	 */
	private String inTimeStr = null;

	/**
	 * 摘要
	 */
	private String memo = null;

	/**
	 * 收支标志(+/-)
	 */
	private String minus_plus_flag = null;

	/**
	 * 金额
	 */
	private BigDecimal amount = null;

	/**
	 * 状态
	 */
	private String type = null;

	public String getIn_time() {
		return in_time;
	}

	/**
	 * JsonHelper derives the key from this setter: in "In_time" the second letter is lowercase, so
	 * only the first is lowered, giving the JSON key "in_time".
	 */
	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public String getInTimeStr() {
		return inTimeStr;
	}

	public void setInTimeStr(String inTimeStr) {
		this.inTimeStr = inTimeStr;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMinus_plus_flag() {
		return minus_plus_flag;
	}

	public void setMinus_plus_flag(String minus_plus_flag) {
		this.minus_plus_flag = minus_plus_flag;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * JsonHelper builds this value with new BigDecimal from the JSON value's text, so "12.50"
	 * keeps its two decimal places.
	 */
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
