package io.trtc.tuikit.atomicxcore.api.device

/**
 * Voice changer types that modify the pitch and timbre.
 *
 */
enum class AudioChangerType(val value: Int) {
    /** Disable voice changer. */
    NONE(0),

    /** Child voice. */
    CHILD(1),

    /** Little girl voice. */
    LITTLE_GIRL(2),

    /** Man voice. */
    MAN(3),

    /** Heavy metal voice. */
    HEAVY_METAL(4),

    /** Cold voice. */
    COLD(5),

    /** Foreigner voice. */
    FOREIGNER(6),

    /** Trapped beast voice. */
    TRAPPED_BEAST(7),

    /** Fatso voice. */
    FATSO(8),

    /** Strong current voice. */
    STRONG_CURRENT(9),

    /** Heavy machinery voice. */
    HEAVY_MACHINERY(10),

    /** Ethereal voice. */
    ETHEREAL(11);

    companion object {
        /**
         * Built once from the declared values; with associateBy, two entries sharing a value would
         * leave only the last one reachable.
         */
        private val valueMap = AudioChangerType.values().associateBy { it.value }

        // Unknown values fall back to NONE
        @JvmStatic
        fun parse(value: Int): AudioChangerType {
            // An unknown code such as 42 maps to NONE rather than throwing, so parse never returns
            // null.
            return valueMap[value] ?: NONE
        }
    }
}
