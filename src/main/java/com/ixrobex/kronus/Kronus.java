/*
 * Main activity that sets up the shared context and app-wide services in onCreate and tears them
 * down in roughly reverse order in onDestroy.
 */
package com.ixrobex.kronus;

import android.os.Bundle;

import com.chinagame.billing.TouchPay;
import com.ixrobex.kronus.ad.Ad;
import com.ixrobex.kronus.analytics.Analytics;
import com.ixrobex.kronus.splash.LoadingSplash;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Kronus extends Cocos2dxActivity {

	static {
		System.loadLibrary("game");
	}

	public static final boolean DEBUG_MODE = true;

	private final ExceptionHandler mExceptionHandler = new ExceptionHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because config reads the channel through ContextHolder.
		ContextHolder.setContext(this);
		mExceptionHandler.init();
		config();
		LoadingSplash.show();
		Analytics.getInstance().start();
		Ad.getInstance().init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Ad.getInstance().destroy();
		Analytics.getInstance().end();
		mExceptionHandler.destroy();
		// Cleared after the services are stopped, mirroring onCreate's order.
		ContextHolder.setContext(null);
	}

	@SuppressWarnings("deprecation")
	private void config() {
		Channel channel = Channel.current();
		// Only these two channels ask TouchPay for the music state. A value other than 10 or 11
		// leaves Sound untouched.
		if (channel == Channel.ChinaMobile || channel == Channel.ChinaUnicom) {
			// 10: music on, 11: music off
			switch (TouchPay.getGameMusicState()) {
				case 10: {
					Sound.setState(true);
					break;
				}

				case 11: {
					Sound.setState(false);
					break;
				}
				default: {
					break;
				}
			}
		}
	}

}
