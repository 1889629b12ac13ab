package io.trtc.tuikit.atomicxcore.api.group

import kotlin.jvm.JvmStatic

/**
 * How users are allowed to join the group.
 */
enum class GroupJoinOption(val value: Int) {
    /// @brief Joining the group is not allowed.
    ///
    /// @details Also the result of parsing an unknown value.
    FORBID(0),
    /// @brief Join requires approval.
    AUTH(1),
    /// @brief Join is allowed without approval.
    ANY(2);

    /**
     * Lookup table keyed by the wire integer; built once from entries, so adding a constant needs
     * no change here. Values must stay unique or later entries win.
     */
    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Unknown integers fall back to FORBID instead of throwing, so a newer server value denies
         * joining.
         */
        @JvmStatic
        internal fun parse(value: Int): GroupJoinOption = valueMap[value] ?: FORBID
    }
}
