/*
 * Serializable current-deposit trade record holding creation time, type, amount, status code and
 * name, a payable flag and an order number. Apart from the boolean canPay, every field is a
 * String, amount included.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 活期交易记录
 */
public class HuoqiTrade implements Serializable {

	/**
	 * 创建时间
	 */
	private String createTimeStr = null;

	/**
	 * 交易类型(1:认购)
	 */
	private String type = null;

	/**
	 * 金额
	 */
	private String amount = null;

	/**
	 * 状态
	 */
	private String status = null;

	/**
	 * 状态名称
	 */
	private String statusName = null;

	/**
	 * 是否可支付
	 */
	private boolean canPay = false;

	/**
	 * 订单号
	 */
	private String orderNo = null;

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * Unlike AccountDetailData, the amount here is text, so a JSON number arrives as its toString
	 * form.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	/**
	 * The getter is named getCanPay rather than isCanPay; JsonHelper only looks at the setter,
	 * which maps to the key "canPay".
	 */
	public boolean getCanPay() {
		return canPay;
	}

	/**
	 * JsonHelper converts with Boolean.valueOf, so only "true" in any letter case gives true; "1"
	 * gives false.
	 */
	public void setCanPay(boolean canPay) {
		this.canPay = canPay;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
