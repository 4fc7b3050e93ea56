/*
 * Routes a purchase to CkUserCenter using a payment type fixed at construction. Initialization
 * delegates to CkUserCenter.init, and only the success callback is handled, passing the product on
 * to callPaySuccess.
 */
package com.ixrobex.kronus.billing;

import com.ixrobex.kronus.CkUserCenter;

public class YeepayBilling extends Billing {
	private final YeepayType type;

	public YeepayBilling(YeepayType type) {
		this.type = type;
	}

	@Override
	protected void initInternal() {
		CkUserCenter.init();
	}

	@Override
	protected void payInternal(final Product product) {
		CkUserCenter.PayType payType = type.ckType;
		CkUserCenter.pay(payType, product, new CkUserCenter.PayCallback() {

			@Override
			public void paySuccess(Product product) {
				callPaySuccess(product);
			}
		});
	}

	@Override
	protected void destroyInternal() {
		// do nothing
	}

	@Override
	protected PayMode getPayMode() {
		return PayMode.YEEPAY;
	}

	/**
	 * Each constant carries the CkUserCenter.PayType that payInternal hands to CkUserCenter.pay.
	 */
	public static enum YeepayType {
		MOBILE(CkUserCenter.PayType.YEEPAY_MOBILE), 
		GAME(CkUserCenter.PayType.YEEPAY_GAME), 
		BANK(CkUserCenter.PayType.YEEPAY_BANK);
		public final CkUserCenter.PayType ckType;

		private YeepayType(CkUserCenter.PayType ckType) {
			this.ckType = ckType;
		}
	}
}
