/*
 * Holds one process-wide sound setting, which stays UNSET until setState is called.
 */
package com.ixrobex.kronus;

public enum Sound {
    UNSET, ON, OFF;

    private static Sound state = UNSET;

    public static Sound getState() {
        return state;
    }

    public static int getStateJNI() {
        // Follows declaration order: UNSET 0, ON 1, OFF 2.
        return state.ordinal();
    }

    public static void setState(boolean on) {
        state = on ? ON : OFF;
    }
}
