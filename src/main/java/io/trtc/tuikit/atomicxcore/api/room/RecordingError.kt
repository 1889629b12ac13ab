package io.trtc.tuikit.atomicxcore.api.room

/**
 * Recording error code.
 */
enum class RecordingError(val value: Int) {
    /** No error. */
    NO_ERROR(0),

    /** Insufficient permission. */
    NO_PERMISSION(1),

    /** Recording feature is not enabled. */
    FEATURE_NOT_ENABLED(2),

    /** Storage is not configured. */
    STORAGE_NOT_CONFIGURED(3),

    /** Recording service is unavailable. */
    SERVICE_UNAVAILABLE(4),

    /** Unknown error. */
    UNKNOWN_ERROR(5);

    companion object {
        /**
         * Keyed by value, so reordering entries does not change parsing.
         */
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): RecordingError = valueMap[value] ?: UNKNOWN_ERROR
    }
}
