/*
 * Maps IM SDK conversation objects to ConversationInfo values, and turns a ConversationListFilter
 * into the SDK's own filter type. toConversationInfoList runs each SDK conversation through
 * toConversationInfo. It then orders the results by the orderKey of the kept raw conversation,
 * largest first. toConversationInfo parses the mark, @-mention and option fields and stores the
 * source object in rawConversation, which that sort reads back. toV2TIMFilter copies only the
 * filter fields that are actually set.
 */
package io.trtc.tuikit.atomicxcore.impl.conversation

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMGroupAtInfo
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationMarkType
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType
import io.trtc.tuikit.atomicxcore.api.conversation.GroupAtInfo
import io.trtc.tuikit.atomicxcore.api.conversation.GroupAtType
import io.trtc.tuikit.atomicxcore.api.conversation.ReceiveMessageOption
import io.trtc.tuikit.atomicxcore.api.group.GroupType
import io.trtc.tuikit.atomicxcore.impl.common.ChatUtil

object ConversationConverter {

    fun toConversationInfo(imConversation: V2TIMConversation): ConversationInfo {
        // A null @-mention list and an empty one both become null, so callers never receive an
        // empty list here.
        val groupAtInfoList = imConversation.groupAtInfoList?.takeIf { it.isNotEmpty() }?.map { it: V2TIMGroupAtInfo ->
            val type = GroupAtType.Companion.parse(it.atType)
            GroupAtInfo(seq = it.seq, atType = type)
        }

        // A missing mark list becomes an empty list, so the unread check below needs no null case.
        val markType = imConversation.markList?.let { ConversationMarkType.parseList(it) } ?: emptyList()

        // A conversation marked as unread reports at least one unread message.
        var unreadCount = imConversation.unreadCount
        val hasLocalUnread = markType.contains(ConversationMarkType.unread)
        // Example: unreadCount 0 with the unread mark gives 1, while unreadCount 5 stays 5
        // whatever the marks.
        if (hasLocalUnread && unreadCount == 0) {
            unreadCount = 1
        }

        return ConversationInfo(
            conversationID = imConversation.conversationID,
            type = ConversationType.Companion.parse(imConversation.type),
            groupType = if (imConversation.type == 2) {
                // groupType is parsed only when the raw type is 2, and a null SDK group type is
                // passed as an empty string; any other raw type leaves groupType null.
                GroupType.Companion.parse(imConversation.groupType ?: "")
            } else null,
            avatarURL = imConversation.faceUrl,
            title = imConversation.showName,
            lastMessage = imConversation.lastMessage?.let { ChatUtil.toMessageInfo(it) },
            draftText = imConversation.draftText,
            isPinned = imConversation.isPinned,
            receiveMessageOption = ReceiveMessageOption.Companion.parse(imConversation.recvOpt),
            groupAtInfoList = groupAtInfoList,
            markType = markType,
            unreadCount = unreadCount,
            conversationGroupList = imConversation.conversationGroupList ?: emptyList(),
            rawConversation = imConversation
        )
    }

    fun toConversationInfoList(v2List: List<V2TIMConversation>): List<ConversationInfo> {
        // Sorting happens after conversion, and a null orderKey sorts as 0; for example, keys 7,
        // null and 3 come out as 7, 3, null.
        return v2List.map { toConversationInfo(it) }
            .sortedByDescending { it.rawConversation?.orderKey ?: 0L }
    }

    fun toV2TIMFilter(filter: ConversationListFilter?): V2TIMConversationListFilter {
        val v2Filter = V2TIMConversationListFilter()
        // A null filter yields a fresh SDK filter with nothing set on it.
        if (filter == null) return v2Filter

        // UNKNOWN means no type restriction, so the SDK filter's conversation type is left unset.
        if (filter.type != ConversationType.UNKNOWN) {
            v2Filter.setConversationType(filter.type.value)
        }
        filter.conversationGroup?.let { v2Filter.setConversationGroup(it) }
        filter.markType?.let { v2Filter.setMarkType(it.rawValue) }
        filter.hasUnreadCount?.let { v2Filter.setHasUnreadCount(it) }
        filter.hasGroupAtInfo?.let { v2Filter.setHasGroupAtInfo(it) }
        return v2Filter
    }
}
