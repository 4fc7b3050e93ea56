/*
 * Public ad actions hand their work to MainThreadExecutor, which calls a protected internal hook;
 * every hook here is a no-op except the banner height, so a channel's subclass overrides only what
 * it supports. getBannerHeight and isMoreGamesShowing skip the executor and answer on the caller's
 * thread. getInstance builds one subclass lazily, chosen by Channel.current(), and returns that
 * same object on later calls.
 */
package com.ixrobex.kronus.ad;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.Channel;
import com.ixrobex.kronus.MainThreadExecutor;

public abstract class Ad {

	/**
	 * Set by getInstance for the current channel; stays null for a channel with no mapping.
	 */
	private static Ad instance;

	/**
	 * Init ad sdk
	 */
	public void init() {
		// Every void action below uses this same wrapper, so a subclass hook is always reached
		// through MainThreadExecutor rather than called directly.
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				internalInit();
			}
		});
	}

	/**
	 * Destroy ad sdk
	 */
	public void destroy() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				internalDestroy();
			}
		});
	}

	/**
	 * Show banner ad
	 */
	public void showBannerAd() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				internalShowBannerAd();
			}
		});
	}

	/**
	 * Hide banner ad
	 */
	public void hideBannerAd() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				internalHideBannerAd();
			}
		});
	}
	
	/**
	 * Get banner height in pixels, banner view must be showed firstly
	 */
	public int getBannerHeight() {
		// Runs on the caller's thread because a value must be returned right away; a subclass may
		// need the banner laid out first for a real figure.
		return internalGetBannerHeight();
	}

	/**
	 * Show full screen ad
	 */
	public void showFullAd() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				internalShowFullAd();
			}
		});
	}

	/**
	 * Show "More Games" panel
	 */
	public void showMoreGames() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				internalShowMoreGames();
			}
		});
	}

	/**
	 * Close "More Games" panel
	 */
	public void closeMoreGames() {
		MainThreadExecutor.execute(new MainThreadExecutor.Callback() {
			@Override
			public void doCallback() {
				internalCloseMoreGames();
			}
		});
	}
	
	/**
	 * Returns a boolean indicating more games ad view is showing or not
	 */
	public boolean isMoreGamesShowing() {
		// Base default reports no panel; a subclass that keeps track of its panel overrides this.
		return false;
	}

	// /////////////////////////////
	// internal methods
	// /////////////////////////////

	protected void internalInit() {
	}

	protected void internalDestroy() {
	}

	protected void internalShowBannerAd() {
	}

	protected void internalHideBannerAd() {
	}
	
	protected int internalGetBannerHeight() {
		// Default of 50 dp, converted to pixels by AndroidUtils.dip2px.
		return AndroidUtils.dip2px(50);
	}

	protected void internalShowFullAd() {
	}

	protected void internalShowMoreGames() {
	}

	protected void internalCloseMoreGames() {
	}

	// /////////////////////////////
	// factory method
	// /////////////////////////////

	public static Ad getInstance() {
		// Only a call that finds a mapped channel fills instance; after that the switch is
		// skipped.
		if (instance == null) {
			switch (Channel.current()) {
			case ChinaMobile:
				instance = new CMAd();
				break;
			case ChinaUnicom:
				instance = new CUAd();
				break;
			case ChinaTelecom:
				instance = new CTAd();
				break;
			case Free:
				instance = new ChukongAd();
				break;
			// An unmapped channel leaves instance null, so this returns null and callers must
			// check; the switch runs again on the next call.
			default:
				break;
			}
		}
		return instance;
	}
}
