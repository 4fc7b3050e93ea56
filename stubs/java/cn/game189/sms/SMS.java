/*
 * Stand-in for the China Telecom SMS billing SDK. checkFee answers smsFail unless a test's own
 * call of setPaid(true) set it to answer smsOK.
 */
package cn.game189.sms;

import android.app.Activity;

public class SMS {
	public static final String STR_CHECK = "check";

	private static boolean paid;

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static void checkFee(String toolKey, Activity activity, SMSListener listener, String tip) {
		if (paid) {
			listener.smsOK(STR_CHECK, toolKey);
		} else {
			listener.smsFail(STR_CHECK, 1, toolKey);
		}
	}
}
