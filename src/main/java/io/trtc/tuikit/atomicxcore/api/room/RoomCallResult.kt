package io.trtc.tuikit.atomicxcore.api.room

/**
 * Result of a room call operation.
 */
enum class RoomCallResult(val value: Int) {
    /** Operation succeeded. */
    SUCCESS(0),

    /** A call is already in progress. */
    ALREADY_IN_CALLING(1),

    /** The user is already in a room. */
    ALREADY_IN_ROOM(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): RoomCallResult = valueMap[value] ?: SUCCESS
    }
}
