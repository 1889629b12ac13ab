package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LiveSummaryModule 方法名常量统一定义处。
 */
public final class LiveSummaryMethods {
    /**
     * This group has only lifetime calls and a state channel, with no commands.
     */
    private static final String createModule = "LiveSummaryModule.createModule";
    private static final String destroyModule = "LiveSummaryModule.destroyModule";
    private static final String stateChanged = "LiveSummaryModule.stateChanged";
}
