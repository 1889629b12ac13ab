/*
 * Converts integer codes into free or apply seat-taking modes.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class TakeSeatMode(val value: Int) {
    FREE(1),
    APPLY(2);

    companion object {
        private val valueMap = values().associateBy { it.value }

        /**
         * Every code but 2, including 0, parses as FREE.
         */
        @JvmStatic
        fun parse(value: Int): TakeSeatMode = valueMap[value] ?: FREE
    }
}
