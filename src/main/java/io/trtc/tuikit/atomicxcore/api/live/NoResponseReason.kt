/*
 * Converts integer codes into reasons why no response arrived.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class NoResponseReason(val value: Int) {
    TIMEOUT(0),
    ALREADY_SEATED(1);

    companion object {
        private val valueMap = values().associateBy { it.value }

        /**
         * Unknown codes, such as 5, fall back to TIMEOUT.
         */
        @JvmStatic
        fun parse(value: Int): NoResponseReason = valueMap[value] ?: TIMEOUT
    }
}
