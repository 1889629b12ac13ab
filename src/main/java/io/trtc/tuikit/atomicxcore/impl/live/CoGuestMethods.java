package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * CoGuestModule 方法名常量统一定义处。
 */
public final class CoGuestMethods {
    /**
     * Two symmetric flows: the applicant applies and cancels while the host accepts or rejects,
     * and invitations run the other way.
     */
    private static final String applyForSeat         = "CoGuestModule.applyForSeat";
    private static final String cancelApplication    = "CoGuestModule.cancelApplication";
    private static final String acceptApplication    = "CoGuestModule.acceptApplication";
    private static final String rejectApplication      = "CoGuestModule.rejectApplication";
    private static final String inviteToSeat          = "CoGuestModule.inviteToSeat";
    private static final String cancelInvitation      = "CoGuestModule.cancelInvitation";
    private static final String acceptInvitation      = "CoGuestModule.acceptInvitation";
    private static final String rejectInvitation      = "CoGuestModule.rejectInvitation";
    /**
     * disconnect is separate from both the application and the invitation flows.
     */
    private static final String disconnect            = "CoGuestModule.disconnect";
    private static final String createModule         = "CoGuestModule.createModule";
    private static final String destroyModule        = "CoGuestModule.destroyModule";
    private static final String event               = "CoGuestModule.event";
    private static final String stateChanged         = "CoGuestModule.stateChanged";
}
