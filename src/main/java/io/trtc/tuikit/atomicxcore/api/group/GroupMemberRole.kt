package io.trtc.tuikit.atomicxcore.api.group

import kotlin.jvm.JvmStatic

/**
 * Role of a user in a group.
 */
enum class GroupMemberRole(val value: Int) {
    /// @brief Undefined role.
    ///
    /// @details Also the result of parsing an unknown value.
    UNDEFINED(0),
    /// @brief Regular member.
    MEMBER(200),
    /// @brief Group administrator.
    ADMIN(300),
    /// @brief Group owner.
    OWNER(400);

    /**
     * Built once from entries; each code must be unique, since associateBy keeps the last entry
     * for a repeated key.
     */
    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Unknown codes become UNDEFINED rather than throwing, so callers must handle UNDEFINED as
         * a possible role.
         */
        @JvmStatic
        internal fun parse(value: Int): GroupMemberRole = valueMap[value] ?: UNDEFINED
    }
}
