/*
 * Pairs each call state with an integer code and turns codes back into states.
 */
package io.trtc.tuikit.atomicxcore.api.room

import kotlin.jvm.JvmStatic

enum class RoomCallStatus(val value: Int) {
    /** 未邀请 */
    NONE(0),

    /** 邀请中 */
    CALLING(1),

    /** 超时 */
    TIMEOUT(2),

    /** 拒绝 */
    REJECTED(3);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): RoomCallStatus {
            // Unmatched codes, such as 7, return NONE rather than null or an error.
            return valueMap[value] ?: NONE
        }
    }
}
