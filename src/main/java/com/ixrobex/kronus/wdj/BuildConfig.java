package com.ixrobex.kronus.wdj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
