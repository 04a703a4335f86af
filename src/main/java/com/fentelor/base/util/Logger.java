/*
 * Thin wrappers around android.util.Log that send verbose and error messages under a single fixed
 * tag.
 */
package com.fentelor.base.util;

import android.util.Log;

/**
 * 日志输出(android.util.Log的封装)
 */
public class Logger {

	private static final String TAG = "fentelor";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
