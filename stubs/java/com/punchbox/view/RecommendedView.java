/*
 * Stand-in for the PunchBox "More Games" panel: a plain coloured View.
 */
package com.punchbox.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class RecommendedView extends View {
	public RecommendedView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(40, 140, 160));
	}
}
