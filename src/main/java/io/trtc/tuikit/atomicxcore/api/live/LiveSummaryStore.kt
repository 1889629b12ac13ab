/*
 * Abstract entry point that exposes a live room's summary state, obtained only through create.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

abstract class LiveSummaryStore {

    abstract val liveSummaryState: LiveSummaryState

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): LiveSummaryStore {
            // The store is looked up by liveID through the shared StoreFactory, and the call may
            // throw.
            return StoreFactory.shared.getStore(liveID)
        }
    }
}
