package io.trtc.tuikit.atomicxcore.api.device

/**
 * Video Orientation
 */
enum class VideoOrientation(val value: Int) {
    /** Landscape orientation */
    LANDSCAPE(0),

    /** Portrait orientation */
    PORTRAIT(1);

    companion object {
        /**
         * Maps 0 and 1 only; every other integer misses this table.
         */
        private val valueMap = VideoOrientation.entries.associateBy { it.value }

        /** Parse an integer value into a [VideoOrientation]; returns [LANDSCAPE] if no match */
        @JvmStatic
        fun parse(value: Int): VideoOrientation {
            // Falls back to LANDSCAPE, so a bad input looks exactly like a real landscape value.
            return valueMap[value] ?: LANDSCAPE
        }
    }
}
