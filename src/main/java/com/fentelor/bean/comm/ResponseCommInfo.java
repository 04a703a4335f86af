/*
 * Common part of every server reply: a success flag, a message, an authentication token, an
 * authority code and a redirect URL. LoginFragment and MessageFragment first check isSuccess, and
 * on failure they toast getMsg.
 */
package com.fentelor.bean.comm;

import java.io.Serializable;

/**
 * 请求返回的公共信息
 */
public class ResponseCommInfo implements Serializable {

	/**
	 * 是否成功
	 */
	private boolean success = false;

	/**
	 * 消息
	 */
	private String msg = null;

	/**
	 * 认证TOKEN
	 */
	private String authorityToken = null;

	/**
	 * 权限认证代码(1:未登录 2:未实名认证 3:未绑定银行卡)
	 */
	private String authorityCode = null;

	/**
	 * 跳转地址
	 */
	private String url = null;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getAuthorityToken() {
		return authorityToken;
	}

	/**
	 * After a successful login, LoginFragment stores this token under "authorityToken", and
	 * MessageFragment sends it with each request.
	 */
	public void setAuthorityToken(String authorityToken) {
		this.authorityToken = authorityToken;
	}

	public String getAuthorityCode() {
		return authorityCode;
	}

	public void setAuthorityCode(String authorityCode) {
		this.authorityCode = authorityCode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
