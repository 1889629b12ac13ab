/*
 * Compile-time build flags: debug off, a release build type, and a package name string.
 */
package buildinfo2;

public final class AppBuildInfo {
    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String FLUTTER_PACKAGE = "io.trtc.tuikit.atomicxcore.flutter";
}
