package io.trtc.tuikit.atomicxcore.api.device

/**
 * Voice effect types.
 *
 */
enum class AudioReverbType(val value: Int) {
    /** Disable reverb. */
    NONE(0),

    /** Karaoke reverb. */
    KTV(1),

    /** Small room reverb. */
    SMALL_ROOM(2),

    /** Auditorium reverb. */
    AUDITORIUM(3),

    /** Deep reverb. */
    DEEP(4),

    /** Loud reverb. */
    LOUD(5),

    /** Metallic reverb. */
    METALLIC(6),

    /** Magnetic reverb. */
    MAGNETIC(7);

    companion object {
        /**
         * Maps each code to its entry; the enum declares the codes 0 to 7 with no gaps.
         */
        private val valueMap = AudioReverbType.values().associateBy { it.value }

        // Unknown values fall back to NONE
        @JvmStatic
        fun parse(value: Int): AudioReverbType {
            // Codes outside 0 to 7, such as 8 or -1, give NONE.
            return valueMap[value] ?: NONE
        }
    }
}
