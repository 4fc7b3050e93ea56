/*
 * Static helpers that read the app's resources, package version and display density through the
 * context in ContextHolder, so that context must be set before any of them runs. showToast and
 * confirmExit hand their UI work to MainThreadExecutor. The exit path uses the TouchPay exit flow
 * when both the build channel and the SIM are ChinaMobile or ChinaUnicom, and otherwise builds a
 * plain confirm dialog. Either path reports a confirmed exit through the native onExitConfirmed.
 */
package com.ixrobex.kronus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.Toast;

import com.chinagame.billing.TouchPay;

public class AndroidUtils {

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dip at density 1.5 gives 4.5
	 * + 0.5 = 5.0, so 5 px.
	 */
	public static int dip2px(float dip) {
		Context context = ContextHolder.getContext();
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	public static String getResourceString(String name) {
		Context context = ContextHolder.getContext();
		Resources resources = context.getResources();
		int resId = getResourceId(name, "string");
		return resources.getString(resId);
	}

	public static int getResourceInteger(String name) {
		Context context = ContextHolder.getContext();
		Resources resources = context.getResources();
		int resId = getResourceId(name, "integer");
		return resources.getInteger(resId);
	}

	/**
	 * Looks the name up in the package that owns R.string.app_name. An unknown name yields 0, and
	 * getString or getInteger above then throws Resources.NotFoundException.
	 */
	public static int getResourceId(String name, String defType) {
		Context context = ContextHolder.getContext();
		Resources resources = context.getResources();
		return resources.getIdentifier(name, defType, resources.getResourcePackageName(R.string.app_name));
	}

	public static void showToast(final String text) {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {

			@Override
			public void doCallback() {
				Context context = ContextHolder.getContext();
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}

		});
	}

	public static String getVersionName() {
		Context context = ContextHolder.getContext();
		// Returned unchanged when the package lookup throws NameNotFoundException; getVersionCode
		// falls back to 1 the same way.
		String versionName = "1.0.0";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	public static int getVersionCode() {
		Context context = ContextHolder.getContext();
		int versionCode = 1;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/**
	 * True only when both checks pass. A ChinaTelecom or Free value on either side selects the
	 * plain dialog in doConfirmExit.
	 */
	public static boolean isUnderTouchPayCovered() {
		Channel channel = Channel.current();
		SimCard simCard = SimCard.current();
		return (channel == Channel.ChinaMobile || channel == Channel.ChinaUnicom)
				&& (simCard == SimCard.ChinaMobile || simCard == SimCard.ChinaUnicom);
	}

	public static void confirmExit() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {

			@Override
			public void doCallback() {
					doConfirmExit();
			}
		});
	}

	private static void doConfirmExit() {
		Context context = ContextHolder.getContext();
		if (isUnderTouchPayCovered()) {
			TouchPay.exit(context, new TouchPay.ExitCallBack() {

				@Override
				public void onConfirmExit() {
					onExitConfirmed();
				}

				@Override
				public void onCancelExit() {
				}
			});
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle("退出");
			alert.setMessage("确定要退出吗？");
			alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					onExitConfirmed();
				}
			});
			alert.setNegativeButton("取消", null);
			alert.show();
		}
	}

	/**
	 * Implemented in native code. Both exit paths call it only after the user confirms, and
	 * cancelling does nothing.
	 */
	private static native void onExitConfirmed();

}
