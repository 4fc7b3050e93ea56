package com.ixrobex.kronus.UC;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
