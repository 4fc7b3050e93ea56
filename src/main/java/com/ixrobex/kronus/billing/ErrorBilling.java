/*
 * Chosen by Billing.getInstance when the SIM card doesn't fit the channel. Init and destroy do
 * nothing, and pay only shows the stored message as a short toast, never reaching callPaySuccess.
 */
package com.ixrobex.kronus.billing;

import android.widget.Toast;

import com.ixrobex.kronus.ContextHolder;

public class ErrorBilling extends Billing {

	private final String message;

	ErrorBilling(String message) {
		this.message = message;
	}

	@Override
	protected PayMode getPayMode() {
		return PayMode.ERROR;
	}

	@Override
	protected void initInternal() {
	}

	@Override
	protected void payInternal(Product product) {
		Toast.makeText(ContextHolder.getContext(), this.message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void destroyInternal() {
	}
}
