/*
 * Pairs each video stream type with an integer code, decoding codes via a map.
 */
package io.trtc.tuikit.atomicxcore.api.view

enum class VideoStreamType(val value: Int) {
    CAMERA(0),
    SCREEN(1);

    companion object {
        private val valueMap: Map<Int, VideoStreamType> = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): VideoStreamType {
            // Unmapped codes, e.g. -1, yield CAMERA.
            return valueMap[value] ?: CAMERA
        }
    }
}
