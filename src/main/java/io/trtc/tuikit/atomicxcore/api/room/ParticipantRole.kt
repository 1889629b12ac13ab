package io.trtc.tuikit.atomicxcore.api.room

/**
 * Participant role - determines actions a user can perform in the room.
 */
enum class ParticipantRole(val value: Int) {
    /** Room owner. */
    OWNER(0),

    /** Room admin. */
    ADMIN(1),

    /** General user. */
    GENERAL_USER(2);

    companion object {
        /**
         * Built once from entries, so each value must stay unique; a duplicate would silently keep
         * only the last entry.
         */
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): ParticipantRole = valueMap[value] ?: GENERAL_USER
    }
}
