/*
 * Stand-in for the China Unicom SMS billing SDK. sms answers SmsResult(2) (failed) unless a test's
 * own call of setResult set another result (1 paid, 5 other payment).
 */
package com.multimode_billing_sms.ui;

import android.content.Context;

public class MultiModePay {
	private static final MultiModePay instance = new MultiModePay();

	private static int result = 2;

	public interface SMSCallBack {
		void SmsResult(int result, String msg);

		void ButtonCLick(int flag);
	}

	public static MultiModePay getInstance() {
		return instance;
	}

	public static void setResult(int smsResult) {
		result = smsResult;
	}

	public void setSupportOtherPay(boolean support) {
	}

	public void setEnableSend(boolean enable) {
	}

	public void DismissProgressDialog() {
	}

	public void sms(Context context, String company, String phone, String appName, String productName,
			String price, String feeCode, SMSCallBack callback) {
		callback.SmsResult(result, productName);
	}
}
