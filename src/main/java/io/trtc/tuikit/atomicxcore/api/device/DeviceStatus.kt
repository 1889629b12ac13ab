/*
 * Converts integer codes to OFF or ON through a lookup keyed by code.
 */
package io.trtc.tuikit.atomicxcore.api.device

import kotlin.jvm.JvmStatic

enum class DeviceStatus(val value: Int) {
    OFF(0),
    ON(1);

    companion object {
        @JvmStatic
        fun parse(value: Int): DeviceStatus {
            // Any code other than 0 or 1, such as 2, yields OFF.
            return valueMap[value] ?: OFF
        }

        private val valueMap = values().associateBy { it.value }
    }
}
