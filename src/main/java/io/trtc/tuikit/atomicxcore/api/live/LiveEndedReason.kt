/*
 * Maps integer live-end codes to LiveEndedReason values.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class LiveEndedReason(val value: Int) {
    ENDED_BY_HOST(1),
    ENDED_BY_SERVER(2);

    companion object {
        /**
         * Lookup from code to constant, so parse(2) gives ENDED_BY_SERVER.
         */
        private val valueMap = values().associateBy(LiveEndedReason::value)

        // Unknown values fall back to ENDED_BY_HOST
        @JvmStatic
        fun parse(value: Int): LiveEndedReason {
            return valueMap[value] ?: ENDED_BY_HOST
        }
    }
}
