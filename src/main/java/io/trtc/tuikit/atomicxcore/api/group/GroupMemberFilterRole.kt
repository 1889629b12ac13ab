package io.trtc.tuikit.atomicxcore.api.group

import kotlin.jvm.JvmStatic

/**
 * Group member filter type.
 */
enum class GroupMemberFilterRole(val value: Int) {
    /// @brief Fetch group members without role filtering.
    ///
    /// @details Also the result of parsing an unknown value.
    ALL(0),
    /// @brief Fetch only regular group members.
    MEMBER(200),
    /// @brief Fetch only group administrators.
    ADMIN(300),
    /// @brief Fetch only the group owner.
    OWNER(400);

    /**
     * Maps each role code to its filter. Codes match GroupMemberRole's MEMBER, ADMIN and OWNER,
     * while 0 here means no filtering rather than an undefined role.
     */
    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Any unrecognized code parses to ALL, so a bad value widens the fetch to every member
         * instead of failing.
         */
        @JvmStatic
        internal fun parse(value: Int): GroupMemberFilterRole = valueMap[value] ?: ALL
    }
}
