/*
 * Serializable row of current-deposit daily profit: a date string plus total amount, that day's
 * rate and that day's profit as BigDecimals, all starting null.
 */
package com.fentelor.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 活期每日收益
 */
public class HuoqiDayProfit implements Serializable {

	/**
	 * 日期
	 */
	private String currentDate = null;

	/**
	 * 总金额
	 */
	private BigDecimal totalAmount = null;

	/**
	 * 当日利率
	 */
	private BigDecimal currentRate = null;

	/**
	 * 当日收益
	 */
	private BigDecimal currentProfit = null;

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public BigDecimal getCurrentRate() {
		return currentRate;
	}

	/**
	 * A JSON double such as 0.035 reaches this setter as new BigDecimal("0.035"), since JsonHelper
	 * converts through the value's text.
	 */
	public void setCurrentRate(BigDecimal currentRate) {
		this.currentRate = currentRate;
	}

	public BigDecimal getCurrentProfit() {
		return currentProfit;
	}

	public void setCurrentProfit(BigDecimal currentProfit) {
		this.currentProfit = currentProfit;
	}

}
