/*
 * Shows the text as a short toast in the given context.
 */
package com.selvalin.utils.ui;

import android.content.Context;
import android.widget.Toast;

public class DialogUtil {

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
