/*
 * Stand-in for the TouchPay SMS billing SDK. pay answers failure (2) unless a test's own call of
 * setPayResult set another result (1 paid); exit asks in an AlertDialog; the music state is on (10).
 */
package com.chinagame.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class TouchPay {
	private static int payResult = 2;

	public interface PayCallBack {
		void onPayResult(int errCode, int currentTool, String desc);
	}

	public interface ExitCallBack {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void setPayResult(int result) {
		payResult = result;
	}

	public static void initSdk(Context context, GameInfoBean info) {
		Log.d("TouchPay", "initSdk " + info.gameName);
	}

	public static void pay(Context context, String toolText, String price, String cmIndex, String cuCode,
			String order, PayCallBack callback) {
		callback.onPayResult(payResult, 0, payResult == 1 ? "paid " + toolText : "unpaid " + toolText);
	}

	public static void exit(Context context, final ExitCallBack callback) {
		new AlertDialog.Builder(context).setTitle("退出游戏").setMessage("确定要退出吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static int getGameMusicState() {
		return 10;
	}
}
