/*
 * Converts integer codes into the two outcomes a handled group application can have.
 */
package io.trtc.tuikit.atomicxcore.api.group

import kotlin.jvm.JvmStatic

enum class GroupApplicationHandledResult(val value: Int) {
    REFUSED(0),
    AGREED(1);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        internal fun parse(value: Int): GroupApplicationHandledResult {
            // Any code other than 0 or 1, such as 5, parses as REFUSED.
            return valueMap[value] ?: REFUSED
        }
    }
}
