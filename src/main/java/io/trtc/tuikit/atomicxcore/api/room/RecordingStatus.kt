/*
 * Converts integer recording status codes to enum entries; unknown codes fall back to NONE.
 */
package io.trtc.tuikit.atomicxcore.api.room

/**
 * Recording status.
 */
enum class RecordingStatus(val value: Int) {
    /** Not recording. */
    NONE(0),

    /** Recording in progress. */
    RECORDING(1);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * For example, parse(1) gives RECORDING and parse(7) gives NONE.
         */
        @JvmStatic
        fun parse(value: Int): RecordingStatus = valueMap[value] ?: NONE
    }
}
