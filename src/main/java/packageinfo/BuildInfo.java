/*
 * Build constants: debugging disabled, a release build type and a package name string.
 */
package packageinfo;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "dev.fluttercommunity.plus.packageinfo";
    public static final String BUILD_TYPE = "release";
}
