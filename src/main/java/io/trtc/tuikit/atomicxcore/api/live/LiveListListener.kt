/*
 * Callback base class whose empty open methods let subclasses override only the live events they
 * need.
 */
package io.trtc.tuikit.atomicxcore.api.live

abstract class LiveListListener {
    open fun onKickedOutOfLive(liveID: String, reason: LiveKickedOutReason, message: String) {}

    open fun onLiveEnded(liveID: String, reason: LiveEndedReason, message: String) {}
}
