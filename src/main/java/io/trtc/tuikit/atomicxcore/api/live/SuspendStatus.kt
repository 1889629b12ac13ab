/*
 * Converts integer codes into suspend states: none, in background or in calling.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class SuspendStatus(val value: Int) {
    NONE(0),
    IN_BACKGROUND(1),
    IN_CALLING(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Unknown codes parse as NONE.
         */
        @JvmStatic
        fun parse(value: Int): SuspendStatus = valueMap[value] ?: NONE
    }
}
