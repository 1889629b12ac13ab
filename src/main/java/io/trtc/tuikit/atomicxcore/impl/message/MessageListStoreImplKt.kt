/*
 * Handles message deletion for a conversation's message list and pinned list. deleteMessages turns
 * the ids into a set, runs removeMessagesAndMarkQuotes on both lists, and reports whether either
 * list changed. isInConversation matches an SDK message to a conversation id by its group or user
 * id.
 */
@file:JvmName("MessageListStoreImplKt")

package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.impl.common.ChatUtil

private const val MAX_MESSAGE_COUNT = 300
private const val BATCH_SIZE = 10

internal fun V2TIMMessage.isInConversation(conversationID: String): Boolean {
    val userId = ChatUtil.extractC2CUserId(conversationID)
    val groupId = ChatUtil.extractGroupId(conversationID)

    return when {
        // A non-empty groupID takes precedence: the message is then compared only with the group
        // id taken from the conversation id, even if userID is also set.
        !groupID.isNullOrEmpty() -> groupID == groupId
        !userID.isNullOrEmpty() -> userID == userId
        else -> false
    }
}

/**
 * Removes the deleted ids from [source] and marks quotes of deleted messages as DELETED.
 */
private fun removeMessagesAndMarkQuotes(
    source: List<MessageInfo>,
    deletedIDSet: Set<String>
): List<MessageInfo> {
    val filtered = source.filterNot { it.msgID in deletedIDSet }
    return filtered.map { message ->
        val quoteInfo = message.quoteInfo
        if (quoteInfo != null && quoteInfo.msgID in deletedIDSet) {
            // A quote already marked DELETED keeps the same message object, so repeating a
            // deletion returns lists equal to the input.
            if (quoteInfo.status != MessageStatus.DELETED) {
                val newQuote = quoteInfo.copy(status = MessageStatus.DELETED)
                message.copy(quoteInfo = newQuote)
            } else {
                message
            }
        } else {
            message
        }
    }
}

/**
 * Remove deleted message ids from list and pinned list; mark quote as DELETED when applicable.
 */
internal fun deleteMessages(
    messageList: List<MessageInfo>,
    pinnedMessageList: List<MessageInfo>,
    messageIDList: List<String>
): MessageDeletionResult {
    if (messageIDList.isEmpty()) {
        return MessageDeletionResult(messageList, pinnedMessageList, false)
    }
    val idSet = messageIDList.toSet()
    val newList = removeMessagesAndMarkQuotes(messageList, idSet)
    val newPinned = removeMessagesAndMarkQuotes(pinnedMessageList, idSet)
    // This uses list equality, so if no id matched and no quote needed marking, the original lists
    // are returned and flagged unchanged.
    if (newList == messageList && newPinned == pinnedMessageList) {
        return MessageDeletionResult(messageList, pinnedMessageList, false)
    }
    return MessageDeletionResult(newList, newPinned, true)
}
