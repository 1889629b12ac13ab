package io.trtc.tuikit.atomicxcore.api.device

/**
 * Network Quality Level
 *
 * Represents the quality of the current network connection, ranging from UNKNOWN to DOWN.
 */
enum class NetworkQuality(val value: Int) {
    /** Unknown network quality */
    UNKNOWN(0),

    /** Excellent */
    EXCELLENT(1),

    /** Good */
    GOOD(2),

    /** Poor */
    POOR(3),

    /** Bad */
    BAD(4),

    /** Very bad */
    VERY_BAD(5),

    /** Network down */
    DOWN(6);

    companion object {
        /**
         * Built once from every entry, so lookup is a hash hit rather than a scan; each entry
         * needs a distinct value or associateBy keeps only the last one.
         */
        private val valueMap = NetworkQuality.entries.associateBy { it.value }

        /** Parse an integer value into a [NetworkQuality]; returns [UNKNOWN] if no match */
        @JvmStatic
        fun parse(value: Int): NetworkQuality {
            // Any unlisted integer, including negatives or values above 6, falls back to UNKNOWN
            // instead of throwing.
            return valueMap[value] ?: UNKNOWN
        }
    }
}
