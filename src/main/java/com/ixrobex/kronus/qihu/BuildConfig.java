package com.ixrobex.kronus.qihu;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
