package com.ixrobex.kronus;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the context of the activity in front (a splash or the game), for the services that the
 * game calls without one.
 */
public class ContextHolder {

	private static Context context;

	public static void setContext(Context context) {
		ContextHolder.context = context;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * The held context when it is an Activity, else null.
	 */
	public static Activity getContextAsActivityIfPossible() {
		return context instanceof Activity ? (Activity) context : null;
	}
}
