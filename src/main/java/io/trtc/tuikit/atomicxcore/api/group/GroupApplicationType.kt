/*
 * Converts integer codes into the three kinds of group application, split by who approves them.
 */
package io.trtc.tuikit.atomicxcore.api.group

import kotlin.jvm.JvmStatic

enum class GroupApplicationType(val value: Int) {
    JOIN_APPROVED_BY_ADMIN(0),
    INVITE_APPROVED_BY_INVITEE(1),
    INVITE_APPROVED_BY_ADMIN(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        internal fun parse(value: Int): GroupApplicationType {
            // Codes outside 0 to 2, such as 9, fall back to JOIN_APPROVED_BY_ADMIN.
            return valueMap[value] ?: JOIN_APPROVED_BY_ADMIN
        }
    }
}
