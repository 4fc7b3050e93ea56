/*
 * Stand-in for the China Mobile SDK's opening animation: a plain View that reports
 * onAnimationCompleted(true) (sound on) once it is shown.
 */
package cn.cmgame.billing.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

public class OpeningAnimation extends View {
	private final GameInterface.AnimationCompleteCallback callback;

	public OpeningAnimation(Context context, boolean adjust, GameInterface.AnimationCompleteCallback callback) {
		super(context);
		this.callback = callback;
		setBackgroundColor(Color.rgb(0, 120, 200));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				callback.onAnimationCompleted(true);
			}
		});
	}
}
