package io.trtc.tuikit.atomicxcore.hybridapi.dispatcher;

/**
 * Dispatcher 相关的 TAG 常量统一定义处。
 */
public final class DispatcherTags {

    /**
     * Tag name used for log output from the dispatcher.
     */
    private static final String dispatcherName = "Dispatcher";
}
