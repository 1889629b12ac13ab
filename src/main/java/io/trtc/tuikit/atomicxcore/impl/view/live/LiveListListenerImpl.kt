/*
 * Watches live-list events and, when the user is kicked out or the live ends, asks the core view
 * to unsubscribe the data it subscribed to after entering the room. The view is held weakly, so
 * once it has been collected both callbacks do nothing.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.live.LiveKickedOutReason
import io.trtc.tuikit.atomicxcore.api.live.LiveListListener
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.impl.common.Log
import java.lang.ref.WeakReference

/**
 * [LiveListListener] that unsubscribes the core view's data when it is
 * kicked out of the live or the live ends.
 */
internal class LiveListListenerImpl(coreView: LiveCoreView) : LiveListListener() {

    private val log = Log.getLiveLog("LiveListListenerImpl")
    private val identityHash = this.hashCode()

    /**
     * Starts as an empty reference; init replaces it with the view.
     */
    private var coreViewRef: WeakReference<LiveCoreView> = WeakReference(null)

    init {
        coreViewRef = WeakReference(coreView)
    }

    override fun onKickedOutOfLive(
        liveID: String,
        reason: LiveKickedOutReason,
        message: String
    ) {
        coreViewRef.get()?.unsubscribeDataAfterEnterRoom()
    }

    override fun onLiveEnded(liveID: String, reason: LiveEndedReason, message: String) {
        coreViewRef.get()?.unsubscribeDataAfterEnterRoom()
    }
}
