package io.trtc.tuikit.atomicxcore.impl.common

/**
 * How a list field is modified.
 *
 * [fromValue] falls back to [FULL] for unknown or missing values.
 */
enum class ListModifyType(val value: Int) {
    NONE(0),
    FULL(1),
    ADD(2),
    REMOVE(3),
    REPLACE(4);

    companion object {
        fun fromValue(v: Int?): ListModifyType {
            // A null or unmatched value, such as 7, yields FULL rather than NONE, so callers treat
            // unknown input as a whole-list change.
            return entries.firstOrNull { it.value == v } ?: FULL
        }
    }
}
