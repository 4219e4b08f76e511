package com.obmemex.finance;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obmemex.finance";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 39030;
  public static final String VERSION_NAME = "3.9.30";
  public static final String BUILD_NUMBER = "21090916";
  public static final boolean IS_DEBUG = false;
  public static final boolean IS_STAGING = false;
}
