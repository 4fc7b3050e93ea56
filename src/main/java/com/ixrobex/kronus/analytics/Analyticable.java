/*
 * Contract for analytics back ends: start a session, report a purchase before and after it
 * completes, then end the session.
 */
package com.ixrobex.kronus.analytics;

import com.ixrobex.kronus.billing.Billing;
import com.ixrobex.kronus.billing.Product;

public interface Analyticable {
	public void start();
	
	public void reportWillPurchase(Billing.PayMode paymode, Product product);
	
	public void reportDidPurchase(Billing.PayMode paymode, Product product);
	
	public void end();
}
