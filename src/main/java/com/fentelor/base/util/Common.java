/*
 * Small shared helpers that read network state, the installed version name, the innermost cause of
 * an exception chain, and a flag from the global-setting JSON kept in Storage.
 */
package com.fentelor.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 共通工具类
 */
public class Common {

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvaliable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 当前版本名
	 */
	public static String getCurrentVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty name instead of an exception.
			return "";
		}
	}

	/**
	 * 最初的原因
	 */
	public static Throwable findCause(Throwable e) {
		// Follows getCause until it is null; a throwable with no cause returns itself.
		while (e.getCause() != null) {
			e = e.getCause();
		}
		return e;
	}

	/**
	 * 是否显示活存智投(全局设置 PARAM_APP_CAR_FLG 为"1")
	 */
	public static boolean isShowHc() {
		try {
			// A missing setting parses as an empty object, so the flag reads as "" and the result
			// is false; malformed JSON also gives false.
			JSONObject setting = new JSONObject(Storage.get(Constant.GLOBAL_SETTING, "{}"));
			return "1".equals(setting.optString(Constant.GLOBAL_SETTING_CAR_ENABLE_FLG));
		} catch (JSONException e) {
			return false;
		}
	}
}
