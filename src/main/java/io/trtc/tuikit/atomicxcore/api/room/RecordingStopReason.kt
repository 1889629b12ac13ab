package io.trtc.tuikit.atomicxcore.api.room

/**
 * Recording stop reason.
 */
enum class RecordingStopReason(val value: Int) {
    /** Stopped by user manually. */
    STOPPED_BY_USER(0),

    /** Room is dismissed. */
    ROOM_DISMISSED(1),

    /** Maximum duration reached. */
    MAX_DURATION_REACHED(2),

    /** Storage limit reached. */
    STORAGE_LIMIT_REACHED(3);

    companion object {
        /**
         * Lookup is by value, not ordinal, so new reasons need their own unique value.
         */
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): RecordingStopReason = valueMap[value] ?: STOPPED_BY_USER
    }
}
