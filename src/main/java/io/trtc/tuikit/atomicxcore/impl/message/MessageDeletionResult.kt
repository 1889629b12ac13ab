package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/**
 * Result of [deleteMessages]: the updated message and pinned lists and whether anything changed.
 */
data class MessageDeletionResult(
    val messageList: List<MessageInfo>,
    val pinnedMessageList: List<MessageInfo>,
    val hasDeletedMessages: Boolean
)
