/*
 * Call event callbacks with empty default bodies, so a subclass overrides only what it needs:
 * received, started and ended calls, plus a suggestion to switch to cellular.
 */
package io.trtc.tuikit.atomicxcore.api.call

abstract class CallListener {
    open fun onCallReceived(
        callId: String,
        mediaType: CallMediaType,
        userData: String
    ) {}
    open fun onCallStarted(
        callId: String,
        mediaType: CallMediaType
    ) {}
    open fun onCallEnded(
        callId: String,
        mediaType: CallMediaType,
        reason: CallEndReason,
        userId: String
    ) {}
    open fun onSuggestSwitchToCellular() {}
}
