/*
 * Stand-in for the Flurry analytics SDK: each call is logged under the tag "FlurryAgent".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "onEndSession");
	}

	public static void logEvent(String event, Map<String, String> params) {
		Log.d(TAG, "logEvent " + event + " " + new TreeMap<String, String>(params));
	}
}
