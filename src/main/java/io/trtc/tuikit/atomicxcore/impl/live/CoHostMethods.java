/*
 * Defines the co-host module's connection calls for request, cancel, accept, reject and exit, a
 * candidate query, a remote host audio mute, and module and notification names, each prefixed with
 * CoHostModule and a dot.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * CoHostModule 方法名常量统一定义处。
 */
public final class CoHostMethods {
    public static final String requestHostConnection  = "CoHostModule.requestHostConnection";
    public static final String cancelHostConnection  = "CoHostModule.cancelHostConnection";
    public static final String acceptHostConnection  = "CoHostModule.acceptHostConnection";
    public static final String rejectHostConnection  = "CoHostModule.rejectHostConnection";
    public static final String exitHostConnection  = "CoHostModule.exitHostConnection";
    /**
     * getCoHostCandidates and muteRemoteHostAudio sit outside the five HostConnection steps and
     * keep their own names after the dot.
     */
    public static final String getCoHostCandidates   = "CoHostModule.getCoHostCandidates";
    public static final String muteRemoteHostAudio   = "CoHostModule.muteRemoteHostAudio";
    public static final String createModule         = "CoHostModule.createModule";
    public static final String destroyModule        = "CoHostModule.destroyModule";
    public static final String event               = "CoHostModule.event";
    public static final String stateChanged         = "CoHostModule.stateChanged";
}
