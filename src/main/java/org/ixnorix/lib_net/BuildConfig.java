package org.ixnorix.lib_net;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "org.ixnorix.lib_net";
  public static final String BUILD_TYPE = "release";
  public static final String WEB_SERVICE_PATH = "webservice.asmx/";
  public static final String SERVER_URL = "http://api.example/";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String PUBLISHER_ID = "example_pub";
  public static final String SERVER_URL_ALT = "http://api-alt.example/";
  public static final String TOKEN_PREFIX = "EXAMPLE ";
}
