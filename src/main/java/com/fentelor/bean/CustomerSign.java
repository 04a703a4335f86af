/*
 * Serializable holder for today's sign-in, carrying only its type code.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 今日签到信息
 */
public class CustomerSign implements Serializable {

	/**
	 * 签到类型(3:连续签到奖励)
	 */
	private String type = null;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
