/*
 * Builds the body of a dialog that offers non-SIM payment options for one product: a vertical
 * column of buttons with spacers between them, each tied to one OnPayListener code. The title,
 * logo and payment view reach BillingDialog through overrides. A tap reports the chosen code to
 * the listener given at construction and then dismisses the dialog. Which buttons appear depends
 * on the channel_id string resource.
 */
package com.ixrobex.kronus.billing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.R;

/**
 * 其他支付方式的选择界面
 *
 */
public class OthersBillingDialog extends BillingDialog {
	/**
	 * May be null; a click then only dismisses the dialog.
	 */
	private final OnPayListener mOnPayListener;

	public OthersBillingDialog(Context context, String productName,
			String price, String phone, OnPayListener onPayListener) {
		super(context, productName, price, phone);
		mOnPayListener = onPayListener;
	}

	@Override
	protected String getTitle() {
		return "请选择其他支付方式";
	}

	@Override
	protected int getLogoResId() {
		// Returns 0 rather than a drawable id, so unlike the SIM-card dialog no logo is looked up
		// here.
		return 0;
	}

	@Override
	protected View getPaymentView() {
		Context context = getContext();
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);

		container.addView(createGap());
		// This button has empty text, so its label has to come from the payment_alipay drawable;
		// it is added for every channel.
		container.addView(createButton("", "payment_alipay", OnPayListener.ALIPAY));

		Resources resources = context.getResources();
		String channelId = resources.getString(R.string.channel_id);
		// 渠道000023不显示易宝支付
		if (!"000023".equals(channelId)) {
			// Each of the three remaining options is preceded by its own gap, so channel 000023
			// gets one button and every other channel gets four.
			container.addView(createGap());
			container.addView(createButton("游戏充值卡", "payment_normal",
					OnPayListener.YEEPAY_GAME));

			container.addView(createGap());
			container.addView(createButton("电话充值卡", "payment_normal",
					OnPayListener.YEEPAY_MOBILE));

			container.addView(createGap());
			container.addView(createButton("储蓄卡/信用卡", "payment_normal",
					OnPayListener.YEEPAY_BANK));
		}

		return container;
	}

	private View createGap() {
		// Spacer height is 3.5% of getHeight(); for example, 800 px gives 28 px after truncation
		// to int.
		int height = (int) (getHeight() * 0.035f);
		View gap = new View(getContext());
		gap.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		return gap;
	}

	private Button createButton(String text, String bgResourceName,
			final int payMethod) {
		Button button = new Button(getContext());
		// Width scales with the dialog height (40%, so 800 px gives 320 px), while height is a
		// fixed 50 dp converted to pixels.
		int width = (int) (getHeight() * 0.4f);
		int height = AndroidUtils.dip2px(50);
		button.setLayoutParams(new LayoutParams(width, height));
		// The background is found by drawable name at run time rather than through an R constant.
		int resId = AndroidUtils.getResourceId(bgResourceName, "drawable");
		button.setBackgroundResource(resId);
		button.setText(text);
		button.setTextSize(20);
		button.setTextColor(Color.WHITE);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener runs before dismiss(), so the callback fires while the dialog is
				// still showing.
				OnPayListener listener = mOnPayListener;
				if (listener != null) {
					listener.onPay(payMethod);
				}
				dismiss();
			}
		});
		return button;
	}

	/**
	 * Integer codes 1 to 4 passed to onPay, one per button; ALIPAY is always offered, and the
	 * other three depend on the channel.
	 */
	public static interface OnPayListener {
		public static final int ALIPAY = 1;
		public static final int YEEPAY_GAME = 2;
		public static final int YEEPAY_MOBILE = 3;
		public static final int YEEPAY_BANK = 4;
		void onPay(int billingType);
	}
}
