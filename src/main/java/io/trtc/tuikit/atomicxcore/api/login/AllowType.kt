package io.trtc.tuikit.atomicxcore.api.login

/**
 * 加好友申请审批方式类型
 *
 * AllowType Type of friend request approval.
 *
 */

enum class AllowType(val value: Int) {
    /**
     * 允许任何人
     *
     * Allow anyone
     *
     */
    ALLOW_ANY(0),

    /**
     * 需要确认
     *
     * Need confirmation
     *
     */
    NEED_CONFIRM(1),

    /**
     * 拒绝任何人
     *
     * Deny anyone
     *
     */
    DENY_ANY(2);

    companion object {
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): AllowType {
            // Any value with no matching constant maps to NEED_CONFIRM, so an unknown code such as
            // 7 asks for confirmation rather than failing.
            return valueMap[value] ?: NEED_CONFIRM
        }
    }
}
