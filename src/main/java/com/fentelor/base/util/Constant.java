/*
 * Shared constants: the service base URL, the Storage keys that SecurityUtil reads for the session
 * user and token, the SMS code interval, and the authority codes.
 */
package com.fentelor.base.util;

public class Constant {

	public final static String SERVICE_URL = "https://m.app-service.example/";

	/** 当前登录用户 */
	public final static String SESSION_USER = "session_user";
	
	/** 认证TOKEN */
	public final static String AUTHORITY_TOKEN = "authorityToken";
	
	public static final String GLOBAL_SETTING = "global_setting";
	
	public static final String GLOBAL_SETTING_CAR_ENABLE_FLG = "PARAM_APP_CAR_FLG";

	/** 短信验证码发送时间间隔  */
	public static final int PHONE_VAILDCODE_TIME = 60;

	// ----------------------------------------------------------------------
	// --------权限认证代码start
	public static final String AUTHORITY_CODE_NOLOGIN = "1";

	/**
	 * The authority codes are the strings "1" to "3", so compare them with equals, not as numbers.
	 */
	public static final String AUTHORITY_CODE_NOREALNAME = "2";

	public static final String AUTHORITY_CODE_NOBANKCARD = "3";
	// --------权限认证代码end
	// ----------------------------------------------------------------------

}
