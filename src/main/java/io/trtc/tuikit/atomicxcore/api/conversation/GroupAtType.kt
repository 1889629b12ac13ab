/*
 * Converts integer mention codes to constants through a value-keyed map; unmatched codes,
 * including 0, fall back to AT_ME.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

enum class GroupAtType(val value: Int) {
    AT_ME(1),
    AT_ALL(2),
    AT_ALL_AT_ME(3);

    companion object {
        private val valueMap: Map<Int, GroupAtType> = values().associateBy { it.value }

        @JvmStatic
        internal fun parse(value: Int): GroupAtType = valueMap[value] ?: AT_ME
    }
}
