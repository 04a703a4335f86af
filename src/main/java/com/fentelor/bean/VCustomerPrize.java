/*
 * Serializable prize record with its source, content and creation time, all kept as Strings and
 * filled by key through the setters.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 中奖记录
 */
public class VCustomerPrize implements Serializable {

	/**
	 * 来源
	 */
	private String source = null;

	/**
	 * 内容
	 */
	private String content = null;

	/**
	 * 时间
	 */
	private String createTime = null;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * The time is kept as text, as received, without parsing.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
