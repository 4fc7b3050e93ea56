/*
 * Stand-in for the TouchPay SDK's launcher screen: it opens the activity whose class the string
 * resource g_class_name names, then finishes.
 */
package com.chinagame.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameLauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int id = getResources().getIdentifier("g_class_name", "string", getPackageName());
		startActivity(new Intent().setClassName(this, getString(id)));
		finish();
	}
}
