/*
 * Fans each analytics call out to a fixed list of back ends, forwarding the arguments unchanged. A
 * lazily created singleton owns the list, so callers go through getInstance and then start, report
 * purchases and end.
 */
package com.ixrobex.kronus.analytics;

import com.ixrobex.kronus.billing.Billing;
import com.ixrobex.kronus.billing.Product;

import java.util.ArrayList;
import java.util.List;

public class Analytics implements Analyticable {

	private static Analytics instance;

	private List<Analyticable> analytics;

	// /////////////////////////////
	// constructor, singleton pattern
	// /////////////////////////////

	private Analytics() {
		// The order of the adds sets the order in which every call reaches the back ends.
		analytics = new ArrayList<Analyticable>();
		analytics.add(new ChukongAnalytics());
		analytics.add(new FlurryAnalytics());
	}

	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	// /////////////////////////////
	// Analyticable implement
	// /////////////////////////////

	@Override
	public void start() {
		// A back end that throws ends the loop, so the back ends after it miss that call.
		for (Analyticable analytic : analytics) {
			analytic.start();
		}
	}

	@Override
	public void reportWillPurchase(Billing.PayMode paymode, Product product) {
		for (Analyticable analytic : analytics) {
			analytic.reportWillPurchase(paymode, product);
		}
	}

	@Override
	public void reportDidPurchase(Billing.PayMode paymode, Product product) {
		for (Analyticable analytic : analytics) {
			analytic.reportDidPurchase(paymode, product);
		}
	}

	@Override
	public void end() {
		for (Analyticable analytic : analytics) {
			analytic.end();
		}
	}
}
