/*
 * Declares the seat-management contract for one live room, covering seat locking, taking, leaving
 * and moving, remote camera and microphone control, featured hosts and listeners, with most
 * operations reporting through an optional completion handler. Callers get an instance through
 * create rather than constructing one.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.common.StoreFactory

abstract class LiveSeatStore {

    companion object {
        // Global stores are shared; the others are created once per live room and cached.
        @JvmStatic
        @Throws(Exception::class)
        fun create(liveID: String): LiveSeatStore {
            // The live ID is the lookup key, so two calls with the same ID reach the same store;
            // the factory lookup may throw, which Java callers must catch.
            return StoreFactory.shared.getStore<LiveSeatStore>(liveID)
        }
    }

    /**
     * Holds user IDs as a set, so adding an ID twice keeps one entry; visible only inside this
     * module.
     */
    internal val hasAudioStreamUserList: MutableSet<String> = mutableSetOf()

    internal val hasVideoStreamUserList: MutableSet<String> = mutableSetOf()

    abstract val liveSeatState: LiveSeatState

    abstract fun lockSeat(seatIndex: Int, completion: CompletionHandler?)

    abstract fun unlockSeat(seatIndex: Int, completion: CompletionHandler?)

    abstract fun kickUserOutOfSeat(userID: String?, completion: CompletionHandler?)

    abstract fun openRemoteCamera(userID: String?, policy: DeviceControlPolicy, completion: CompletionHandler?)

    abstract fun closeRemoteCamera(userID: String?, completion: CompletionHandler?)

    abstract fun openRemoteMicrophone(userID: String?, policy: DeviceControlPolicy, completion: CompletionHandler?)

    abstract fun closeRemoteMicrophone(userID: String?, completion: CompletionHandler?)

    abstract fun takeSeat(seatIndex: Int, completion: CompletionHandler?)

    abstract fun leaveSeat(completion: CompletionHandler?)

    abstract fun muteMicrophone()

    abstract fun unmuteMicrophone(completion: CompletionHandler?)

    abstract fun addLiveSeatEventListener(listener: LiveSeatListener?)

    abstract fun removeLiveSeatEventListener(listener: LiveSeatListener?)

    abstract fun setFeaturedHost(userID: String, completion: CompletionHandler?)

    abstract fun revokeFeaturedHost(userID: String, completion: CompletionHandler?)

    abstract fun moveUserToSeat(
        userID: String?,
        targetIndex: Int,
        policy: MoveSeatPolicy? = MoveSeatPolicy.ABORT_WHEN_OCCUPIED,
        completion: CompletionHandler?)
}
