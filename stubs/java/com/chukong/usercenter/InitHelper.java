/*
 * Stand-in for the Chukong user center's initialisation: it reports success (80001).
 */
package com.chukong.usercenter;

import android.content.Context;
import android.os.Handler;

public class InitHelper {
	public InitHelper(Context context) {
	}

	public void initSDK(String appKey, String secretKey, Handler handler) {
		handler.sendEmptyMessage(80001);
	}
}
