/*
 * Swaps itself in as the process-wide default uncaught-exception handler in init, keeping the old
 * one, and puts the old one back in destroy. Each exception is logged with its thread name and
 * full stack trace, and then passed on.
 */
package com.ixrobex.kronus;

import android.util.Log;

/**
 * Logs every uncaught exception, then hands it on to the handler it replaced.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = ExceptionHandler.class.getName();

	private Thread.UncaughtExceptionHandler previous;

	public void init() {
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void destroy() {
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		Logger.error(TAG, "Uncaught exception in thread %s: %s", thread.getName(), Log.getStackTraceString(e));
		// When no handler was set before init, the exception goes no further than the log.
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}
}
