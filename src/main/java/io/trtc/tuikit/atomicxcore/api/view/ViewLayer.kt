/*
 * Pairs each view layer with an integer code, decoding codes via a map.
 */
package io.trtc.tuikit.atomicxcore.api.view

enum class ViewLayer(val value: Int) {
    FOREGROUND(0),
    BACKGROUND(1);

    companion object {
        private val valueMap: Map<Int, ViewLayer> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): ViewLayer {
            // Unmapped codes, e.g. 2, yield FOREGROUND.
            return valueMap[value] ?: FOREGROUND
        }
    }
}
