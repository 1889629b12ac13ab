package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LiveAudienceModule 方法名常量统一定义处。
 */
public final class LiveAudienceMethods {
    /**
     * Audience list retrieval together with moderation calls, all under one module prefix.
     */
    private static final String fetchAudienceList  = "LiveAudienceModule.fetchAudienceList";
    private static final String setAdministrator   = "LiveAudienceModule.setAdministrator";
    private static final String revokeAdministrator = "LiveAudienceModule.revokeAdministrator";
    private static final String kickUserOutOfRoom   = "LiveAudienceModule.kickUserOutOfRoom";
    private static final String disableSendMessage = "LiveAudienceModule.disableSendMessage";
    private static final String createModule       = "LiveAudienceModule.createModule";
    private static final String destroyModule     = "LiveAudienceModule.destroyModule";
    private static final String event              = "LiveAudienceModule.event";
    private static final String stateChanged       = "LiveAudienceModule.stateChanged";
}
