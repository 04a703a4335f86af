package com.fentelor.base.widget.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.fentelor.base.JptApplication;

/**
 * Tells when the app comes back to the front after a long sleep: no activity of it in front, or
 * the screen off, for more than SLEEP_MS.
 */
public class ForegroundActivityManager {

	private static final long SLEEP_MS = 60 * 1000;

	/**
	 * When the last activity paused or the screen went off; 0 while an activity is in front.
	 */
	private static long sleepTime = 0;

	public static void startScreenBroadcastReceiver() {
		JptApplication.ctx().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				destoryOne();
			}
		}, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	/**
	 * Called when an activity resumes; true when the app slept longer than SLEEP_MS before it.
	 */
	public static boolean createOne(Activity activity) {
		boolean wakeUp = sleepTime > 0 && SystemClock.elapsedRealtime() - sleepTime > SLEEP_MS;
		sleepTime = 0;
		return wakeUp;
	}

	/**
	 * Called when an activity pauses, and when the screen goes off; the earlier of both counts.
	 */
	public static void destoryOne() {
		if (sleepTime == 0) {
			sleepTime = SystemClock.elapsedRealtime();
		}
	}
}
