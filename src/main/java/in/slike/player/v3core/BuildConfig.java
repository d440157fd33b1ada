package in.slike.player.v3core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "in.slike.player.v3core";
  public static final String BUILD_TYPE = "release";
  // Fields from the variant
  public static final String VERSION_NAME = "6.7.2";
  public static final int VERSION_CODE = 94;
  // Fields from build type: release
  public static final String BUILD_TIME = "2022-10-10 03:18:42 PM";
}
