package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LiveListModule / LiveModule 方法名常量统一定义处。
 */
public final class LiveListMethods {
    /**
     * This class mixes two prefixes. LiveListModule and LiveModule are distinct names on the
     * bridge and must not be merged.
     */
    private static final String fetchLiveList    = "LiveListModule.fetchLiveList";
    private static final String fetchLiveInfo    = "LiveListModule.fetchLiveInfo";
    private static final String startLive        = "LiveListModule.startLive";
    private static final String joinLive         = "LiveListModule.joinLive";
    private static final String leaveLive        = "LiveListModule.leaveLive";
    private static final String endLive          = "LiveListModule.endLive";
    /**
     * These three calls use "LiveModule." rather than "LiveListModule.".
     */
    private static final String updateLiveInfo   = "LiveModule.updateLiveInfo";
    private static final String queryMetaData    = "LiveModule.queryMetaData";
    private static final String updateLiveMetaData = "LiveModule.updateLiveMetaData";
    private static final String reset            = "LiveListModule.reset";
    /**
     * Event channel of LiveModule, separate from the LiveListModule event below.
     */
    private static final String liveModuleEvent   = "LiveModule.event";
    private static final String event            = "LiveListModule.event";
    private static final String stateChanged     = "LiveListModule.stateChanged";
}
