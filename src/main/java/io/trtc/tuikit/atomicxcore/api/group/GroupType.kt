/*
 * Maps group type strings to GroupType constants through parse.
 */
package io.trtc.tuikit.atomicxcore.api.group

enum class GroupType(val value: String) {
    WORK("Work"),
    PUBLIC_GROUP("Public"),
    MEETING("Meeting"),
    AV_CHAT_ROOM("AVChatRoom"),
    COMMUNITY("Community");

    companion object {
        /**
         * Built once from each constant's value, and lookup is exact and case-sensitive, so
         * "public" yields WORK, not PUBLIC_GROUP.
         */
        private val valueMap = entries.associateBy { it.value }

        // Unknown or null values fall back to WORK
        @JvmStatic
        internal fun parse(value: String?): GroupType {
            return valueMap[value] ?: WORK
        }
    }
}
