package io.trtc.tuikit.atomicxcore.api.device

enum class AudioRoute(val value: Int) {
    /**
     * Play audio using the speaker.
     */
    SPEAKERPHONE(0),
    /**
     * Play audio using the earpiece.
     */
    EARPIECE(1);
    /**
     * Maps each integer code back to its route; any code not listed falls back to SPEAKERPHONE
     * instead of failing.
     */
    companion object {
        private val valueMap: MutableMap<Int, AudioRoute> = LinkedHashMap()

        init {
            for (route in values()) {
                valueMap[route.value] = route
            }
        }

        @JvmStatic
        fun parse(i: Int) = valueMap[i] ?: SPEAKERPHONE
    }
}
