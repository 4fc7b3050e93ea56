package com.ixrobex.kronus.jy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
