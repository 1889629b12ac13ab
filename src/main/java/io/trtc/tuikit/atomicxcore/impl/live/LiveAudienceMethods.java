/*
 * Names the live audience module's calls for fetching the audience list, granting and revoking
 * administrator, kicking a user and disabling messages, plus module and notification names, all
 * prefixed with LiveAudienceModule.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * LiveAudienceModule 方法名常量统一定义处。
 */
public final class LiveAudienceMethods {
    public static final String fetchAudienceList  = "LiveAudienceModule.fetchAudienceList";
    public static final String setAdministrator   = "LiveAudienceModule.setAdministrator";
    public static final String revokeAdministrator = "LiveAudienceModule.revokeAdministrator";
    /**
     * This value is LiveAudienceModule.kickUserOutOfRoom, a different string from
     * SeatModule.kickUserOutOfSeat.
     */
    public static final String kickUserOutOfRoom   = "LiveAudienceModule.kickUserOutOfRoom";
    public static final String disableSendMessage = "LiveAudienceModule.disableSendMessage";
    public static final String createModule       = "LiveAudienceModule.createModule";
    public static final String destroyModule     = "LiveAudienceModule.destroyModule";
    public static final String event              = "LiveAudienceModule.event";
    public static final String stateChanged       = "LiveAudienceModule.stateChanged";
}
