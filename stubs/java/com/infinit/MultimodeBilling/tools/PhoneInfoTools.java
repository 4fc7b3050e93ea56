/*
 * Small working replacement for the China Unicom SDK's drawing helpers: rounded backgrounds.
 */
package com.infinit.MultimodeBilling.tools;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class PhoneInfoTools {

	public static Drawable GetCorner(int radius, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	public static void toCornerTop(View view, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.rgb(30, 90, 168));
		drawable.setCornerRadii(new float[] { radius, radius, radius, radius, 0, 0, 0, 0 });
		view.setBackgroundDrawable(drawable);
	}
}
