package buildconfig;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "solrato.mvp_interface";
  public static final String BUILD_TYPE = "release";
}
