/*
 * Maps the integer codes 0, 1 and 2 to mirror modes, and parse turns any other code into AUTO.
 */
package io.trtc.tuikit.atomicxcore.api.device

enum class MirrorType(val value: Int) {
    AUTO(0),
    ENABLE(1),
    DISABLE(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int) = valueMap[value] ?: AUTO
    }
}
