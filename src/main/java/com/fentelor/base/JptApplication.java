/*
 * Application subclass holding process-wide static state: the application context, the update flag
 * and URL, and a map keyed by string. onCreate stores the context before it starts the screen
 * receiver and ExceptionReporter's catcher, so ctx() returns null until then.
 */
package com.fentelor.base;

import android.app.Application;
import android.content.Context;

import com.fentelor.base.widget.helper.ForegroundActivityManager;

import java.util.HashMap;
import java.util.Map;

public class JptApplication extends Application {
	
	private static Context context;
	private static String updateUrl;
	private static boolean hasNewVersion = false;

	/**
	 * 有新版本的标志
	 */
	public static boolean hasNewVersion() {
		return hasNewVersion;
	}

	public static void setHasNewVersion(boolean has) {
		hasNewVersion = has;
	}
	
	public static String getUpdateUrl() {
		return updateUrl;
	}

	public static void setUpdateUrl(String url) {
		updateUrl = url;
	}

	/**
	 * 全局存储Map
	 */
	private static Map<String, Object> globalData = new HashMap<String, Object>();

	public static <T> T getGlobalData(String key) {
		
		// Unchecked cast: a missing key yields null, and a stored value of the wrong type throws
		// ClassCastException at the caller's assignment, not here.
		return (T) globalData.get(key);
	}

	public static <T> void setGlobalData(String key, T value) {
		globalData.put(key, value);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		// prepare context
		context = getApplicationContext();
		
		ForegroundActivityManager.startScreenBroadcastReceiver();
		
		ExceptionReporter.startCatcher();
	}
	
	public static Context ctx() {
		return context;
	}
	
}
