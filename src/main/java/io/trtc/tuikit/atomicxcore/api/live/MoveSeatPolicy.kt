/*
 * Maps integer codes to seat-move policies for a live room, with unknown codes falling back.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class MoveSeatPolicy(val value: Int) {
    ABORT_WHEN_OCCUPIED(0),
    FORCE_REPLACE(1),
    SWAP_POSITION(2);

    companion object {
        private val valueMap: Map<Int, MoveSeatPolicy> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): MoveSeatPolicy {
            // An unlisted code, such as 5, yields ABORT_WHEN_OCCUPIED, the most conservative
            // policy.
            return valueMap[value] ?: ABORT_WHEN_OCCUPIED
        }
    }
}
