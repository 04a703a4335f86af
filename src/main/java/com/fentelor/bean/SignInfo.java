/*
 * Bundles one customer's sign-in summary: counters for consecutive sign-in dates and days, total
 * sign-ins, a point balance, today's points, a String of sign-in days, and today's CustomerSign
 * record. It is Serializable and, like the other beans, only stores what its setters receive.
 */
package com.fentelor.bean;

import java.io.Serializable;

public class SignInfo implements Serializable{

	/**
	 * 持续签到日期个数
	 */
	private int continuteSignDateCnt=0;
	
	/**
	 * 用户积分
	 */
	private int customerIntegration=0;
	
	/**
	 * 总签到次数
	 */
	private int signIntegration=0;
	
	/**
	 * 签到天数
	 */
	private int continuteSignDays=0;
	
	/**
	 * 从缺勤到昨天签到所形成的连续签到集合
	 */
	private String canReplenishableSignDays=null;
	
	/**
	 * 今日签到积分
	 */
	private int todayIntegration=0;
	
	/**
	 * 今日签到信息
	 */
	private CustomerSign todaySign=null;

	public int getContinuteSignDateCnt() {
		return continuteSignDateCnt;
	}

	/**
	 * The capitalised parameter differs from the field only by case, so the assignment targets the
	 * lowercase field; the int counters start at 0 and accept any value, including negatives.
	 */
	public void setContinuteSignDateCnt(int ContinuteSignDateCnt) {
		this.continuteSignDateCnt = ContinuteSignDateCnt;
	}

	public int getCustomerIntegration() {
		return customerIntegration;
	}

	public void setCustomerIntegration(int CustomerIntegration) {
		this.customerIntegration = CustomerIntegration;
	}

	public int getSignIntegration() {
		return signIntegration;
	}

	public void setSignIntegration(int SignIntegration) {
		this.signIntegration = SignIntegration;
	}

	public int getContinuteSignDays() {
		return continuteSignDays;
	}

	public void setContinuteSignDays(int ContinuteSignDays) {
		this.continuteSignDays = ContinuteSignDays;
	}

	public String getCanReplenishableSignDays() {
		return canReplenishableSignDays;
	}

	/**
	 * Several days are packed into one String; no separator or format is enforced here, so parsing
	 * rules live with whoever writes it.
	 */
	public void setCanReplenishableSignDays(String CanReplenishableSignDays) {
		this.canReplenishableSignDays = CanReplenishableSignDays;
	}

	public int getTodayIntegration() {
		return todayIntegration;
	}

	public void setTodayIntegration(int TodayIntegration) {
		this.todayIntegration = TodayIntegration;
	}

	/**
	 * Null until set; because SignInfo is Serializable, a CustomerSign stored here must also be
	 * serializable, or writing the whole object fails.
	 */
	public CustomerSign getTodaySign() {
		return todaySign;
	}

	public void setTodaySign(CustomerSign TodaySign) {
		this.todaySign = TodaySign;
	}
	
	

}
