/*
 * Stand-in for the Chukong SDK (analytics, feedback, redeem codes). Analytics calls are logged
 * under the tag "PBInstance". Feedback is judged by its length (6 to 250 characters). A redeem
 * code is refused as invalid unless a test's own call of grantRedeem set the result id it grants.
 */
package org.cocos2dx;

import android.util.Log;

public class PBInstance {
	private static final String TAG = "PBInstance";

	private static Integer redeemResultId;

	public static void grantRedeem(Integer resultId) {
		redeemResultId = resultId;
	}

	public static void setIsLogEnabled(boolean enabled) {
		Log.d(TAG, "setIsLogEnabled " + enabled);
	}

	public static void initialized(PBAppInfo info) {
		Log.d(TAG, "initialized " + info.appId + " " + info.channelId);
	}

	public static void AppSessionStart() {
		Log.d(TAG, "AppSessionStart");
	}

	public static void AppSessionEnd() {
		Log.d(TAG, "AppSessionEnd");
	}

	public static void preparePay(PBPaymentInfo info) {
		Log.d(TAG, "preparePay " + info);
	}

	public static void confirmPay(PBPaymentInfo info, String order) {
		Log.d(TAG, "confirmPay " + info);
	}

	public static void userFeedback(String content, String contact, PBFeedbackListener listener) {
		int length = content == null ? 0 : content.length();
		if (length < 6 || length > 250) {
			listener.FeedbackResult(2, "length");
		} else {
			listener.FeedbackResult(0, "ok");
		}
	}

	public static void redeemWithCode(String code, PBRedeemListener listener) {
		if (redeemResultId == null) {
			listener.RedeemFailed(2, "invalid code " + code);
		} else {
			listener.RedeemSuccess(redeemResultId);
		}
	}
}
