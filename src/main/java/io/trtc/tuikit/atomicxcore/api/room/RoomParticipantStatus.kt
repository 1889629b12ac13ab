/*
 * Pairs each participant state with an integer code from 1 to 5 and turns codes back into states.
 */
package io.trtc.tuikit.atomicxcore.api.room

import kotlin.jvm.JvmStatic

enum class RoomParticipantStatus(val value: Int) {
    /** 未呼叫 */
    SCHEDULED(1),

    /** 正在呼叫 */
    IN_CALLING(2),

    /** 呼叫超时 */
    CALL_TIMEOUT(3),

    /** 呼叫拒绝 */
    CALL_REJECTED(4),

    /** 已在房间中 */
    IN_ROOM(5);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): RoomParticipantStatus {
            // Unmatched codes, including 0, fall back to SCHEDULED.
            return valueMap[value] ?: SCHEDULED
        }
    }
}
