/*
 * Maps integer codes to live states, where any unknown code parses as RUNNING.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class LiveStatus(val value: Int) {
    SCHEDULED(1),
    RUNNING(2),
    SUSPENDED(3);

    companion object {
        private val valueMap: Map<Int, LiveStatus> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): LiveStatus {
            // An unlisted code, such as 7, yields RUNNING instead of null.
            return valueMap[value] ?: RUNNING
        }
    }
}
