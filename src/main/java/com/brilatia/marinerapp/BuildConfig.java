package com.brilatia.marinerapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brilatia.marinerapp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1314;
  public static final String VERSION_NAME = "1.3.8";
  public static final String OAK = "YOUR_OAK_PLACEHOLDER";
  public static final String UTSVersion = "42393233394139";
}
