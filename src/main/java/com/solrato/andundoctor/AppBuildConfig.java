/*
 * Compile-time constants for the release build of the andun flavor: application id, build type,
 * version code and name, and a feature flag.
 */
package com.solrato.andundoctor;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solrato.andundoctor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "andun";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "2.1.3";
  public static final boolean FLAG_ENABLED = true;
}
