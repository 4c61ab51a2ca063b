package com.dranorel.ironball2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranorel.ironball2";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.26";
  public static final int VERSION_CODE = 215;
}
