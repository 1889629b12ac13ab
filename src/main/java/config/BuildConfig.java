package config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.fluttercandies.photo_manager";
    public static final String BUILD_TYPE = "release";
}
