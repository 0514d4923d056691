package com.obmebex.lms.assessment.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obmebex.lms.assessment.android.tv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dangbeitvDangbeitvpayTv";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "4.6.2.5";
  public static final String CHANNEL = "DATV";
  public static final String FLAVOR_channel = "dangbeitv";
  public static final boolean USE_EXTERNAL_ASSET = false;
  public static final String FLAVOR_mode = "tv";
  public static final String EXTERNAL_ASSET_PATH = "/sdcard/assets";
  public static final String FLAVOR_payment = "dangbeitvpay";
}
