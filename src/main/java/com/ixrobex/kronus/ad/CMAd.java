/*
 * Shows more games through the billing SDK's view; other hooks stay no-ops.
 */
package com.ixrobex.kronus.ad;

import cn.cmgame.billing.api.GameInterface;

import com.ixrobex.kronus.ContextHolder;

public class CMAd extends Ad {
	public void internalShowMoreGames() {
		GameInterface.viewMoreGames(ContextHolder.getContext());
	}
}
