/*
 * Shows a dialog asking the user for a redemption code and passes the typed text to
 * PBInstance.redeemWithCode, with this object as the listener. On success, the numeric result id
 * is mapped to a product id and looked up. The redemption is then reported to analytics, credited
 * through billing and confirmed with a toast. If an id has no mapping or no product, the failure
 * path runs with a negative code.
 */
package com.ixrobex.kronus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixrobex.kronus.analytics.Analytics;
import com.ixrobex.kronus.billing.Billing;
import com.ixrobex.kronus.billing.Product;

import org.cocos2dx.PBInstance;
import org.cocos2dx.PBRedeemListener;

public class Redeemer implements PBRedeemListener {
    private static Redeemer instance;

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static Redeemer getInstance() {
        if (instance == null) {
            instance = new Redeemer();
        }

        return instance;
    }

    /**
     * The dialog has to be built on the main thread, so this runs at once on the main thread and
     * is queued there from any other thread.
     */
    public void redeem() {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
            @Override
            public void doCallback() {
                doRedeem();
            }
        });
    }

    private void doRedeem() {
        Context context = ContextHolder.getContext();

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("请输入兑换码");

        // Declared final so the button listener can read whatever text is present when the button
        // is pressed.
        final EditText input = new EditText(context);
        alert.setView(input);

        alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String code = input.getText().toString();
                // An empty input is still sent; the outcome comes back through RedeemFailed or
                // RedeemSuccess.
                PBInstance.redeemWithCode(code, Redeemer.this);
            }
        });

        alert.setNegativeButton("取消", null);
        alert.show();
    }

    @Override
    public void RedeemFailed(int code, String message) {
        // The message argument is ignored, so the toast text depends only on getError(code).
        AndroidUtils.showToast(String.format("兑换失败：%s", getError(code)));
    }

    @Override
    public void RedeemSuccess(int resultId) {
        String id = resultIdToId(resultId);

        if (id == null) {
            // For example, an unmapped result id 1005 gives -2, which getError turns into its
            // default text with "(-2)".
            RedeemFailed(-2, "找不到对应的商品ID");
            return;
        }

        Product product = Product.get(id);

        if (product == null) {
            RedeemFailed(-3, "商品ID无效");
            return;
        }

        Analytics.getInstance().reportDidPurchase(Billing.PayMode.REDEEM, product);
        Billing.getInstance().paySuccess(id);
        AndroidUtils.showToast(String.format("'%s'兑换成功", product.name));
    }

    private String resultIdToId(int resultId) {
        String id = null;

        // Only the seven listed ids map to products; any other value returns null.
        switch (resultId) {
        case 3001:
            id = Product.ID_ACTIVATE;
            break;
        case 1001:
            id = Product.ID_HINTS_A;
            break;
        case 1002:
            id = Product.ID_HINTS_B;
            break;
        case 1003:
            id = Product.ID_HINTS_C;
            break;
        case 1004:
            id = Product.ID_HINTS_D;
            break;
        case 2001:
            id = Product.ID_LEVELPACK_A;
            break;
        case 2002:
            id = Product.ID_LEVELPACK_B;
            break;
        }

        return id;
    }

    private String getError(int errorCode) {
        // Codes 1 to 4 have fixed texts; every other code, including the -2 and -3 from
        // RedeemSuccess, shows the number in brackets.
        String msg = "";
        switch (errorCode) {
        case 1:
            msg = "兑换码已被使用";
            break;
        case 2:
            msg = "兑换码无效";
            break;
        case 3:
            msg = "签名验证失败";
            break;
        case 4:
            msg = "返回值格式错误";
            break;
        default:
            msg = "(" + errorCode + ")无此兑换码或兑换码已使用";
            break;
        }
        return msg;
    }
}
