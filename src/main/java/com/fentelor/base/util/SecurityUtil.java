/*
 * Reads the login state from Storage. A user counts as logged in when the stored token is
 * non-empty, and missing keys read as "".
 */
package com.fentelor.base.util;

public class SecurityUtil {
	
	/**
	 * 是否登录
	 */
	public static boolean isLoggedIn() {
		return StringUtil.isNotEmpty(getToken());
	}

	/**
	 * 取得认证token
	 */
	public static String getToken() {
		return Storage.get(Constant.AUTHORITY_TOKEN, "");
	}
	
	/**
	 * 取得当前登录用户
	 */
	public static String getCurrentUser() {
		return Storage.get(Constant.SESSION_USER, "");
	}
	
}
