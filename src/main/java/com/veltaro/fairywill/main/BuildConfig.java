package com.veltaro.fairywill.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veltaro.fairywill.main";
  public static final String BUILD_TYPE = "release";
}
