package io.trtc.tuikit.atomicxcore.api.device

/**
 * Device error codes.
 *
 * Indicates the error code when a device operation fails.
 */
enum class DeviceError(val value: Int) {
    /**
     * No error (Success)
     */
    NO_ERROR(0),
    /**
     * No camera/microphone device detected
     */
    NO_DEVICE_DETECTED(1),
    /**
     * No camera/microphone permission obtained. Please check and confirm whether camera/microphone permissions are allowed.
     */
    NO_SYSTEM_PERMISSION(2),
    /**
     * Current environment does not support screen capture
     */
    NOT_SUPPORT_CAPTURE(3),
    /**
     * Camera/microphone occupied. Possible reasons: occupied by another application or TRTC internal occupation, e.g., "opening small window preview while changing resolution".
     */
    OCCUPIED_ERROR(4),
    /**
     * Unknown error
     */
    UNKNOWN_ERROR(5);
    /**
     * Reverse lookup from integer code to enum, built once when the class loads.
     */
    companion object {
        private val valueMap: MutableMap<Int, DeviceError> = LinkedHashMap()

        /**
         * Each value is unique, so no entry overwrites another; 3 maps to NOT_SUPPORT_CAPTURE.
         */
        init {
            for (e in values()) {
                valueMap[e.value] = e
            }
        }

        /**
         * Codes outside 0..5, for example 42 or -1, become UNKNOWN_ERROR rather than null, so
         * callers never need a null check.
         */
        @JvmStatic
        fun parse(i: Int) = valueMap[i] ?: UNKNOWN_ERROR
    }
}
