/*
 * Sends purchases through the TouchPay SDK. initInternal builds a GameInfoBean from string
 * resources (app name, customer-service company and phone, and two identifiers) and passes it to
 * TouchPay.initSdk. payInternal then charges a Product using its name, price, cmBillingIndex and
 * cuFeeCode, and reports only success, through callPaySuccess. getPayMode derives an SMS mode from
 * the current SIM card.
 */
package com.ixrobex.kronus.billing;

import android.content.Context;
import android.content.res.Resources;

import com.chinagame.billing.GameInfoBean;
import com.chinagame.billing.TouchPay;
import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;
import com.ixrobex.kronus.SimCard;

public class TouchpayBilling extends Billing {

	@Override
	protected void initInternal() {
		Context context = ContextHolder.getContext();
		Resources resources = context.getResources();
		String company = resources.getString(R.string.customservice_company);
		String phone = resources.getString(R.string.customservice_phone);
		String gameName = resources.getString(R.string.app_name);
		// The order matters: GameInfoBean takes the channel code first, then the billing index,
		// name, company and phone.
		String gameBillingIndex = resources.getString(R.string.cu_appid);
		String channelCode = resources.getString(R.string.cu_cpid);
		GameInfoBean gameInfo = new GameInfoBean(channelCode, gameBillingIndex,
				gameName, company, phone);
		TouchPay.initSdk(context, gameInfo);
	}

	@Override
	protected void payInternal(final Product product) {
		Context context = ContextHolder.getContext();
		// The product's cuFeeCode is passed as the tool code and cmBillingIndex as a separate
		// argument, whatever the SIM card.
		String paytool = product.cuFeeCode;
		String paytoolText = product.name;
		String price = product.price;
		// do the billing
		TouchPay.pay(context, paytoolText, price, product.cmBillingIndex, paytool,
				null, new TouchPay.PayCallBack() {

					@Override
					public void onPayResult(int errCode, int currentTool,
							String desc) {
						// Only code 1 grants the product; codes 2 and 4 show a toast with the
						// SDK's description, and any other code is ignored without feedback.
						switch (errCode) {
						case 1:
							callPaySuccess(product);
							break;
						case 2:
							AndroidUtils.showToast(String.format("支付失败: %s", desc));
							break;
						case 4:
							AndroidUtils.showToast(String.format("暂不支持: %s", desc));
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	protected void destroyInternal() {
		// do nothing
	}

	@Override
	protected PayMode getPayMode() {
		PayMode mode = null;
		SimCard card = SimCard.current();
		// Null has to be handled before the switch, which would throw on a null enum; null and any
		// card outside the three carriers both map to ERROR.
		if (card == null) {
			mode = PayMode.ERROR;
		} else {
			switch (card) {
			case ChinaMobile:
				mode = PayMode.CMSMS;
				break;
			case ChinaUnicom:
				mode = PayMode.CUSMS;
				break;
			case ChinaTelecom:
				mode = PayMode.CTSMS;
				break;
			default:
				mode = PayMode.ERROR;
			}
		}
		return mode;
	}

}
