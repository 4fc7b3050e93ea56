/*
 * Routes purchases through CkUserCenter with the ALIPAY pay type. Init initialises CkUserCenter,
 * and the pay callback passes its success into Billing's shared path, which reports the purchase
 * and notifies native code.
 */
package com.ixrobex.kronus.billing;

import com.ixrobex.kronus.CkUserCenter;

public class AlipayBilling extends Billing {

    @Override
    protected void initInternal() {
        CkUserCenter.init();
    }

    @Override
    protected void payInternal(Product product) {
        CkUserCenter.pay(CkUserCenter.PayType.ALIPAY, product, new CkUserCenter.PayCallback() {
            @Override
            public void paySuccess(Product product) {
                callPaySuccess(product);
            }
        });
    }

    @Override
    protected void destroyInternal() {
    }

    @Override
    protected PayMode getPayMode() {
        return PayMode.ALIPAY;
    }
}
