package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

/**
 * Manages cross-room co-host (connection) for hosts.
 */
abstract class CoHostStore {

    /**
     * Co-host state.
     */
    abstract val coHostState: CoHostState

    /**
     * Add a co-host event listener.
     */
    abstract fun addCoHostListener(listener: CoHostListener?)

    /**
     * Remove a co-host event listener.
     */
    abstract fun removeCoHostListener(listener: CoHostListener?)

    /**
     * Get candidate host list for co-host request.
     */
    abstract fun getCoHostCandidates(cursor: String, completion: CompletionHandler?)

    /**
     * Host -> request connection.
     */
    abstract fun requestHostConnection(
        targetHostLiveID: String?,
        layoutTemplate: CoHostLayoutTemplate,
        timeout: Int,
        extraInfo: String?,
        completion: CompletionHandler?
    )

    /**
     * Host -> cancel request.
     */
    abstract fun cancelHostConnection(toHostLiveID: String?, completion: CompletionHandler?)

    /**
     * Host -> reject invitation.
     */
    abstract fun rejectHostConnection(fromHostLiveID: String?, completion: CompletionHandler?)

    /**
     * Host -> accept invitation.
     */
    abstract fun acceptHostConnection(fromHostLiveID: String?, completion: CompletionHandler?)

    /**
     * Host -> exit connection.
     */
    abstract fun exitHostConnection(completion: CompletionHandler?)

    /**
     * Mute remote host's audio.
     *
     * @param liveID the target host's liveID
     * @param isMuted mute flag
     * @param completion callback
     */
    abstract fun muteRemoteHostAudio(liveID: String, isMuted: Boolean, completion: CompletionHandler?)

    companion object {
        // JvmStatic lets Java callers write CoHostStore.create(liveID) instead of going through
        // Companion, and Throws makes Java treat the failure as a checked Exception.
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): CoHostStore {
            // The store comes from the shared factory keyed by liveID, so the same liveID should
            // be passed that the other live stores use. Any exception from the factory is not
            // caught here and reaches the caller.
            return StoreFactory.shared.getStore<CoHostStore>(liveID)
        }
    }
}
