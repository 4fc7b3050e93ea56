package com.ixrobex.kronus;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
