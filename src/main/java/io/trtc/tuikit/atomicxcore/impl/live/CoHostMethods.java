package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * CoHostModule 方法名常量统一定义处。
 */
public final class CoHostMethods {
    /**
     * Host connection lifecycle calls. The prefix must match the bridge module name exactly.
     */
    private static final String requestHostConnection  = "CoHostModule.requestHostConnection";
    private static final String cancelHostConnection  = "CoHostModule.cancelHostConnection";
    private static final String acceptHostConnection  = "CoHostModule.acceptHostConnection";
    private static final String rejectHostConnection  = "CoHostModule.rejectHostConnection";
    private static final String exitHostConnection  = "CoHostModule.exitHostConnection";
    /**
     * Candidate lookup and remote audio muting belong to the same module as the connection calls.
     */
    private static final String getCoHostCandidates   = "CoHostModule.getCoHostCandidates";
    private static final String muteRemoteHostAudio   = "CoHostModule.muteRemoteHostAudio";
    private static final String createModule         = "CoHostModule.createModule";
    private static final String destroyModule        = "CoHostModule.destroyModule";
    private static final String event               = "CoHostModule.event";
    private static final String stateChanged         = "CoHostModule.stateChanged";
}
