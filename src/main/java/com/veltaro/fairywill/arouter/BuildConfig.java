package com.veltaro.fairywill.arouter;

public final class BuildConfig {
  /** Whether the library is a debug build. */
  public static final boolean DEBUG = false;
  /** The application id. */
  public static final String APPLICATION_ID = "com.veltaro.fairywill.arouter";
  /** The build type. */
  public static final String BUILD_TYPE = "release";
}
