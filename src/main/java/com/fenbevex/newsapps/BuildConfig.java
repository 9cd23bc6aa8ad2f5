package com.fenbevex.newsapps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.doapps.android.mln.MLN_da9e6a4a4aeca98588e4dd77ceb37695";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wftx";
  public static final int VERSION_CODE = 2020051523;
  public static final String VERSION_NAME = "6.31";
}
