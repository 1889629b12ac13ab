/*
 * Ties each co-host layout template to a fixed integer code and turns a code back into its
 * template.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class CoHostLayoutTemplate(val value: Int) {
    HOST_VOICE_CONNECTION(2),
    HOST_VIDEO_LANDSCAPE_FIXED_2_SEATS(400),
    HOST_DYNAMIC_GRID(600),
    HOST_DYNAMIC_1V6(601),
    HOST_VIDEO_LEFT_FOCUS_9_SEATS(602),
    HOST_VIDEO_UNIFORM_GRID_9_SEATS(603);

    companion object {
        /**
         * Built once from all entries; every code is distinct, so no entry is dropped.
         */
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): CoHostLayoutTemplate {
            // Unknown codes, such as 5, fall back to HOST_VOICE_CONNECTION instead of failing.
            return valueMap[value] ?: HOST_VOICE_CONNECTION
        }
    }
}
