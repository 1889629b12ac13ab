/*
 * Maps integer codes to the reasons a battle ended.
 */
package io.trtc.tuikit.atomicxcore.api.live

import kotlin.jvm.JvmStatic

enum class BattleEndedReason(val value: Int) {
    TIME_OVER(0),
    ALL_MEMBER_EXIT(1);

    companion object {
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): BattleEndedReason {
            // Unknown codes, such as 7, fall back to TIME_OVER rather than null.
            return valueMap[value] ?: TIME_OVER
        }
    }
}
