package in.slike.player.v3;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "in.slike.player.v3";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.5.2";
  public static final int VERSION_CODE = 129;
  public static final String BUILD_TIME = "2022-10-10 03:28:46 PM";
}
