package com.veldania.zmall;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldania.zmall.zstmscmall";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "掌上条码商城";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.3-zstmscmall";

  // Fields from product flavor: 掌上条码商城
  public static final String MALLID = "zstmscmall";
  public static final int ZMALL_SERVICE = 2;
}
