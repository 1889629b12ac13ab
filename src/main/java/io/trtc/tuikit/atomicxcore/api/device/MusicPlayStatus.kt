/*
 * Maps the integer codes 0 to 3 to music playback states, and parse turns any other code into
 * IDLE.
 */
package io.trtc.tuikit.atomicxcore.api.device

enum class MusicPlayStatus(val value: Int) {
    IDLE(0),
    PLAYING(1),
    PAUSED(2),
    LOADING(3);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int) = valueMap[value] ?: IDLE
    }
}
