/*
 * Serializable key/value pair for one line of a product description: the item's label text and its
 * content text.
 */
package com.fentelor.bean;

import java.io.Serializable;

/**
 * 产品说明项
 */
public class ProductDetItem implements Serializable {

	/**
	 * 项目名
	 */
	private String keyText = null;

	/**
	 * 项目内容
	 */
	private String valueText = null;

	public String getKeyText() {
		return keyText;
	}

	public void setKeyText(String keyText) {
		this.keyText = keyText;
	}

	public String getValueText() {
		return valueText;
	}

	public void setValueText(String valueText) {
		this.valueText = valueText;
	}

}
