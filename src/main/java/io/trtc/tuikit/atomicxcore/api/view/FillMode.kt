/*
 * Pairs each fill mode with an integer code and decodes codes through a lookup map.
 */
package io.trtc.tuikit.atomicxcore.api.view

enum class FillMode(val value: Int) {
    FILL(0),
    FIT(1);

    companion object {
        private val valueMap: Map<Int, FillMode> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): FillMode {
            // Unmapped codes, e.g. 7, yield FILL.
            return valueMap[value] ?: FILL
        }
    }
}
