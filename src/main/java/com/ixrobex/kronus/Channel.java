/*
 * Maps the channel string resource to an enum once and caches it. For example, "cu" gives
 * ChinaUnicom, while any unrecognized value, null included, falls back to Free.
 */
package com.ixrobex.kronus;

public enum Channel {
	ChinaMobile, ChinaTelecom, ChinaUnicom, Free;

	private static Channel current;

	private static Channel from(String name) {
		return "cm".equals(name) ? ChinaMobile
				: "ct".equals(name) ? ChinaTelecom
						: "cu".equals(name) ? ChinaUnicom
								: Free;
	}

	public static Channel current() {
		if (current == null) {
			String name = ContextHolder.getContext().getResources().getString(R.string.channel);
			current = from(name);
		}
		return current;
	}
}
