/*
 * Keeps the kit's user and a first-visit flag in the private shared preferences file named
 * selvalin. The user is saved as three keys with commit, so the write is finished when the call
 * returns. getUa does not use its context: it returns the device model, URL-encoded.
 */
package com.selvalin.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.selvalin.beans.UserInfo;
import com.selvalin.utils.ui.StringUtil;

public class PreferenceUtil {

	private static SharedPreferences getPreferences(Context ctx) {
		return ctx.getSharedPreferences("selvalin", Context.MODE_PRIVATE);
	}

	public static void saveUserInfo(Context ctx, UserInfo user) {
		getPreferences(ctx).edit().putInt("userId", user.getUserID()).putString("nickname", user.getNickname())
				.putString("phone", user.getPhoneNumber()).commit();
	}

	/**
	 * The kept user, or null when nobody has logged in or registered.
	 */
	public static UserInfo getUserInfo(Context ctx) {
		SharedPreferences prefs = getPreferences(ctx);
		// Only the presence of userId decides; a saved id of 0 still counts as a kept user.
		if (!prefs.contains("userId")) {
			return null;
		}
		return new UserInfo(prefs.getInt("userId", 0), prefs.getString("nickname", ""), prefs.getString("phone", ""));
	}

	public static String getUa(Context ctx) {
		return StringUtil.encode(Build.MODEL);
	}

	/**
	 * True on the first visit to the payment page only.
	 */
	public static boolean isFristWeb(Context ctx) {
		SharedPreferences prefs = getPreferences(ctx);
		// The default true makes the first call return true; that call then stores false, so every
		// later call returns false.
		boolean first = prefs.getBoolean("fristWeb", true);
		if (first) {
			prefs.edit().putBoolean("fristWeb", false).commit();
		}
		return first;
	}
}
