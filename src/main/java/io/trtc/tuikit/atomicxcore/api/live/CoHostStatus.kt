/*
 * Converts integer codes to co-host connection states through a lookup table built once from the
 * enum entries.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class CoHostStatus(val value: Int) {
    CONNECTED(0),
    DISCONNECTED(1);

    companion object {
        /**
         * Each code maps to one state: 0 gives CONNECTED, 1 gives DISCONNECTED.
         */
        private val valueMap: Map<Int, CoHostStatus> = entries.associateBy { it.value }

        // Unknown values fall back to DISCONNECTED.
        @JvmStatic
        fun parse(value: Int): CoHostStatus {
            return valueMap[value] ?: DISCONNECTED
        }
    }
}
