/*
 * Stand-in for the Chukong user center's Alipay and Yeepay payments. Each sends 90001 (failed)
 * unless a test's own call of setPaid(true) set it to send 90000 (paid).
 */
package com.chukong.usercenter;

import android.content.Context;
import android.os.Handler;

public class PayHelper {
	private static boolean paid;

	public PayHelper(Context context) {
	}

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public void startAliPay(ProductInfo info, Handler handler) {
		answer(info, "alipay", handler);
	}

	public void startYeePay(ProductInfo info, int kind, Handler handler) {
		answer(info, "yeepay" + kind, handler);
	}

	private void answer(ProductInfo info, String way, Handler handler) {
		if (paid) {
			handler.obtainMessage(90000, "{\"way\":\"" + way + "\",\"product\":\"" + info.name + "\"}").sendToTarget();
		} else {
			handler.obtainMessage(90001, "unpaid").sendToTarget();
		}
	}
}
