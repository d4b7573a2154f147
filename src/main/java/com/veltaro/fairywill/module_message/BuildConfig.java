package com.veltaro.fairywill.module_message;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veltaro.fairywill.module_message";
  public static final String BUILD_TYPE = "release";
}
