package com.tencent.tv.qie;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tencent.tv.qie";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "common";
  public static final int VERSION_CODE = 10080004;
  public static final String VERSION_NAME = "8.0.4";
  public static final boolean SHOWLOG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String LELINK_APP_KEY = "YOUR_LELINK_APP_KEY";
  public static final String LELINK_APP_SECRET = "YOUR_LELINK_APP_SECRET";
  public static final String RTMP_KEY = "YOUR_RTMP_KEY";
}
