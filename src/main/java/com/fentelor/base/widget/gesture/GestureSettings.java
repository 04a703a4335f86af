package com.fentelor.base.widget.gesture;

import com.fentelor.base.util.SecurityUtil;
import com.fentelor.base.util.Storage;
import com.fentelor.base.util.StringUtil;

/**
 * Gesture lock settings, kept in Storage for each logged-in user (the key ends with the session
 * user).
 */
public class GestureSettings {

	private static String key(String name) {
		return name + "_" + SecurityUtil.getCurrentUser();
	}

	/**
	 * The lock screen is needed when a user is logged in, uses the gesture and has saved one.
	 */
	public static boolean isNeedConfirmGesturePassword() {
		return SecurityUtil.isLoggedIn() && isUseGesture() && !isFirstTimeGesturePasswordSet();
	}

	public static boolean isUseGesture() {
		return "1".equals(Storage.get(key("use_gesture")));
	}

	public static void setUseGesture(boolean use) {
		Storage.save(key("use_gesture"), use ? "1" : "0");
	}

	/**
	 * The trace is shown unless it was turned off.
	 */
	public static boolean isShowGestureTrace() {
		return !"0".equals(Storage.get(key("show_gesture_trace")));
	}

	public static void setShowGestureTrace(boolean show) {
		Storage.save(key("show_gesture_trace"), show ? "1" : "0");
	}

	/**
	 * True while no gesture password is saved, so the next one set is the first.
	 */
	public static boolean isFirstTimeGesturePasswordSet() {
		return StringUtil.isEmpty(Storage.get(key("gesture_password")));
	}

	/**
	 * Saves the pattern, e.g. "0124".
	 */
	public static void setGesturePassword(String pattern) {
		Storage.save(key("gesture_password"), pattern);
	}

	public static boolean checkGesturePassword(String pattern) {
		return pattern.equals(Storage.get(key("gesture_password")));
	}
}
