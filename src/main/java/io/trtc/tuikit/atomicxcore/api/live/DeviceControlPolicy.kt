package io.trtc.tuikit.atomicxcore.api.live

/**
 * Device control policy for live seats.
 */
enum class DeviceControlPolicy(val value: Int) {
    UNLOCK_ONLY(1);

    companion object {
        /**
         * Built once from all constants. The integers must stay unique, since associateBy keeps
         * only the last constant for a repeated value.
         */
        private val valueMap: Map<Int, DeviceControlPolicy> = values().associateBy { it.value }

        // Unknown values fall back to UNLOCK_ONLY
        @JvmStatic
        fun parse(value: Int): DeviceControlPolicy = valueMap[value] ?: UNLOCK_ONLY
    }
}
