/*
 * Converts integer codes into who, if anyone, has handled a group application.
 */
package io.trtc.tuikit.atomicxcore.api.group

import kotlin.jvm.JvmStatic

enum class GroupApplicationHandledStatus(val value: Int) {
    UNHANDLED(0),
    BY_OTHER(1),
    BY_MYSELF(2);

    companion object {
        /**
         * Built once from the entries, so each parse is one map lookup by code.
         */
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        internal fun parse(value: Int): GroupApplicationHandledStatus {
            // Unknown codes, such as 3 or -1, parse as UNHANDLED instead of failing.
            return valueMap[value] ?: UNHANDLED
        }
    }
}
