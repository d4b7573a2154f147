package com.veltaro.fairywill;

public final class BuildConfig {
  /** Whether this is a debug build. */
  public static final boolean DEBUG = false;
  /** The application id. */
  public static final String APPLICATION_ID = "com.veltaro.ispruz";
  /** The build type. */
  public static final String BUILD_TYPE = "release";
  /** The build flavor. */
  public static final String FLAVOR = "ispruzRelease";
  /** The version code. */
  public static final int VERSION_CODE = 326;
  /** The version name. */
  public static final String VERSION_NAME = "2.10.5";
}
