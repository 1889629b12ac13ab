/*
 * Converts integer codes into one of three group invite options.
 */
package io.trtc.tuikit.atomicxcore.api.group

import kotlin.jvm.JvmStatic

enum class GroupInviteOption(val value: Int) {
    FORBID(0),
    AUTH(1),
    ANY(2);

    companion object {
        /**
         * Codes are unique per entry, so no entry overwrites another in the map.
         */
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        internal fun parse(value: Int): GroupInviteOption {
            // Codes outside 0 to 2, such as 7, fall back to FORBID.
            return valueMap[value] ?: FORBID
        }
    }
}
