package io.trtc.tuikit.atomicxcore.api.device

/**
 * Video Quality
 */
enum class VideoQuality(val value: Int) {
    /** 360p */
    QUALITY_360P(1),

    /** 540p */
    QUALITY_540P(2),

    /** 720p */
    QUALITY_720P(3),

    /** 1080p */
    QUALITY_1080P(4);

    companion object {
        /**
         * Values start at 1, so 0 is not a key here.
         */
        private val valueMap = VideoQuality.entries.associateBy { it.value }

        /** Parse an integer value into a [VideoQuality]; returns [QUALITY_360P] if no match */
        @JvmStatic
        fun parse(value: Int): VideoQuality {
            // A miss, including 0 or 5, yields QUALITY_360P, indistinguishable from a genuine
            // value of 1.
            return valueMap[value] ?: QUALITY_360P
        }
    }
}
