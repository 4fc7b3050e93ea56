package com.ixrobex.kronus.ad;

/**
 * Keeps every base no-op hook, so all ad calls do nothing here.
 */
public class CUAd extends Ad {
	protected void internalShowMoreGames() {
		// no "More Games" panel for this channel
	}
}
