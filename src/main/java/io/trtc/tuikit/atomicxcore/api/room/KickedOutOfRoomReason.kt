package io.trtc.tuikit.atomicxcore.api.room

import kotlin.jvm.JvmStatic

/**
 * Reason for kicked out of room.
 */
enum class KickedOutOfRoomReason(val value: Int) {

    /** Admin kicked the local user. */
    KICKED_BY_ADMIN(0),

    /** Local user was replaced by a login on another device. */
    REPLACED_BY_ANOTHER_DEVICE(1),

    /** Local user was kicked out by the server. */
    KICKED_BY_SERVER(2),

    /** Connection timed out. */
    CONNECTION_TIMEOUT(3),

    /** Status was invalid on reconnect. */
    INVALID_STATUS_ON_RECONNECT(4),

    /** Room limit exceeded. */
    ROOM_LIMIT_EXCEEDED(5);

    /**
     * Parsing never throws or returns null; any value outside 0 to 5 maps to KICKED_BY_ADMIN.
     */
    companion object {
        /**
         * Keys are the declared values, so each value must stay unique or associateBy keeps only
         * the last entry.
         */
        private val valueMap = values().associateBy { it.value }

        // Unknown values fall back to KICKED_BY_ADMIN.
        @JvmStatic
        fun parse(value: Int): KickedOutOfRoomReason =
            valueMap[value] ?: KICKED_BY_ADMIN
    }
}
