/*
 * Pairs each keyword-list match mode with an integer code; parsing is module-internal.
 */
package io.trtc.tuikit.atomicxcore.api.search

import kotlin.jvm.JvmStatic

enum class KeywordListMatchMode(val value: Int) {
    OR(0),
    AND(1);

    companion object {
        private val valueMap = entries.associateBy { it.value }
        @JvmStatic
        internal fun parse(value: Int): KeywordListMatchMode {
            // Codes other than 0 and 1 fall back to OR.
            return valueMap[value] ?: OR
        }
    }
}
