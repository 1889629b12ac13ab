/*
 * Keeps one chat store and its event dispatcher per normalised createStoreParams key and routes
 * hybrid requests to them. handleChatAPI first filters out non-chat requests, then treats
 * createStore and destroyStore as lifecycle calls. Every other api goes to the per-type API object
 * matched by the store's class. Listener add and remove calls go to the dispatcher found under the
 * same key, so a store must be created before listeners can attach. Replies leave through the
 * callback and events through the onEvent function given at construction, both as JSON strings.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.bridge

import android.content.Context
import android.util.Log
import io.trtc.tuikit.atomicxcore.api.contact.ContactStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroupStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.group.GroupMemberStore
import io.trtc.tuikit.atomicxcore.api.group.GroupStore
import io.trtc.tuikit.atomicxcore.api.message.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.search.SearchStore
import io.trtc.tuikit.atomicxcore.hybridapi.api.ContactApi
import io.trtc.tuikit.atomicxcore.hybridapi.api.ConversationGroupApi
import io.trtc.tuikit.atomicxcore.hybridapi.api.ConversationListAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.GroupApi
import io.trtc.tuikit.atomicxcore.hybridapi.api.GroupMemberAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.MessageActionApi
import io.trtc.tuikit.atomicxcore.hybridapi.api.MessageInputAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.MessageListAPI
import io.trtc.tuikit.atomicxcore.hybridapi.api.SearchAPI
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.ContactDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.ConversationGroupDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.ConversationListDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.Dispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.GroupDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.GroupMemberDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.MessageActionDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.MessageListDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.SearchDispatcher
import io.trtc.tuikit.atomicxcore.hybridapi.json.gson

internal class ChatStoreManager(private val context: Context, private val onEvent: (String, String) -> Unit) {
    private val contactAPI = ContactApi()
    private val groupAPI = GroupApi()
    private val groupMemberAPI = GroupMemberAPI()
    private val conversationGroupAPI = ConversationGroupApi()
    private val conversationListAPI = ConversationListAPI()
    private val messageActionAPI = MessageActionApi()
    private val messageInputAPI = MessageInputAPI(context)
    private val messageListAPI = MessageListAPI()
    private val searchAPI = SearchAPI()
    /**
     * Keyed by the sorted createStoreParams JSON; an entry's dispatcher is null for store types
     * createDispatcher does not cover, such as MessageInputStore.
     */
    private val storeEntries = mutableMapOf<String, StoreEntry>()

    /**
     * Returns true for every chat listener key, including when no store exists yet under its
     * params or the store has no dispatcher; that case is only logged.
     */
    fun addListenerForChatStore(listenerKey: HybridListenerKey): Boolean {
        if (!ChatRequestUtils.isChatListenerKey(listenerKey)) {
            return false
        }
        Log.d(LOG_TAG, "addListenerForChatStore $listenerKey")
        val dispatcher = storeEntries[ChatRequestUtils.listenerStoreKey(listenerKey)]?.dispatcherValue
        if (dispatcher != null) {
            dispatcher.subscribe(listenerKey)
        } else {
            Log.e(LOG_TAG, "addListenerForChatStore failed for key: $listenerKey, dispatcher not found")
        }
        return true
    }

    fun createStore(request: HybridRequest, callback: (String) -> Unit) {
        // The !! relies on createStoreParams parsing, which isChatRequest already needed; called
        // with missing params this throws a NullPointerException that handleChatAPI turns into an
        // error reply.
        val storeKey = ChatRequestUtils.requestStoreKey(request)!!
        // Creating with identical params twice answers success the second time and keeps the first
        // store and its subscribers.
        if (storeEntries.containsKey(storeKey)) {
            callback(ChatRequestUtils.successResponse(request))
            return
        }
        val storeName = ChatRequestUtils.storeName(request)!!
        // Null comes back for an unknown storeName, or for MessageAction when the message is
        // absent or is neither a map nor a string.
        val storeInstance = createStoreInstance(storeName, ChatRequestUtils.createStoreParams(request))
        if (storeInstance == null) {
            // 6017 is the code every bridge-side failure in this class replies with.
            callback(ChatRequestUtils.errorResponse(request, 6017, "Invalid params for createStore($storeName)"))
            return
        }
        // The dispatcher starts with no subscribers; listeners attach later through
        // addListenerForChatStore using the same key.
        val dispatcher = createDispatcher(storeInstance, storeKey)
        storeEntries[storeKey] = StoreEntry(storeInstance, dispatcher)
        callback(ChatRequestUtils.successResponse(request))
    }

    fun destroyStore(request: HybridRequest, callback: (String) -> Unit) {
        val storeKey = ChatRequestUtils.requestStoreKey(request)
        // Removing first means a second destroyStore for the same key gets store not found.
        // onLastUnsubscribe runs whether or not listeners remain, and a store without a dispatcher
        // is simply dropped.
        val storeEntry = storeEntries.remove(storeKey)
        if (storeEntry == null) {
            callback(ChatRequestUtils.errorResponse(request, 6017, "store not found"))
            return
        }
        storeEntry.dispatcherValue?.onLastUnsubscribe()
        callback(ChatRequestUtils.successResponse(request))
    }

    /**
     * Null when the params don't parse or no store was created under exactly that sorted key.
     */
    fun getStore(request: HybridRequest): Any? = storeEntries[ChatRequestUtils.requestStoreKey(request)]?.storeValue

    /**
     * Returns true once the request is recognised as chat, even if the store answered with an
     * error; true on an exception too, after the error has already been sent to the callback.
     */
    fun handleChatAPI(request: HybridRequest, callback: (String) -> Unit): Boolean {
        try {
            if (!ChatRequestUtils.isChatRequest(request)) {
                return false
            }
            Log.d(LOG_TAG, "handleChatAPI $request")
            if (!handleStoreLifecycle(request, callback)) {
                dispatchToStore(request, callback)
            }
            return true
        } catch (e: Throwable) {
            // Catching Throwable also covers the !! failures in createStore and Gson parse errors,
            // so each turns into a 6017 reply.
            Log.e(LOG_TAG, "handleChatAPI failed: ${e.message}")
            callback(ChatRequestUtils.errorResponse(request, 6017, e.message ?: "unknown error"))
            return true
        }
    }

    /**
     * Same contract as addListenerForChatStore: true for every chat key, with a missing dispatcher
     * only logged.
     */
    fun removeListenerForChatStore(listenerKey: HybridListenerKey): Boolean {
        if (!ChatRequestUtils.isChatListenerKey(listenerKey)) {
            return false
        }
        Log.d(LOG_TAG, "removeListenerForChatStore $listenerKey")
        val dispatcher = storeEntries[ChatRequestUtils.listenerStoreKey(listenerKey)]?.dispatcherValue
        if (dispatcher != null) {
            dispatcher.unsubscribe(listenerKey)
        } else {
            Log.e(LOG_TAG, "removeListenerForChatStore failed for key: $listenerKey, dispatcher not found")
        }
        return true
    }

    private fun dispatchToStore(request: HybridRequest, callback: (String) -> Unit) {
        val storeInstance = getStore(request)
        // A miss means createStore was never called with params that sort to the same key.
        if (storeInstance == null) {
            callback(ChatRequestUtils.errorResponse(request, 6017, "Chat store instance not found, call createStore first or check the parameters"))
            return
        }
        when (storeInstance) {
            is ConversationListStore -> conversationListAPI.dispatch(storeInstance, request, callback)
            is ConversationGroupStore -> conversationGroupAPI.handle(storeInstance, request, callback)
            is MessageListStore -> messageListAPI.handle(storeInstance, request, callback)
            is MessageInputStore -> messageInputAPI.handleRequest(storeInstance, request, callback)
            is MessageActionStore -> messageActionAPI.dispatch(storeInstance, request, callback)
            is ContactStore -> contactAPI.handle(storeInstance, request, callback)
            is GroupStore -> groupAPI.dispatch(storeInstance, request, callback)
            is GroupMemberStore -> groupMemberAPI.handleRequest(storeInstance, request, callback)
            is SearchStore -> searchAPI.handle(storeInstance, request, callback)
            else -> callback(ChatRequestUtils.errorResponse(request, 6017, "Unknown store type"))
        }
    }

    /**
     * Only the api name decides; any other api, including unknown ones, falls through to store
     * dispatch.
     */
    private fun handleStoreLifecycle(request: HybridRequest, callback: (String) -> Unit)= when (request.apiValue) {
        "createStore" -> { createStore(request, callback); true }
        "destroyStore" -> { destroyStore(request, callback); true }
        else -> false
    }

    /**
     * Blank or non-string IDs become the empty string instead of failing: conversationID "  ", or
     * 42 (which Gson reads as a Double), both create a MessageListStore with "".
     * ConversationGroup, Contact and Group return shared instances, so different keys can hold the
     * same store object.
     */
    private fun createStoreInstance(storeName: String, params: Map<String, Any?>?): Any? = when (storeName) {
        "ConversationList" -> ConversationListStore.create(params?.get("conversationGroup") as? String)
        "ConversationGroup" -> ConversationGroupStore.getShared()
        "MessageList" -> MessageListStore.create((params?.get("conversationID") as? String)?.takeIf { it.isNotBlank() }.orEmpty())
        "MessageInput" -> MessageInputStore.create((params?.get("conversationID") as? String)?.takeIf { it.isNotBlank() }.orEmpty())
        "MessageAction" -> {
            // The message may arrive as a JSON object or a JSON string; either way it goes through
            // Gson into MessageInfo, and an absent message makes the whole createStore reply an
            // error.
            val message = toMessageInfo(params?.get("message") ?: return null) ?: return null
            MessageActionStore.create(fillRawMessage(message))
        }
        "Contact" -> ContactStore.getShared()
        "Group" -> GroupStore.getShared()
        "GroupMember" -> GroupMemberStore.create((params?.get("groupID") as? String)?.takeIf { it.isNotBlank() }.orEmpty())
        "Search" -> SearchStore.create()
        else -> null
    }

    // A message coming from the hybrid side has no native message; take it from the loaded message lists.
    private fun fillRawMessage(info: MessageInfo): MessageInfo {
        if (info.rawMessage != null) return info
        // The first match across all MessageListStore entries wins; with no match the info is
        // passed on without a native message.
        val rawMessage = storeEntries.values.mapNotNull { it.storeValue as? MessageListStore }
            .flatMap { it.state.messageList.value }.find { it.msgID == info.msgID }?.rawMessage
        return if (rawMessage != null) info.copy(rawMessage = rawMessage) else info
    }

    /**
     * A map is serialised back to JSON and parsed again, so Gson builds MessageInfo by the same
     * rules as for a string.
     */
    private fun toMessageInfo(raw: Any): MessageInfo? = when (raw) {
        is Map<*, *> -> gson.fromJson(gson.toJson(raw), MessageInfo::class.java)
        is String -> gson.fromJson(raw, MessageInfo::class.java)
        else -> null
    }

    private fun createDispatcher(storeInstance: Any, storeKey: String): Dispatcher? {
        // Each dispatcher gets a template key whose params hold the sorted store key, the same
        // value listenerStoreKey computes. Its store is set to the type name and its name is left
        // empty.
        val key = HybridListenerKey(store = "", name = "", params = mapOf("createStoreParams" to storeKey))
        return when (storeInstance) {
            is ContactStore -> ContactDispatcher(storeInstance, key.copy(store = "Contact"), onEvent)
            is GroupStore -> GroupDispatcher(storeInstance, key.copy(store = "Group"), onEvent)
            is GroupMemberStore -> GroupMemberDispatcher(storeInstance, key.copy(store = "GroupMember"), onEvent)
            is ConversationGroupStore -> ConversationGroupDispatcher(storeInstance, key.copy(store = "ConversationGroup"), onEvent)
            is ConversationListStore -> ConversationListDispatcher(storeInstance, key.copy(store = "ConversationList"), onEvent)
            is MessageActionStore -> MessageActionDispatcher(storeInstance, key.copy(store = "MessageAction"), onEvent)
            is MessageListStore -> MessageListDispatcher(storeInstance, key.copy(store = "MessageList"), onEvent)
            is SearchStore -> SearchDispatcher(storeInstance, key.copy(store = "Search"), onEvent)
            else -> null
        }
    }

    private companion object {
        private const val LOG_TAG = "ChatStoreManager"
    }
}
