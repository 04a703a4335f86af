/*
 * Records the crash time in Storage from a default uncaught-exception handler, so that an Activity
 * rebuilt by the system within five seconds of a crash can end itself and the process.
 * startCatcher must run before any crash can be recorded, and exitIfRestartFromCrashed compares
 * the stored time with now.
 */
package com.fentelor.base;

import android.app.Activity;
import android.os.Process;

import com.fentelor.base.util.Logger;
import com.fentelor.base.util.Storage;

/**
 * 崩溃时记录时间，崩溃后被系统马上重建的Activity结束应用
 */
public class ExceptionReporter {

	private static final String CRASHED_TIMESTAMP = "crashed_timestamp";

	/**
	 * 崩溃后这段时间内重建的Activity视为崩溃后的重启
	 */
	private static final long RESTART_INTERVAL = 5 * 1000;

	/**
	 * 记录崩溃时间后交给GlobalExceptionHandler(输出日志并交给原来的handler)
	 */
	public static void startCatcher() {
		Thread.setDefaultUncaughtExceptionHandler(
				new GlobalExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()) {
					@Override
					public void uncaughtException(Thread thread, Throwable ex) {
						// The time is saved before delegating, so it is stored before the wrapped
						// handler runs.
						Storage.save(CRASHED_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
						super.uncaughtException(thread, ex);
					}
				});
	}

	public static void clearCrashedTimestamp() {
		Storage.remove(CRASHED_TIMESTAMP);
	}

	/**
	 * 崩溃后马上被重建时结束Activity和进程
	 */
	public static void exitIfRestartFromCrashed(Activity activity) {
		// With no record the default "0" makes the difference huge, so the activity is left alone.
		long crashed = Long.parseLong(Storage.get(CRASHED_TIMESTAMP, "0"));
		if (System.currentTimeMillis() - crashed < RESTART_INTERVAL) {
			Logger.v("restart from crashed:" + activity);
			activity.finish();
			Process.killProcess(Process.myPid());
		}
	}
}
