/*
 * Holds just three names for the live summary module, for create, destroy and state change, each
 * prefixed with LiveSummaryModule and a dot.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LiveSummaryModule 方法名常量统一定义处。
 */
public final class LiveSummaryMethods {
    public static final String createModule = "LiveSummaryModule.createModule";
    public static final String destroyModule = "LiveSummaryModule.destroyModule";
    public static final String stateChanged = "LiveSummaryModule.stateChanged";
}
