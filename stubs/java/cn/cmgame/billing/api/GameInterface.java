/*
 * Stand-in for the China Mobile billing SDK. doBilling answers onBillingFail unless a test's own
 * call of setPaid(true) set it to pay; initializeApp and viewMoreGames are logged.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	private static boolean paid;

	public interface BillingCallback {
		void onBillingSuccess(String eventIndex);

		void onBillingFail(String eventIndex);

		void onUserOperCancel(String eventIndex);
	}

	public interface AnimationCompleteCallback {
		void onAnimationCompleted(boolean soundOn);
	}

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static void initializeApp(Activity activity, String appName, String company, String phone) {
		Log.d("GameInterface", "initializeApp " + appName);
	}

	public static void doBilling(Context context, boolean useSms, boolean repeatable, String index,
			BillingCallback callback) {
		if (paid) {
			callback.onBillingSuccess(index);
		} else {
			callback.onBillingFail(index);
		}
	}

	public static void viewMoreGames(Context context) {
		Log.d("GameInterface", "viewMoreGames");
	}
}
