/*
 * Compile-time constants describing a release, non-debug build of the library package.
 */
package buildinfo;

public final class ZxingBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.yzq.zxinglibrary";
  public static final String BUILD_TYPE = "release";
}
