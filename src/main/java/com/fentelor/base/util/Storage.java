/*
 * Reads and writes string values in one private SharedPreferences file named "JPT" through
 * JptApplication.ctx(), so every call needs the application's onCreate to have run first.
 */
package com.fentelor.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fentelor.base.JptApplication;

public class Storage {

	/** 项目保存数据文件名称  **/
	private static final String PREFERENCE_NAME = "JPT";

	public static void save(String key, String value) {
		SharedPreferences spf = getSharedPreferences();
		SharedPreferences.Editor e = spf.edit();
		e.putString(key, value);
		// commit writes synchronously and returns whether the write succeeded. That result is
		// ignored here.
		e.commit();
	}

	public static String get(String key, String defaultValue) {
		SharedPreferences spf = getSharedPreferences();
		return spf.getString(key, defaultValue);
	}

	public static String get(String key) {
		// Unlike the callers that pass "", this overload returns null for a missing key.
		return get(key, null);
	}

	public static boolean contains(String key) {
		SharedPreferences spf = getSharedPreferences();
		return spf.contains(key);
	}

	public static void remove(String key) {
		SharedPreferences spf = getSharedPreferences();
		SharedPreferences.Editor e = spf.edit();
		e.remove(key);
		e.commit();
	}

	private static SharedPreferences getSharedPreferences() {
		return JptApplication.ctx().getSharedPreferences(
				PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

}
