/*
 * Stand-in for the PunchBox ad SDK. The full-screen and recommended views are laid over the
 * activity's content when shown and removed when closed (a tap also closes them); the
 * recommended view's listener hears onPresentScreen when it shows and onDismissScreen when it goes.
 */
package com.punchbox;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.punchbox.listener.AdListener;
import com.punchbox.view.FullScreenAdView;
import com.punchbox.view.RecommendedView;

import java.util.HashMap;
import java.util.Map;

public class PunchBox {
	private static final PunchBox instance = new PunchBox();

	private final Map<View, AdListener> listeners = new HashMap<View, AdListener>();

	public static PunchBox getInstance() {
		return instance;
	}

	public void init(Activity activity, String punchboxId, String admobId, String version) {
		Log.d("PunchBox", "init " + punchboxId + " " + version);
	}

	public FullScreenAdView showFullAd(int type, Activity activity, AdListener listener) {
		return show(activity, new FullScreenAdView(activity), listener);
	}

	public void closeFullAd(Activity activity, FullScreenAdView view) {
		close(view);
	}

	public RecommendedView showRecommendedAd(Activity activity, AdListener listener) {
		return show(activity, new RecommendedView(activity), listener);
	}

	public void closeRecommendedAd(Activity activity, RecommendedView view) {
		close(view);
	}

	private <T extends View> T show(Activity activity, final T view, AdListener listener) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close(view);
			}
		});
		if (listener != null) {
			listeners.put(view, listener);
			listener.onPresentScreen();
		}
		return view;
	}

	private void close(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		AdListener listener = listeners.remove(view);
		if (listener != null) {
			listener.onDismissScreen();
		}
	}
}
