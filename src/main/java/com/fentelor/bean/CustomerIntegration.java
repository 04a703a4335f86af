/*
 * Serializable record of one points entry: its creation time, the amount as text, the exchange
 * type, the points type and a memo. JsonHelper fills all five String fields by key.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 积分记录
 */
public class CustomerIntegration implements Serializable {

	/**
	 * 创建时间
	 */
	private String createTimeStr = null;

	/**
	 * 积分
	 */
	private String integration = null;

	/**
	 * 兑换类型(空:获得积分)
	 */
	private String exchangeType = null;

	/**
	 * 积分类型
	 */
	private String integrationType = null;

	/**
	 * 备注
	 */
	private String memo = null;

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getIntegration() {
		return integration;
	}

	/**
	 * The points value is kept as text; a JSON number 50 arrives through toString as "50".
	 */
	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	/**
	 * A JSON null sets this to null as well, because JsonHelper passes null to non-primitive
	 * setters.
	 */
	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getIntegrationType() {
		return integrationType;
	}

	public void setIntegrationType(String integrationType) {
		this.integrationType = integrationType;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
