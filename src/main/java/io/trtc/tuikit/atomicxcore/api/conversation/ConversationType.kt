/*
 * Converts integer conversation codes to constants through a map keyed by each constant's value;
 * parse returns null for any code outside 0 to 2.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

enum class ConversationType(val value: Int) {
    UNKNOWN(0),
    C2C(1),
    GROUP(2);

    companion object {
        private val valueMap: Map<Int, ConversationType> = values().associateBy { it.value }

        @JvmStatic
        internal fun parse(value: Int): ConversationType? = valueMap[value]
    }
}
