package com.telvedor.lib_base;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.telvedor.lib_base";

  public static final String BUILD_TYPE = "release";
}
