package com.calratec.hshc.sales;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calratec.hshc.sales";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10701;
  public static final String VERSION_NAME = "1.7.1_视频面签专用";
  public static final boolean LOG_ENABLED = true;
  public static final boolean CRASH_REPORT_ENABLED = false;
}
