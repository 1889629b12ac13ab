/*
 * Converts integer codes 1 to 3 into device kinds through a code-keyed lookup.
 */
package io.trtc.tuikit.atomicxcore.api.device

import kotlin.jvm.JvmStatic

enum class DeviceType(val value: Int) {
    MICROPHONE(1),
    CAMERA(2),
    SCREEN_SHARE(3);

    companion object {
        @JvmStatic
        fun parse(value: Int): DeviceType {
            // Unknown codes, including 0, fall back to MICROPHONE, so parse never returns null.
            return valueMap[value] ?: MICROPHONE
        }

        private val valueMap = values().associateBy { it.value }
    }
}
