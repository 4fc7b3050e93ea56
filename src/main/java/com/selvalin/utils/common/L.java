/*
 * Writes debug log lines under the tag selvalin, or under a tag the caller gives.
 */
package com.selvalin.utils.common;

import android.util.Log;

public class L {
	private static final String TAG = "selvalin";

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
