/*
 * Reports session start and end, plus purchase intent and confirmation, to the PB analytics SDK.
 * start reads the app and channel ids from string resources and initializes the SDK, so it must
 * run before the pay reports. Price and content strings are parsed leniently, and text that fails
 * to parse becomes 0.
 */
package com.ixrobex.kronus.analytics;

import android.app.Activity;

import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;
import com.ixrobex.kronus.billing.Billing;
import com.ixrobex.kronus.billing.Product;

import org.cocos2dx.PBAppInfo;
import org.cocos2dx.PBInstance;
import org.cocos2dx.PBPaymentInfo;

public class ChukongAnalytics implements Analyticable {

	@Override
	public void start() {
		PBInstance.setIsLogEnabled(true);

		Activity context = ContextHolder.getContextAsActivityIfPossible();
		PBAppInfo appInfo = new PBAppInfo(context, getAppId(), getChannelId());
		PBInstance.initialized(appInfo);
		PBInstance.AppSessionStart();
	}

	@Override
	public void reportWillPurchase(Billing.PayMode paymode, Product product) {
		float price = 0.0f;
		try {
			// For example "6" gives 6.0f, while "abc" leaves price at 0.0f.
			price = Float.valueOf(product.price);
		} catch (NumberFormatException e) {
		}
		int content = 0;
		try {
			content = Integer.valueOf(product.content);
		} catch (NumberFormatException e) {
		}
		// The item name is built from the parsed content, so content "100" gives "COIN100" and a
		// non-numeric content gives "COIN0".
		PBInstance.preparePay(new PBPaymentInfo(paymode.toString(), "COIN" + content, price, content));
	}

	@Override
	public void reportDidPurchase(Billing.PayMode paymode, Product product) {
		float price = 0.0f;
		try {
			price = Float.valueOf(product.price);
		} catch (NumberFormatException e) {
		}
		int content = 0;
		try {
			content = Integer.valueOf(product.content);
		} catch (NumberFormatException e) {
		}
		// Builds the same payment info as reportWillPurchase and confirms it with an empty extra
		// string.
		PBInstance.confirmPay(new PBPaymentInfo(paymode.toString(), "COIN" + content, price, content), "");
	}

	@Override
	public void end() {
		PBInstance.AppSessionEnd();
	}

	// /////////////////////////////
	// private methods
	// /////////////////////////////

	private String getAppId() {
		return ContextHolder.getContext().getString(R.string.chukong_appid);
	}

	private String getChannelId() {
		return ContextHolder.getContext().getString(R.string.channel_id);
	}
}
