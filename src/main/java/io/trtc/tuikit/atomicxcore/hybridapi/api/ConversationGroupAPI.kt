/*
 * Turns conversation-group requests from the hybrid bridge into ConversationGroupStore calls and
 * answers through the caller's string callback. handle picks a method by api name. Each method
 * reads group names and conversation ID lists from the request's parameter map and passes the
 * store a ChatRequestUtils.callbackFor handler for the same request. No state is kept between
 * requests.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationGroupStore
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.ChatRequestUtils
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

class ConversationGroupAPI {

    fun handle(
        store: ConversationGroupStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        // Unrecognised names get error 6017 mentioning ConversationGroup, the same code ContactAPI
        // uses for unknown names.
        when (request.apiValue) {
            "loadGroups" -> loadGroups(store, request, callback)
            "createGroup" -> createGroup(store, request, callback)
            "deleteGroup" -> deleteGroup(store, request, callback)
            "renameGroup" -> renameGroup(store, request, callback)
            "addConversationsToGroup" -> addConversationsToGroup(store, request, callback)
            "deleteConversationsFromGroup" -> deleteConversationsFromGroup(store, request, callback)
            else -> callback.invoke(
                ChatRequestUtils.errorResult(request, 6017, "Unknown api: ${request.apiValue} in ConversationGroup")
            )
        }
    }

    private fun loadGroups(
        store: ConversationGroupStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        store.loadGroups(ChatRequestUtils.callbackFor(request, callback))
    }

    private fun createGroup(
        store: ConversationGroupStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        // A missing or non-string groupName becomes an empty string and is sent without any check
        // here. The same default applies to every name read in this class.
        val groupName = params?.get("groupName") as? String ?: ""
        // The ID list is read with toStringList, so a missing or unusable value yields an empty
        // list rather than an error, and the store is still called.
        val conversationList = toStringList(params?.get("conversationIDList"))
        store.createGroup(groupName, conversationList, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun deleteGroup(
        store: ConversationGroupStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val groupName = params?.get("groupName") as? String ?: ""
        store.deleteGroup(groupName, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun renameGroup(
        store: ConversationGroupStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val oldName = params?.get("oldName") as? String ?: ""
        // Both names default to an empty string independently, so a request carrying only oldName
        // still reaches the store.
        val newName = params?.get("newName") as? String ?: ""
        store.renameGroup(oldName, newName, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun addConversationsToGroup(
        store: ConversationGroupStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val groupName = params?.get("groupName") as? String ?: ""
        val conversationList = toStringList(params?.get("conversationIDList"))
        store.addConversationsToGroup(groupName, conversationList, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun deleteConversationsFromGroup(
        store: ConversationGroupStore,
        request: HybridRequest,
        callback: (String) -> Unit
    ) {
        val params = request.paramsValue
        val groupName = params?.get("groupName") as? String ?: ""
        val conversationList = toStringList(params?.get("conversationIDList"))
        store.deleteConversationsFromGroup(groupName, conversationList, ChatRequestUtils.callbackFor(request, callback))
    }

    private fun toStringList(raw: Any?): List<String> {
        // Reads values the same way as ContactAPI.toStringList. A list keeps only its String
        // elements, and a string is parsed as a JSON array of strings with no runCatching around
        // it. A null parse or any other type gives an empty list.
        return when (raw) {
            is List<*> -> raw.filterIsInstance<String>()
            is String -> jsonParser().fromJson(raw, Array<String>::class.java)?.toList() ?: emptyList()
            else -> emptyList()
        }
    }
}
