/*
 * Builds the first payment dialog: a carrier logo chosen from the current SIM card, then a primary
 * SIM-billing button and a smaller button for other methods, stacked vertically with spacers. The
 * primary button's look and behaviour depend on SimCard.current(). With a usable card it reports
 * SIMCARD to the listener and closes; otherwise it stays open and only shows a toast. The
 * other-methods button always reports OTHER and dismisses.
 */
package com.ixrobex.kronus.billing;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.SimCard;

/**
 * 选择SIM卡支付类型
 *
 */
public class SimcardBillingDialog extends BillingDialog {
	private final OnPayListener mOnPayListener;

	public SimcardBillingDialog(Context context, String productName,
			String price, String phone, OnPayListener onPayListener) {
		super(context, productName, price, phone);
		mOnPayListener = onPayListener;
	}

	@Override
	protected String getTitle() {
		return "感谢支持正版游戏！";
	}

	@Override
	protected int getLogoResId() {
		// Stays 0 when the card is null or is not one of the three matched carriers, so no logo id
		// is returned.
		int resId = 0;
		SimCard card = SimCard.current();
		// The null check is required because switching on a null enum throws NullPointerException.
		if (card != null) {
			String resName = null;
			switch (card) {
			case ChinaMobile:
				resName = "paylogo_cm";
				break;
			case ChinaUnicom:
				resName = "paylogo_cu";
				break;
			case ChinaTelecom:
				resName = "paylogo_ct";
				break;
			default:
				break;
			}
			if (resName != null) {
				resId = AndroidUtils.getResourceId(resName, "drawable");
			}
		}
		return resId;
	}

	@Override
	protected View getPaymentView() {
		Context context = getContext();
		// Both buttons share this 50 dp height; the spacers are 3.5% of the dialog height.
		int space = AndroidUtils.dip2px(50);
		int height = (int) (getHeight() * 0.035f);
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);

		View gap = new View(context);
		gap.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		container.addView(gap);

		Button simpayBtn = new Button(context);
		// Primary button width is 40% of the dialog height; for example, 800 px gives 320 px.
		int width = (int) (getHeight() * 0.4f);
		simpayBtn.setLayoutParams(new LayoutParams(width, space));
		simpayBtn.setGravity(Gravity.CENTER);
		simpayBtn.setTextSize(15);
		SimCard card = SimCard.current();
		// For a null or Others card this click never calls the listener and never dismisses, so
		// the user has to pick the other button.
		if (card == null || card == SimCard.Others) {
			simpayBtn.setText("无法话费支付");
			simpayBtn.setTextColor(Color.WHITE);
			simpayBtn.setBackgroundDrawable(getDrawableFromAssets("btn_an.jpg"));
			simpayBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AndroidUtils.showToast("需要移动或联通SIM卡，请使用\"其他支付方式\"");
				}
			});
		} else {
			simpayBtn.setText("确认话费支付");
			simpayBtn.setTextColor(Color.WHITE);
			simpayBtn.setBackgroundDrawable(getDrawableFromAssets("btn_ac.png"));
			simpayBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener runs before dismiss(); with a null listener the dialog still
					// closes.
					OnPayListener listener = mOnPayListener;
					if (listener != null) {
						listener.onPay(OnPayListener.SIMCARD);
					}
					dismiss();
				}
			});
		}
		container.addView(simpayBtn);

		View gap2 = new View(context);
		gap2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		container.addView(gap2);

		Button otherpayBtn = new Button(context);
		// Reuses width for the smaller secondary button at 23% of the dialog height; for example,
		// 800 px gives 184 px.
		width = (int) (getHeight() * 0.23f);
		otherpayBtn.setLayoutParams(new LayoutParams(width, space));
		otherpayBtn.setGravity(Gravity.CENTER);
		otherpayBtn.setText("其他支付方式");
		otherpayBtn.setBackgroundDrawable(getDrawableFromAssets("btn_an.png"));
		otherpayBtn.setTextColor(Color.WHITE);
		otherpayBtn.setTextSize(15);
		otherpayBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OnPayListener listener = mOnPayListener;
				if (listener != null) {
					listener.onPay(OnPayListener.OTHER);
				}
				dismiss();
			}
		});
		container.addView(otherpayBtn);

		return container;
	}

	/**
	 * Codes 1 and 2 sent to onPay; SimcardBilling switches on them to pick a back end.
	 */
	public static interface OnPayListener {
		// 支付方式类型
		public static final int SIMCARD = 1;
		public static final int OTHER = 2;

		void onPay(int payType);
	}
}
