/*
 * Defines the contract for a conversation list store: callers read state and ask to load, page,
 * query or change conversations, with results reported through completion handlers that are
 * optional except for getConversationInfo. The companion create factory returns a
 * ConversationListStoreImpl built with the given conversation group, which defaults to null.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.conversation.ConversationListStoreImpl

abstract class ConversationListStore {

    abstract val state: ConversationListState

    abstract fun loadConversations(option: ConversationLoadOption? = null, completion: CompletionHandler? = null)

    abstract fun loadMoreConversations(completion: CompletionHandler? = null)

    abstract fun getConversationInfo(conversationID: String, completion: GetConversationInfoCompletionHandler)

    abstract fun pinConversation(conversationID: String, pin: Boolean, completion: CompletionHandler? = null)

    /**
     * One call applies a single mark type and flag to every ID in the list.
     */
    abstract fun markConversation(
        conversationIDList: List<String>,
        markType: ConversationMarkType,
        enable: Boolean,
        completion: CompletionHandler? = null,
    )

    abstract fun deleteConversation(conversationID: String, completion: CompletionHandler? = null)

    abstract fun setConversationDraft(conversationID: String, draft: String?, completion: CompletionHandler? = null)

    abstract fun clearConversationUnreadCount(conversationID: String, completion: CompletionHandler? = null)

    abstract fun clearConversationMessages(conversationID: String, completion: CompletionHandler? = null)

    abstract fun setReceiveMessageOpt(
        conversationID: String,
        opt: ReceiveMessageOption,
        completion: CompletionHandler? = null,
    )

    companion object {

        // @JvmStatic lets Java call ConversationListStore.create directly, but without
        // @JvmOverloads Java callers must still pass the group argument, even if it is null.
        @JvmStatic
        fun create(conversationGroup: String? = null): ConversationListStore = ConversationListStoreImpl(conversationGroup)
    }
}
