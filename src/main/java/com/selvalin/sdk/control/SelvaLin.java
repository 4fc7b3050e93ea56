package com.selvalin.sdk.control;

import android.app.Activity;
import android.content.Intent;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.selvalin.sdk.uis.EgamefeeWebActivity;
import com.selvalin.utils.common.PreferenceUtil;
import com.selvalin.widgets.LoginDialog;

/**
 * Entry of the telecom payment kit: a payment opens the aidou web page for its tool key, after a
 * log-in when no user is kept.
 */
public class SelvaLin {
	public static SMSListener smslistener;

	private static AiDouListener aidouListener;
	private static Activity activity;
	private static String gameId;
	private static String toolKey;

	public static void init(Activity activity, String gameId) {
		SelvaLin.activity = activity;
		SelvaLin.gameId = gameId;
	}

	public static String getGameId() {
		return gameId;
	}

	public static void setSmsListener(SMSListener listener) {
		smslistener = listener;
	}

	public static void setAidouListener(AiDouListener listener) {
		aidouListener = listener;
	}

	public static AiDouListener getAidouListener() {
		return aidouListener;
	}

	public static void pay(String toolKey) {
		SelvaLin.toolKey = toolKey;
		EgamefeeWebActivity.payState = "false";
		if (PreferenceUtil.getUserInfo(activity) == null) {
			new LoginDialog(activity).show();
		} else {
			Intent intent = new Intent(activity, EgamefeeWebActivity.class);
			intent.putExtra("toolkey", toolKey);
			activity.startActivity(intent);
		}
	}

	/**
	 * Pays the tool key of the last payment by phone bill; the result reaches smslistener.
	 */
	public static void telRecharge() {
		SMS.checkFee(toolKey, activity, smslistener, "话费支付");
	}
}
