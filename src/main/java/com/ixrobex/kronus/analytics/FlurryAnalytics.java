/*
 * Sends session start and end and purchase events to the Flurry agent, plus a one-time channel
 * report. start opens the session with the API key from resources and then reports the game
 * channel only on the first run, tracked by a flag in private shared preferences.
 */
package com.ixrobex.kronus.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;
import com.ixrobex.kronus.billing.Billing;
import com.ixrobex.kronus.billing.Product;

import java.util.HashMap;
import java.util.Map;

public class FlurryAnalytics implements Analyticable {

	@Override
	public void start() {
		Context context = ContextHolder.getContext();
		String apiKey = context.getResources().getString(R.string.flurry_apikey);
		FlurryAgent.onStartSession(context, apiKey);

		reportChannelOnce();
	}

	@Override
	public void reportWillPurchase(Billing.PayMode paymode, Product product) {
		Map<String, String> params = new HashMap<String, String>();
		// Only the product id is sent; the pay mode is not used for this event.
		params.put("id", product.id);
		FlurryAgent.logEvent("Purchasing", params);
	}

	@Override
	public void reportDidPurchase(Billing.PayMode paymode, Product product) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", product.id);
		FlurryAgent.logEvent("Purchased", params);

		// A second event records the pay mode name on its own, apart from the product.
		Map<String, String> payParams = new HashMap<String, String>();
		payParams.put("method", paymode.toString());
		FlurryAgent.logEvent("PayMethod", payParams);
	}

	@Override
	public void end() {
		FlurryAgent.onEndSession(ContextHolder.getContext());
	}

	private void reportChannelOnce() {
		SharedPreferences prefs = ContextHolder.getContext().getSharedPreferences("analytics", Context.MODE_PRIVATE);
		// A missing flag reads as false, so a fresh install reports the channel once.
		boolean isReported = prefs.getBoolean("reported", false);
		if (!isReported) {
			// The flag is written only after the event is logged, so if the app stops in between,
			// the channel is reported again on the next start.
			reportChannel();

			// mark
			prefs.edit().putBoolean("reported", true).commit();
		}
	}

	private void reportChannel() {
		String channelId = ContextHolder.getContext().getString(R.string.channel_id);

		Map<String, String> params = new HashMap<String, String>(1);
		params.put("Game Channel ID", channelId);

		FlurryAgent.logEvent("Channel info", params);
	}
}
