package io.trtc.tuikit.atomicxcore.api.live

/**
 * Listener for co-host related events during live streaming.
 */
abstract class CoHostListener {
    /**
     * Callback for receiving a co-host request.
     *
     * @param inviter Information about the user who initiated the invitation.
     * @param extensionInfo Extension information.
     */
    open fun onCoHostRequestReceived(inviter: SeatUserInfo, extensionInfo: String) {}

    /**
     * Callback for when a co-host request is cancelled.
     *
     * @param inviter Information about the user who cancelled the invitation.
     * @param invitee Information about the user who was invited.
     */
    open fun onCoHostRequestCancelled(inviter: SeatUserInfo, invitee: SeatUserInfo?) {}

    /**
     * Callback for when a co-host request is accepted.
     *
     * @param invitee Information about the user who accepted the invitation.
     */
    open fun onCoHostRequestAccepted(invitee: SeatUserInfo) {}

    /**
     * Callback for when a co-host request is rejected.
     *
     * @param invitee Information about the user who rejected the invitation.
     */
    open fun onCoHostRequestRejected(invitee: SeatUserInfo) {}

    /**
     * Callback for when a co-host request times out.
     *
     * @param inviter Information about the user who initiated the invitation.
     * @param invitee Information about the user who was invited.
     */
    open fun onCoHostRequestTimeout(inviter: SeatUserInfo, invitee: SeatUserInfo) {}

    /**
     * Callback for when a user joins the co-host connection.
     *
     * @param userInfo Information about the user who joined.
     */
    open fun onCoHostUserJoined(userInfo: SeatUserInfo) {}

    /**
     * Callback for when a user leaves the co-host connection.
     *
     * @param userInfo Information about the user who left.
     */
    open fun onCoHostUserLeft(userInfo: SeatUserInfo) {}
}
