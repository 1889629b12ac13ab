/*
 * Compile-time constants naming the presenter module and marking a release build with debugging
 * off.
 */
package app.presenter.config;

public final class PresenterConfig {
    public static final String moduleName = "solrato.mvp_presenter";
    public static final boolean debug = false;
    public static final String buildType = "release";
}
