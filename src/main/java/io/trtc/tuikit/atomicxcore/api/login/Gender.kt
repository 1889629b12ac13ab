package io.trtc.tuikit.atomicxcore.api.login

/**
 * 性别类型
 *
 * Gender: indicates the gender filed of a user profile.
 *
 */

enum class Gender(val value: Int) {
    /**
     * 未知性别
     *
     * Unknown Gender
     *
     */
    UNKNOWN(0),

    /**
     * 男
     *
     * Indicates the gender of a user is MALE.
     *
     */
    MALE(1),

    /**
     * 女
     *
     * Indicates the gender of a user is FEMALE.
     *
     */
    FEMALE(2);

    companion object {
        /**
         * Built once from the constants, keyed by value; codes must stay unique or associateBy
         * keeps only the last.
         */
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): Gender {
            // Unknown codes such as 3 or -1 fall back to UNKNOWN instead of throwing, so parse
            // never fails.
            return valueMap[value] ?: UNKNOWN
        }
    }
}
