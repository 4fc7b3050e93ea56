/*
 * Classifies the SIM by the prefix of its subscriber ID from TelephonyManager and returns one of
 * the four constants.
 */
package com.ixrobex.kronus;

import android.content.Context;
import android.telephony.TelephonyManager;

public enum SimCard {
    ChinaMobile, ChinaTelecom, ChinaUnicom, Others;

    public static SimCard current() {
        TelephonyManager telephonyManager = (TelephonyManager) ContextHolder.getContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getSubscriberId();
        Logger.debug(SimCard.class.getName(), "Retrieved IMSI number: [%s]", imsi);
        // An unreadable ID yields null rather than Others, so callers must handle null.
        if (imsi == null) {
            return null;
        }

        // Prefixes are tested in order, and any ID that matches none of them yields Others.
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
            return ChinaMobile;
        } else if (imsi.startsWith("46001")) {
            return ChinaUnicom;
        } else if (imsi.startsWith("46003")) {
            return ChinaTelecom;
        } else {
            return Others;
        }
    }
}
