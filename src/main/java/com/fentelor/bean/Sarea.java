package com.fentelor.bean;

import java.io.Serializable;

/**
 * 地区
 */
public class Sarea implements Serializable {

	/**
	 * 地区编号
	 */
	private String areaCode = null;

	/**
	 * 地区名称
	 */
	private String areaName = null;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

}
