/*
 * Defines the common payment flow. Public init, pay and destroy each run a subclass step through
 * MainThreadExecutor, and each subclass supplies its own PayMode. pay resolves the product by id
 * and reports the intended purchase before it delegates. Subclasses call callPaySuccess on
 * success, which reports the completed purchase and then hands the product id to native code.
 * getInstance picks one subclass from the current Channel and SimCard and caches it.
 */
package com.ixrobex.kronus.billing;

import com.ixrobex.kronus.Channel;
import com.ixrobex.kronus.MainThreadExecutor;
import com.ixrobex.kronus.SimCard;
import com.ixrobex.kronus.analytics.Analytics;

public abstract class Billing {

	protected static final String TAG = Billing.class.getName();

	private static Billing instance;

	public enum PayMode {
		CMSMS("CMCC"), CUSMS("UNICOM"), CTSMS("CHINANET"), ALIPAY(
		// 支付宝
				"ZHIFUBAO"), YEEPAY(
		// 易宝
				"YIBAO"), REDEEM("REDEEM"), ERROR("ERROR");

		String text;

		PayMode(String text) {
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	public void init() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				initInternal();
			}
		});
	}

	protected abstract void initInternal();

	public void pay(final String id) {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				Product product = Product.get(id);
				// The report comes before payInternal, so an intended purchase is logged even when
				// the payment never completes.
				Analytics.getInstance().reportWillPurchase(getPayMode(), product);
				payInternal(product);
			}
		});
	}

	protected abstract void payInternal(Product product);

	public void destroy() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				destroyInternal();
			}
		});
	}

	protected abstract void destroyInternal();

	protected abstract PayMode getPayMode();

	protected void callPaySuccess(Product product) {
		Analytics.getInstance().reportDidPurchase(getPayMode(), product);
		paySuccess(product.id);
	}

	public native void paySuccess(String productId);

	/**
	 * The result is cached once set. A channel not matched by the switch leaves instance null, so
	 * such a call returns null and selection is retried on the next call. Example: Channel Free
	 * with SimCard.ChinaUnicom yields a CUBilling without other options, and with no card it
	 * yields OthersBilling.
	 */
	public static Billing getInstance() {
		if (instance != null) {
			return instance;
		}
		Channel channel = Channel.current();
		SimCard simCard = SimCard.current();
		switch (channel) {
		case ChinaMobile:
		case ChinaUnicom:
			if (simCard == SimCard.ChinaMobile || simCard == SimCard.ChinaUnicom) {
				instance = new TouchpayBilling();
			} else {
				// A null SimCard selects the no-card message, and any other card selects the
				// wrong-carrier message.
				instance = new ErrorBilling(simCard == null ? TOUCHPAY_NO_SIMCARD : TOUCHPAY_REQUIRE_CUCC);
			}
			break;
		case ChinaTelecom:
			if (simCard == SimCard.ChinaTelecom) {
				instance = new CTBilling();
			} else {
				instance = new ErrorBilling(simCard == null ? EGAME_NO_SIMCARD : EGAME_REQUIRE_CTCC);
			}
			break;
		case Free:
			if (simCard == SimCard.ChinaMobile) {
				instance = new CMBilling();
			} else if(simCard == SimCard.ChinaUnicom) {
				instance = new CUBilling(false);
			} else {
				instance = new OthersBilling();
			}
			break;
		default:
			break;
		}
		return instance;
	}

	private static final String TOUCHPAY_NO_SIMCARD = "无可用SIM卡";
	private static final String TOUCHPAY_REQUIRE_CUCC = "请使用移动或联通SIM卡支付";
	private static final String EGAME_NO_SIMCARD = "无可用SIM卡";
	private static final String EGAME_REQUIRE_CTCC = "请使用电信SIM卡支付";
}
