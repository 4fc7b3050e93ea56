/*
 * Returns the SIM's subscriber id from the telephony service; Android gives null when none is
 * available.
 */
package com.selvalin.utils.ui;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Utils {

	public static String getIMSI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
}
