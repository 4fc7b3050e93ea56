/*
 * Stand-in for the PunchBox banner: a plain coloured View that measures to the banner's size.
 */
package com.punchbox.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.punchbox.request.FixedAdRequest;

public class FixedAdView extends View {
	public FixedAdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(240, 180, 40));
		setMinimumWidth((int) (320 * getResources().getDisplayMetrics().density));
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	public void setRequestInterval(int seconds) {
	}

	/**
	 * loadAd ignores its request and does nothing in this stub, unlike the SDK's banner, which
	 * fetches and shows an ad.
	 */
	public void loadAd(FixedAdRequest request) {
	}

	public void destroy() {
	}
}
