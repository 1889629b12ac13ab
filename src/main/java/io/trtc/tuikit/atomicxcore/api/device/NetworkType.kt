package io.trtc.tuikit.atomicxcore.api.device

/**
 * Network Type
 *
 * Represents the current network connection type.
 */
enum class NetworkType(val value: Int) {
    /** Unknown network type */
    UNKNOWN(0),

    /** WiFi network */
    WIFI(1),

    /** Cellular network */
    CELLULAR(2);

    companion object {
        /**
         * Keys are 0, 1 and 2; a new entry reusing one of them would shadow the earlier entry
         * here.
         */
        private val valueMap = NetworkType.entries.associateBy { it.value }

        /** Parse an integer value into a [NetworkType]; returns [UNKNOWN] if no match */
        @JvmStatic
        fun parse(value: Int): NetworkType {
            // Unknown codes become UNKNOWN, so callers never receive null.
            return valueMap[value] ?: UNKNOWN
        }
    }
}
