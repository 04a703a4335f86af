/*
 * Carries one day's fund yield figures: a date string, an mmdd string, the seven-day yield and
 * per-share income as Strings, plus two doubles for a monthly average and a percentage share, each
 * stored exactly as set.
 */
package com.fentelor.bean;

public class QueryFundYieldData {
	
	/**
	 * The fields are public as well as exposed through getters and setters, so code can write them
	 * directly and bypass the accessors.
	 */
	public String date;	// 日期yyyy-MM-dd
	
	public String mmdd;
	
	public String sevenYearYield;// 七日年化收益
	
	public String millionNet;// 万份收益
	
	/**
	 * Both doubles default to 0.0, so an unset average or percent reads as zero, not null.
	 */
	public double monthYieldAvg;	// 基金月收益
	
	public double percent ; //使用比例
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMmdd() {
		return mmdd;
	}

	public void setMmdd(String mmdd) {
		this.mmdd = mmdd;
	}

	public String getSevenYearYield() {
		return sevenYearYield;
	}

	public void setSevenYearYield(String sevenYearYield) {
		this.sevenYearYield = sevenYearYield;
	}

	public String getMillionNet() {
		return millionNet;
	}

	public void setMillionNet(String millionNet) {
		this.millionNet = millionNet;
	}

	public double getMonthYieldAvg() {
		return monthYieldAvg;
	}

	public void setMonthYieldAvg(double monthYieldAvg) {
		this.monthYieldAvg = monthYieldAvg;
	}

	/**
	 * @return the percent
	 */
	public double getPercent() {
		return percent;
	}

	/**
	 * @param percent the percent to set
	 */
	public void setPercent(double percent) {
		this.percent = percent;
	}

	
}
