package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher;

/**
 * LoginDispatcher 相关的 TAG 常量统一定义处。
 */
public final class LoginDispatcherTags {

    /**
     * Tag name used for log output from the login dispatcher.
     */
    private static final String loginDispatcherName = "LoginDispatcher";
}
