/*
 * Converts owner strings to enum constants through a map keyed by each constant's string value.
 */
package io.trtc.tuikit.atomicxcore.api.device

import kotlin.jvm.JvmStatic

enum class DeviceFocusOwner(val value: String) {
    CALL("call"),
    LIVE("live"),
    Room("room"),
    NONE("none");

    companion object {
        @JvmStatic
        fun parse(value: String): DeviceFocusOwner {
            // Matching is exact, and any unmatched string falls back to NONE.
            return valueMap[value] ?: NONE
        }

        private val valueMap = values().associateBy { it.value }
    }
}
