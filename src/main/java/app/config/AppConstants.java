/*
 * Compile-time constants for a debug switch, a module package name and the build type.
 */
package app.config;

/**
 * 定义程序全局常量的配置<br>
 */
public final class AppConstants {
    // 调试模式
    public static final boolean DEBUG_ENABLED = false;

    public static final String MODULE_PACKAGE = "solrato.mvp_entitybean";

    public static final String BUILD_TYPE = "release";
}
