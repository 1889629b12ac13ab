/*
 * Pairs volume levels Mute through Peak with codes 0 to 4, decoding codes via a map.
 */
package io.trtc.tuikit.atomicxcore.api.view

enum class VolumeLevel(val value: Int) {
    Mute(0),
    Low(1),
    Medium(2),
    High(3),
    Peak(4);

    companion object {
        private val valueMap: Map<Int, VolumeLevel> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): VolumeLevel {
            // Codes outside 0..4, e.g. 9, decode to Low, not Mute.
            return valueMap[value] ?: Low
        }
    }
}
