package io.trtc.tuikit.atomicxcore.api.login

/**
 * 登录状态类型
 *
 * LoginStatus: indicates login status.
 *
 */

enum class LoginStatus(val value: Int) {
    /**
     * 未登录，表示登录态已过期或未登录。
     *
     * UNLOGIN, indicates the login status has expired or not logged in.
     *
     */
    UNLOGIN(3),

    /**
     * 已登录。
     *
     * LOGINED, indicates logged.
     *
     */
    LOGINED(1);

    companion object {
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): LoginStatus {
            // Any code not listed, including 0 or 2, is treated as UNLOGIN, since only 1 means
            // LOGINED.
            return valueMap[value] ?: UNLOGIN
        }
    }
}
