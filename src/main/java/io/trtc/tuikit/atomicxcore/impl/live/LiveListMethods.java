/*
 * Mixes two prefixes: most entries use LiveListModule, while four use LiveModule.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LiveListModule / LiveModule 方法名常量统一定义处。
 */
public final class LiveListMethods {
    public static final String fetchLiveList    = "LiveListModule.fetchLiveList";
    public static final String fetchLiveInfo    = "LiveListModule.fetchLiveInfo";
    public static final String startLive        = "LiveListModule.startLive";
    public static final String joinLive         = "LiveListModule.joinLive";
    public static final String leaveLive        = "LiveListModule.leaveLive";
    public static final String endLive          = "LiveListModule.endLive";
    /**
     * updateLiveInfo, queryMetaData and updateLiveMetaData carry the LiveModule prefix even though
     * they sit in this class, so a new entry must choose its prefix explicitly.
     */
    public static final String updateLiveInfo   = "LiveModule.updateLiveInfo";
    public static final String queryMetaData    = "LiveModule.queryMetaData";
    public static final String updateLiveMetaData = "LiveModule.updateLiveMetaData";
    public static final String reset            = "LiveListModule.reset";
    /**
     * liveModuleEvent and event are two different strings, LiveModule.event and
     * LiveListModule.event, and neither is an alias for the other.
     */
    public static final String liveModuleEvent   = "LiveModule.event";
    public static final String event            = "LiveListModule.event";
    public static final String stateChanged     = "LiveListModule.stateChanged";
}
