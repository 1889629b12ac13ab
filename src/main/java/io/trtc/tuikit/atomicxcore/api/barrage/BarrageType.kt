package io.trtc.tuikit.atomicxcore.api.barrage

/**
 * Enumerates the types of barrage based on value.
 */
enum class BarrageType(val value: Int) {
    /**
     * Text barrage
     */
    TEXT(0),

    /**
     * Custom barrage
     */
    CUSTOM(1);

    companion object {
        /**
         * Built once from all entries; each value must be unique or a later entry would replace an
         * earlier one.
         */
        private val valueMap = entries.associateBy { it.value }

        @kotlin.jvm.JvmStatic
        fun parse(value: Int): BarrageType = valueMap[value] ?: TEXT
    }
}
