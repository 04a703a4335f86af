/*
 * Puts a logging step in front of whatever default uncaught-exception handler was installed
 * before. startCatcher captures the current default handler and installs a wrapper around it. On a
 * crash the wrapper logs the thread and stack, then hands off to the captured handler, or exits
 * with status 1 when there was none.
 */
package com.fentelor.base;

import android.os.Process;

import com.fentelor.base.util.Logger;

/**
 * 为了捕获崩溃去退出应用的exception
 * 
 *
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {

	// previous default handler
	private final Thread.UncaughtExceptionHandler defaultHandler;
	
	public GlobalExceptionHandler(Thread.UncaughtExceptionHandler handler) {
		defaultHandler = handler;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		
		// print error message
		showError(thread, ex);
		
		// call super handler
        if (defaultHandler != null) {
        	defaultHandler.uncaughtException(thread, ex);
        } else {
        	System.exit(1);
        }
	}

	public static void startCatcher() {
		
		Thread.UncaughtExceptionHandler defaultHandler 
			= Thread.getDefaultUncaughtExceptionHandler();
		
		// Each call wraps the handler installed before it, so calling this twice logs every crash
		// twice.
		Thread.setDefaultUncaughtExceptionHandler(
				new GlobalExceptionHandler(defaultHandler));
		
	}
	
	private void showError(Thread t, Throwable e) {
		
		String newLine = System.getProperty("line.separator");
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("Error Happened. " + 
					"thread id: " + Process.myTid() + 
					", thread name: " + t.getName());
		
		sb.append(newLine);
		
		sb.append("Error is : " + e);
		
		// append stacks
		sb.append(newLine);
		
		// Only the top throwable's own frames are appended. The stacks of its causes are not.
		for (StackTraceElement ste : e.getStackTrace()) {
			sb.append(ste.toString());
			sb.append(newLine);
		}
		
		Logger.e(sb.toString());
	}
	
}
