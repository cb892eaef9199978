package com.dorverel.emaidcrewapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorverel.emaidcrewapp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.1.5";
  public static final int VERSION_CODE = 18;
}
