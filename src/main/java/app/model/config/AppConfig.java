/*
 * Compile-time constants naming this module and marking a release build with debugging off.
 */
package app.model.config;

public final class AppConfig {
    public static final String moduleName = "solrato.mvp_model";
    public static final boolean debug = false;
    public static final String buildType = "release";
}
