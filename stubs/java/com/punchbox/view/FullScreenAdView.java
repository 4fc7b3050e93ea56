/*
 * Stand-in for the PunchBox full-screen ad: a plain coloured View.
 */
package com.punchbox.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class FullScreenAdView extends View {
	public FullScreenAdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(120, 40, 160));
	}
}
