/*
 * Bills through GameInterface. Init registers the app name and customer-service details from
 * string resources when an activity is available. Pay bills the product's cmBillingIndex and
 * passes its repeatable flag. Success shows a toast and enters Billing's shared success path;
 * failure only shows a toast, and cancellation does nothing.
 */
package com.ixrobex.kronus.billing;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;

public class CMBilling extends Billing {

	@Override
	protected void initInternal() {
		Activity activity = ContextHolder.getContextAsActivityIfPossible();
		// Initialisation needs an activity and is skipped when none is available.
		if (activity != null) {
			String appName = activity.getString(R.string.app_name);
			String company = activity.getString(R.string.customservice_company);
			String phone = activity.getString(R.string.customservice_phone);
			GameInterface.initializeApp(activity, appName, company, phone);
		}
	}

	@Override
	protected void payInternal(final Product product) {
		GameInterface.doBilling(ContextHolder.getContext(), true, product.repeatable, product.cmBillingIndex, new GameInterface.BillingCallback() {

			@Override
			public void onBillingSuccess(String eventIndex) {
				AndroidUtils.showToast("支付成功");
				callPaySuccess(product);
			}

			@Override
			public void onUserOperCancel(String eventIndex) {
			}

			@Override
			public void onBillingFail(String eventIndex) {
				AndroidUtils.showToast("支付失败");
			}
		});
	}

	@Override
	protected void destroyInternal() {
	}

	@Override
	protected PayMode getPayMode() {
		return PayMode.CMSMS;
	}
}
