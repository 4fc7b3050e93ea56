/*
 * Bills through SelvaLin. Init registers two global listeners, and pay passes only the product's
 * ctToolKey, so results reach those listeners rather than the caller. Each listener maps the
 * returned tool key back to a Product with Product.findByCTToolKey before calling Billing's
 * success path.
 */
package com.ixrobex.kronus.billing;

import android.app.Activity;

import cn.game189.sms.SMSListener;

import com.selvalin.sdk.control.AiDouListener;
import com.selvalin.sdk.control.SelvaLin;
import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;

public class CTBilling extends Billing {

	@Override
	protected void initInternal() {
		Activity activity = ContextHolder.getContextAsActivityIfPossible();
		if (activity != null) {
			String fromer = activity.getResources().getString(R.string.ct_fromer);
			SelvaLin.init(activity, fromer);
		}
		// The listeners are set even when no activity was available for SelvaLin.init.
		SelvaLin.setSmsListener(new SMSListener() {
			@Override
			public void smsOK(String feeName, String toolKey) {
				callPaySuccess(Product.findByCTToolKey(toolKey));
				AndroidUtils.showToast("支付成功");
			}

			@Override
			public void smsFail(String feeName, int status, String toolKey) {
				AndroidUtils.showToast("付费失败: " + status);
			}

			@Override
			public void smsCancel(String feeName, int status, String toolKey) {
			}
		});
		SelvaLin.setAidouListener(new AiDouListener() {
			@Override
			public void onResult(int status, String msg, String toolKey) {
				// Status 0 counts as success; any other status shows the returned message.
				if (status == 0) {
					AndroidUtils.showToast("aidou支付成功");
					callPaySuccess(Product.findByCTToolKey(toolKey));
				} else {
					AndroidUtils.showToast("aidou支付失败: " + msg);
				}
			}
		});
	}

	@Override
	protected void payInternal(Product product) {
		SelvaLin.pay(product.ctToolKey);
	}

	@Override
	protected void destroyInternal() {
	}

	@Override
	protected PayMode getPayMode() {
		return PayMode.CTSMS;
	}
}
