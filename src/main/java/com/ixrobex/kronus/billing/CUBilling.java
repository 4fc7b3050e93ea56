/*
 * Bills by SMS through MultiModePay, optionally offering other payment methods through a wrapped
 * OthersBilling. Each pay reads customer-service strings from resources, configures the shared
 * MultiModePay instance and calls its sms method by reflection with a callback. That callback
 * dismisses the SDK progress dialog and reports success through Billing. It then maps the result
 * code to a toast or to a fallback purchase through OthersBilling.
 */
package com.ixrobex.kronus.billing;

import android.content.Context;
import android.content.res.Resources;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.Logger;
import com.ixrobex.kronus.R;
import com.multimode_billing_sms.ui.MultiModePay;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CUBilling extends Billing {

    /**
     * Null unless built with isSupportOthers true. Every use checks for null, so without it the
     * fallback does nothing.
     */
    private final OthersBilling othersBilling;

    public CUBilling() {
        this(false);
    }

    public CUBilling(boolean isSupportOthers) {
        othersBilling = isSupportOthers ? new OthersBilling() : null;
    }

    @Override
    protected void initInternal() {
        if (othersBilling != null) {
            othersBilling.init();
        }
    }

    @Override
    protected void payInternal(final Product product) {

        Context context = ContextHolder.getContext();
        Resources res = context.getResources();
        String company = res.getString(R.string.customservice_company);
        String phone = res.getString(R.string.customservice_phone);
        String appName = res.getString(R.string.app_name);

        Logger.debug(TAG, "Processing payment: %s", product);

        final MultiModePay sdk = MultiModePay.getInstance();
        MultiModePay.SMSCallBack callback = new MultiModePay.SMSCallBack() {

            @Override
            public void SmsResult(int result, String msg) {
                // The progress dialog is dismissed for every result code before anything else
                // runs.
                sdk.DismissProgressDialog();
                // 1: 支付成功
                if (result == 1) {
                    // Code 1 is success, and callPaySuccess runs before handleSmsResult shows its
                    // toast.
                    callPaySuccess(product);
                }
                handleSmsResult(product, result, msg);
            }

            @Override
            public void ButtonCLick(int flag) {
            }
        };

        if (othersBilling != null) {
            // Enables the SDK's other-payment option; per the code comment below, choosing it
            // yields result code 5, which handleSmsResult routes to othersBilling.
            sdk.setSupportOtherPay(true);
        }

        sdk.setEnableSend(true);

        final Class<MultiModePay> classType = MultiModePay.class;

        try {
            // The method is looked up by name with eight parameters. A MultiModePay without this
            // signature ends in a logged error and no payment rather than an exception.
            Method method = classType.getMethod("sms", Context.class, String.class, String.class, String.class, String.class, String.class, String.class, MultiModePay.SMSCallBack.class);
            method.invoke(sdk, context, company, phone, appName, product.name, product.price, product.cuFeeCode, callback);
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, "The old version method MultiModePay.sms() not found, cancel payment.");
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "Invoke method MultiModePay.sms() with product [%s] failed.", product);
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "Invoke method is not permitted, it's not possible!");
        }
    }

    @Override
    protected void destroyInternal() {
        if (othersBilling != null) {
            othersBilling.destroy();
        }
    }

    @Override
    protected PayMode getPayMode() {
        return PayMode.CUSMS;
    }

    protected void handleSmsResult(Product purchaseInfo, int result, String msg) {
        Logger.debug(TAG, "SMS purchase result: [%d - %s]", result, msg);

        switch (result) {
            case 1: // 成功
                AndroidUtils.showToast("支付成功");
                break;
            case 2: // 失败
                AndroidUtils.showToast("支付失败");
                break;
            case 3: // 超时
                AndroidUtils.showToast("支付超时");
                break;
            case 5: // 点击其它支付
                if (othersBilling != null) {
                    // Restarts the purchase by id through OthersBilling, which runs again through
                    // MainThreadExecutor and reports a new intended purchase.
                    othersBilling.pay(purchaseInfo.id);
                }
                break;
            default:
                break;
        }
    }
}
