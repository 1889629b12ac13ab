package io.trtc.tuikit.atomicxcore.api.view

import kotlin.jvm.JvmStatic

/**
 * Call Layout Template
 *
 * Defines the call layout modes.
 */
enum class CallLayoutTemplate(val value: Int) {
    /**
     * Float Layout
     */
    Float(0),

    /**
     * Grid Layout
     */
    Grid(1),

    /**
     * Pip Layout
     */
    Pip(2);

    companion object {
        /**
         * The lookup is built once from all constants. If two constants ever shared a value,
         * associateBy would keep the last one.
         */
        private val valueMap = values().associateBy { it.value }

        // Unknown values fall back to Grid.
        @JvmStatic
        fun parse(value: Int):CallLayoutTemplate  {
            // For example, parse(2) gives Pip, while parse(7) or parse(-1) gives Grid. Callers
            // never receive null.
            return valueMap[value] ?: Grid
        }
    }
}
