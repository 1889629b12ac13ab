/*
 * Holds optional criteria for listing conversations; ConversationConverter.toV2TIMFilter applies
 * only the non-null fields and a type other than UNKNOWN.
 */
package io.trtc.tuikit.atomicxcore.impl.conversation

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationMarkType
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType

data class ConversationListFilter(
    val type: ConversationType = ConversationType.UNKNOWN,
    val conversationGroup: String? = null,
    val markType: ConversationMarkType? = null,
    val hasUnreadCount: Boolean? = null,
    val hasGroupAtInfo: Boolean? = null
)
