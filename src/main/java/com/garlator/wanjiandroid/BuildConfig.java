package com.garlator.wanjiandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garlator.wanjiandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "default";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.2.1";
  public static final String RELEASE_CHANNEL = "release";
  public static final boolean LOG_ENABLED = false;
  public static final String BUILD_INFO = "Build by 169.254.49.2 on 2016-04-01 10:56:23 Fri";
}
