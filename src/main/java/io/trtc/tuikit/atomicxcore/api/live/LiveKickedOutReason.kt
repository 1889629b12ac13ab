package io.trtc.tuikit.atomicxcore.api.live

import kotlin.jvm.JvmStatic

/**
 * The value codes are what parse reads, so keep existing numbers unchanged.
 */
enum class LiveKickedOutReason(val value: Int) {
    /**
     * Kicked offline by admin (e.g., Owner or Admin)
     */
    BY_ADMIN(0),

    /**
     * Multi-device login: Kicked offline by another device.
     */
    BY_LOGGED_ON_OTHER_DEVICE(1),

    /**
     * Forced logout by server
     */
    BY_SERVER(2),

    /**
     * Automatically logged out due to unstable network connection (local disconnection).
     */
    FOR_NETWORK_DISCONNECTED(3),

    /**
     * It was caused by freezing the app for a long time during the Offline Push Info period,On pull-up, did not check that you could still be logged in to the room,Kicked offline due to invalid room status
     */
    FOR_JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE(4),

    /**
     * Caused by concurrent logins on multiple devices, with the number of open rooms exceeding the limit, the device will be kicked offline.
     */
    FOR_COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT(5);

    companion object {
        /**
         * Maps each code to its entry; codes must stay unique, because associateBy keeps only the
         * last entry for a duplicate key.
         */
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): LiveKickedOutReason {
            // Codes with no matching entry fall back to BY_ADMIN rather than throwing, so an
            // unrecognised reason from the server is reported as a kick by an admin.
            return valueMap[value] ?: BY_ADMIN
        }
    }
}
