/*
 * Shows more games by opening a fixed web address with a view intent from the shared context;
 * other ad hooks keep the base no-ops.
 */
package com.ixrobex.kronus.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixrobex.kronus.ContextHolder;

public class CTAd extends Ad {
	protected void internalShowMoreGames() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041"));
		Context context = ContextHolder.getContext();
		context.startActivity(intent);
	}
}
