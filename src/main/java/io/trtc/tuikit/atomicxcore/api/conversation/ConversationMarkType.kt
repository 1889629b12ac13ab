/*
 * Wraps SDK conversation mark values as bit flags that can be combined with or, tested with
 * contains, and passed through Android parcels.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

import android.os.Parcelable
import com.tencent.imsdk.v2.V2TIMConversation
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConversationMarkType(val rawValue: Long) : Parcelable {
    companion object {
        @JvmField
        val star = ConversationMarkType(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_STAR)

        @JvmField
        val unread = ConversationMarkType(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_UNREAD)

        @JvmField
        val fold = ConversationMarkType(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_FOLD)

        @JvmField
        val hide = ConversationMarkType(V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_HIDE)

        @JvmStatic
        internal fun parseList(sdkMarkList: List<Long>): List<ConversationMarkType> {
            // Drops zero values, so a list holding 0 and one nonzero mark yields just that mark.
            return sdkMarkList.map { ConversationMarkType(it) }.filter { !it.isEmpty }
        }
    }

    fun contains(other: ConversationMarkType): Boolean {
        // True when any bit overlaps, not only when all do: rawValue 3 with other 2 gives 2, so
        // true, while rawValue 1 with other 6 gives 0, so false.
        return (rawValue and other.rawValue) != 0L
    }

    infix fun or(other: ConversationMarkType): ConversationMarkType {
        return ConversationMarkType(rawValue or other.rawValue)
    }

    val isEmpty: Boolean
        get() = rawValue == 0L
}
