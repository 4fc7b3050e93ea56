/*
 * Formats messages with String.format and writes them to the Android log at debug or error level;
 * the debug overload without a tag uses the fixed tag Kronus.
 */
package com.ixrobex.kronus;

import android.util.Log;

public class Logger {

	private static final String TAG = "Kronus";

	public static void debug(String tag, String format, Object... args) {
		Log.d(tag, String.format(format, args));
	}

	public static void debug(String format, Object... args) {
		debug(TAG, format, args);
	}

	public static void error(String tag, String format, Object... args) {
		Log.e(tag, String.format(format, args));
	}
}
