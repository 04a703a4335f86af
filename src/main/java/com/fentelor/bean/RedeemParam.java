/*
 * Groups redemption settings as plain int values: a monthly free redemption count, a daily
 * redemption count, a daily amount limit, a per-redemption amount limit and a fee, all stored
 * exactly as set.
 */
package com.fentelor.bean;

public class RedeemParam {
	
	/**
	 * Every field starts at 0 explicitly, so a fresh instance reads 0 for each limit, and an unset
	 * limit cannot be told apart from one configured as 0.
	 */
	private int id=0;
	
	private int freeRedeemCntMonth=0;
	
	private int redeemCntDay=0;
	
	/**
	 * Amount limits and the fee are int, so they hold whole units only; a value such as 12.5
	 * cannot be stored.
	 */
	private int limitAmountDay=0;
	
	private int limitAmountEveryTime=0;
	
	private int redeemFee=0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFreeRedeemCntMonth() {
		return freeRedeemCntMonth;
	}

	public void setFreeRedeemCntMonth(int freeRedeemCntMonth) {
		this.freeRedeemCntMonth = freeRedeemCntMonth;
	}

	public int getRedeemCntDay() {
		return redeemCntDay;
	}

	public void setRedeemCntDay(int redeemCntDay) {
		this.redeemCntDay = redeemCntDay;
	}

	public int getLimitAmountDay() {
		return limitAmountDay;
	}

	public void setLimitAmountDay(int limitAmountDay) {
		this.limitAmountDay = limitAmountDay;
	}

	public int getLimitAmountEveryTime() {
		return limitAmountEveryTime;
	}

	public void setLimitAmountEveryTime(int limitAmountEveryTime) {
		this.limitAmountEveryTime = limitAmountEveryTime;
	}

	public int getRedeemFee() {
		return redeemFee;
	}

	public void setRedeemFee(int redeemFee) {
		this.redeemFee = redeemFee;
	}
	
	
}
