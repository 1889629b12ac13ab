/*
 * Groups the co-guest module's names as CoGuestModule, a dot and the member. They cover an
 * application flow of apply, cancel, accept and reject, an invitation flow with the same four
 * steps, a disconnect call, and module and notification names.
 */
package io.trtc.tuikit.atomicxcore.impl.live;

/**
 * CoGuestModule 方法名常量统一定义处。
 */
public final class CoGuestMethods {
    public static final String applyForSeat         = "CoGuestModule.applyForSeat";
    public static final String cancelApplication    = "CoGuestModule.cancelApplication";
    public static final String acceptApplication    = "CoGuestModule.acceptApplication";
    public static final String rejectApplication      = "CoGuestModule.rejectApplication";
    /**
     * The invitation names mirror the application names above: inviteToSeat takes the place of
     * applyForSeat, and the other three end in Invitation.
     */
    public static final String inviteToSeat          = "CoGuestModule.inviteToSeat";
    public static final String cancelInvitation      = "CoGuestModule.cancelInvitation";
    public static final String acceptInvitation      = "CoGuestModule.acceptInvitation";
    public static final String rejectInvitation      = "CoGuestModule.rejectInvitation";
    public static final String disconnect            = "CoGuestModule.disconnect";
    public static final String createModule         = "CoGuestModule.createModule";
    public static final String destroyModule        = "CoGuestModule.destroyModule";
    public static final String event               = "CoGuestModule.event";
    public static final String stateChanged         = "CoGuestModule.stateChanged";
}
