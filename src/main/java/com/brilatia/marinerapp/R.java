package com.brilatia.marinerapp;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int icon=0x7f0800ce;
    public static int push=0x7f0800e6;
    public static int splash=0x7f0800f7;
    public static int splash_for_android11=0x7f0800f8;
  }

  public static final class string {
    private string() {}

    public static int app_name=0x7f10001c;
  }

  public static final class style {
    private style() {}

    public static int DCloudActivityTheme=0x7f1100a4;
    public static int DCloudActivityWithSPlashTheme=0x7f1100a5;
    public static int DCloudSplashTheme=0x7f1100a6;
    public static int DCloudTranslucentTheme=0x7f1100a9;
  }
}
