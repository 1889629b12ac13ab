/*
 * Declares the audience-management contract for one live room: reading audience state, registering
 * listeners, and admin actions such as granting or revoking administrator, kicking, muting and
 * fetching the audience list, each reporting through an optional CompletionHandler.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory
import kotlin.jvm.Throws

abstract class LiveAudienceStore {
    abstract val liveAudienceState: LiveAudienceState

    abstract fun addLiveAudienceListener(listener: LiveAudienceListener)

    abstract fun removeLiveAudienceListener(listener: LiveAudienceListener)

    abstract fun setAdministrator(userID: String?, completion: CompletionHandler?)

    abstract fun revokeAdministrator(userID: String?, completion: CompletionHandler?)

    abstract fun kickUserOutOfRoom(userID: String?, completion: CompletionHandler?)

    abstract fun disableSendMessage(userID: String?, isDisable: Boolean, completion: CompletionHandler?)

    abstract fun fetchAudienceList(completion: CompletionHandler?)

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): LiveAudienceStore {
            // The instance is requested from the shared StoreFactory by liveID, and @Throws makes
            // Java callers handle Exception.
            return StoreFactory.shared.getStore<LiveAudienceStore>(liveID)
        }
    }
}
