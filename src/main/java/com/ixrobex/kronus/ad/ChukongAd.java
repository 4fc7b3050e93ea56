package com.ixrobex.kronus.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.R;
import com.punchbox.PunchBox;
import com.punchbox.exception.PBException;
import com.punchbox.listener.AdListener;
import com.punchbox.request.FixedAdRequest;
import com.punchbox.view.FixedAdView;
import com.punchbox.view.FullScreenAdView;
import com.punchbox.view.RecommendedView;

/**
 * PunchBox ads. The banner lives in a wrapper FrameLayout created in internalInit, so showing it
 * before init does nothing.
 */
public class ChukongAd extends Ad {

	private FrameLayout mBannerAdWrapper;
	private FixedAdView mBannerAd;
	private FullScreenAdView mFullAd;
	private RecommendedView mRecommendedAd;

	@Override
	protected void internalInit() {
		mBannerAdWrapper = new FrameLayout(ContextHolder.getContext());
		Activity activity = ContextHolder.getContextAsActivityIfPossible();
		String punchboxId = activity.getResources().getString(R.string.chukong_punchboxid);
		String admobId = "";
		String version = AndroidUtils.getVersionName();
		PunchBox.getInstance().init(activity, punchboxId, admobId, version);
	}

	@Override
	protected void internalDestroy() {
		// banner ad
		if (mBannerAdWrapper != null) {
			// Detach the wrapper so it does not stay in the activity's view tree after destroy.
			ViewGroup parent = (ViewGroup) mBannerAdWrapper.getParent();
			if (parent != null) {
				parent.removeView(mBannerAdWrapper);
			}
		}
		if (mBannerAd != null) {
			mBannerAd.destroy();
			// A later init and show build the banner anew in the new wrapper.
			mBannerAd = null;
		}

		// full ad
		if (mFullAd != null) {
			Activity activity = ContextHolder.getContextAsActivityIfPossible();
			PunchBox.getInstance().closeFullAd(activity, mFullAd);
		}

		// recommend ad
		internalCloseMoreGames();
	}

	@Override
	protected void internalShowBannerAd() {
		if (mBannerAdWrapper == null) {
			return;
		}

		// The banner view is built and attached on the first show, and again after a destroy. Later
		// shows just make the wrapper visible again.
		if (mBannerAd == null) {
			Activity activity = ContextHolder.getContextAsActivityIfPossible();
			mBannerAd = new FixedAdView(activity);
			mBannerAd.setRequestInterval(30);
			mBannerAd.loadAd(new FixedAdRequest(activity));

			// add banner ad view
			FrameLayout.LayoutParams lpBanner = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			mBannerAdWrapper.addView(mBannerAd, lpBanner);

			// add banner ad wrapper
			FrameLayout.LayoutParams lpWrapper = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// Pinned to the bottom centre of the activity's content view.
			lpWrapper.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
			rootView.addView(mBannerAdWrapper, lpWrapper);
		}

		mBannerAdWrapper.setVisibility(View.VISIBLE);
	}

	@Override
	protected void internalHideBannerAd() {
		if (mBannerAdWrapper != null) {
			mBannerAdWrapper.setVisibility(View.GONE);
		}
	}

	@Override
	protected int internalGetBannerHeight() {
		// Height is 0 until the wrapper has been laid out, for example before init has run, before
		// the first show or while it is GONE. In that case it falls back to 50 dp.
		int height = mBannerAdWrapper == null ? 0 : mBannerAdWrapper.getHeight();
		if (height == 0) {
			height = AndroidUtils.dip2px(50);
		}
		return height;
	}

	@Override
	protected void internalShowFullAd() {
		Activity activity = ContextHolder.getContextAsActivityIfPossible();
		// Keep the handle so internalDestroy can close it.
		mFullAd = PunchBox.getInstance().showFullAd(2, activity, null);
	}

	@Override
	protected void internalShowMoreGames() {
		// Close any open panel first, so at most one recommended view is tracked.
		internalCloseMoreGames();

		// recommend ad
		Activity activity = ContextHolder.getContextAsActivityIfPossible();
		mRecommendedAd = PunchBox.getInstance().showRecommendedAd(activity, new AdListener() {

			@Override
			public void onDismissScreen() {
				// Cleared on dismissal so isMoreGamesShowing turns false when the user closes the
				// panel.
				mRecommendedAd = null;
			}

			@Override
			public void onFailedToReceiveAd(PBException e) {
			}

			@Override
			public void onPresentScreen() {
			}

			@Override
			public void onReceiveAd() {
			}
		});
	}

	@Override
	protected void internalCloseMoreGames() {
		// recommend ad
		if (mRecommendedAd != null) {
			Activity activity = ContextHolder.getContextAsActivityIfPossible();
			PunchBox.getInstance().closeRecommendedAd(activity, mRecommendedAd);
			// Nulling marks the panel closed, so repeat calls do nothing.
			mRecommendedAd = null;
		}
	}
	
	public boolean isMoreGamesShowing() {
		return mRecommendedAd != null;
	}
}
