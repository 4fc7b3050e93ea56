/*
 * Wraps two billing back ends, one chosen from the current SIM card and one for other payment
 * methods, and lets the user pick between them. The constructor picks the operator back end, and
 * init and destroy are forwarded to both in the same order. A pay request shows a
 * SimcardBillingDialog whose callback hands the product id to whichever back end the user chose.
 */
package com.ixrobex.kronus.billing;

import android.content.Context;
import android.content.res.Resources;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;
import com.ixrobex.kronus.SimCard;

public class SimcardBilling extends Billing {
	private final Billing operatorBilling;
	private final Billing othersBilling;
	public SimcardBilling() {
		// init sub billings
		SimCard card = SimCard.current();
		// SimCard.current() is read once here, so the choice is fixed for this object's lifetime;
		// Others gets one ErrorBilling message, and null or any other value gets the other.
		if (card == SimCard.ChinaMobile) {
			operatorBilling = new CMBilling();
		} else if (card == SimCard.ChinaTelecom) {
			operatorBilling = new CTBilling();
		} else if (card == SimCard.ChinaUnicom) {
			operatorBilling = new CUBilling();
		} else if (card == SimCard.Others) {
			operatorBilling = new ErrorBilling("仅支持移动或联通SIM卡");
		} else {
			operatorBilling = new ErrorBilling("无可用SIM卡");
		}
		
		othersBilling = new OthersBilling();
	}
	@Override
	protected void initInternal() {
		operatorBilling.init();
		othersBilling.init();
	}

	@Override
	protected void payInternal(final Product product) {
		showSimcardDialog(product);
	}

	@Override
	protected void destroyInternal() {
		operatorBilling.destroy();
		othersBilling.destroy();
	}

	@Override
	protected PayMode getPayMode() {
		return PayMode.ERROR;
	}
	
	private void showSimcardDialog(final Product product) {
		Context context = ContextHolder.getContext();
		Resources resources = context.getResources();
		// The customer-service phone from resources is shown in the dialog along with the
		// product's name and price.
		String phone = resources.getString(R.string.customservice_phone);
		SimcardBillingDialog dialog = new SimcardBillingDialog(context,
				product.name, product.price, phone,
				new SimcardBillingDialog.OnPayListener() {

					@Override
					public void onPay(int billingType) {
						switch (billingType) {
						case SimcardBillingDialog.OnPayListener.SIMCARD:
							operatorBilling.pay(product.id);
							break;
						case SimcardBillingDialog.OnPayListener.OTHER:
							othersBilling.pay(product.id);
							break;
						// The dialog's two buttons only ever send SIMCARD or OTHER, so this branch
						// is reached only by some other code value.
						default:
							AndroidUtils.showToast("无效的支付类型");
							break;
						}

					}

				});
		dialog.show();
	}
}
