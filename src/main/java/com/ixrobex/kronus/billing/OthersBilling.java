/*
 * Offers a choice of non-carrier payment services. It owns one AlipayBilling and three
 * YeepayBilling instances (game, mobile, bank) and forwards init and destroy to all four. On pay
 * it shows an OthersBillingDialog and dispatches the selected type to the matching instance's pay
 * by product id. Each inner pay runs through MainThreadExecutor and files its own
 * intended-purchase report under its own PayMode, while the outer report from Billing.pay is filed
 * under PayMode.ERROR.
 */
package com.ixrobex.kronus.billing;

import android.content.Context;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;

public class OthersBilling extends Billing {

    private final Billing alipayBilling = new AlipayBilling();

    private final YeepayBilling yeepayGameBilling = new YeepayBilling(YeepayBilling.YeepayType.GAME);

    private final YeepayBilling yeepayMobileBilling = new YeepayBilling(YeepayBilling.YeepayType.MOBILE);

    private final YeepayBilling yeepayBankBilling = new YeepayBilling(YeepayBilling.YeepayType.BANK);

    @Override
    protected void initInternal() {
        alipayBilling.init();
        yeepayGameBilling.init();
        yeepayMobileBilling.init();
        yeepayBankBilling.init();
    }

    @Override
    protected void payInternal(final Product product) {
        showOthersDialog(product);
    }

    @Override
    protected void destroyInternal() {
        alipayBilling.destroy();
        yeepayGameBilling.destroy();
        yeepayMobileBilling.destroy();
        yeepayBankBilling.destroy();
    }

    @Override
    protected PayMode getPayMode() {
        return PayMode.ERROR;
    }

    private void showOthersDialog(final Product product) {
        Context context = ContextHolder.getContext();
        // The dialog uses ContextHolder's context and the customer-service phone number from
        // resources, which its footer displays.
        String phone = context.getResources().getString(R.string.customservice_phone);
        new OthersBillingDialog(context, product.name, product.price, phone, new OthersBillingDialog.OnPayListener() {
            @Override
            public void onPay(int type) {
                switch (type) {
                    case OthersBillingDialog.OnPayListener.ALIPAY: // 支付宝
                        alipayBilling.pay(product.id);
                        break;
                    case OthersBillingDialog.OnPayListener.YEEPAY_GAME: // 易宝游戏
                        yeepayGameBilling.pay(product.id);
                        break;
                    case OthersBillingDialog.OnPayListener.YEEPAY_MOBILE: // 易宝手机
                        yeepayMobileBilling.pay(product.id);
                        break;
                    case OthersBillingDialog.OnPayListener.YEEPAY_BANK: // 易宝银行
                        yeepayBankBilling.pay(product.id);
                        break;
                    default:
                        // An unknown type code only shows a toast, and no payment starts.
                        AndroidUtils.showToast("无效的支付类型");
                        break;
                }
            }
        }).show();
    }
}
