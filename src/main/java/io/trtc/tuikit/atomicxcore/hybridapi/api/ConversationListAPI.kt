/*
 * Turns hybrid requests that name an API by string into calls on a ConversationListStore, and
 * reports each result back as a String. dispatch picks a handler from request.apiValue. Each
 * handler reads loosely typed values from request.paramsValue and converts them to the store's
 * types with the private parse helpers. It then hands the store a completion that ChatRequestUtils
 * builds from the request and the caller's callback. Missing or wrongly typed parameters mostly
 * fall back to defaults instead of failing, and the class keeps no state between calls.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationLoadOption
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationMarkType
import io.trtc.tuikit.atomicxcore.api.conversation.GetConversationInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ReceiveMessageOption
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.ChatRequestUtils
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.json.gson
import com.google.gson.reflect.TypeToken

internal class ConversationListAPI {

    /**
     * Routes on the exact, case-sensitive apiValue string; any name not listed here gets an
     * immediate error reply with code 6017, and the store is not called.
     */
    fun dispatch(store: ConversationListStore, request: HybridRequest,
                 callback: (String) -> Unit) {
        when (request.apiValue) {
            "loadConversations" -> handleLoadConversations(store, request, callback)
            "loadMoreConversations" -> handleLoadMoreConversations(store, request, callback)
            "getConversationInfo" -> handleGetConversationInfo(store, request, callback)
            "markConversation" -> handleMarkConversation(store, request, callback)
            "setConversationDraft" -> handleSetConversationDraft(store, request, callback)
            "pinConversation" -> handlePinConversation(store, request, callback)
            "deleteConversation" -> handleDeleteConversation(store, request, callback)
            "setReceiveMessageOpt" -> handleSetReceiveMessageOpt(store, request, callback)
            "clearConversationUnreadCount" -> handleClearUnreadCount(store, request, callback)
            "clearConversationMessages" -> handleClearConversationMessages(store, request, callback)
            else -> callback.invoke(
                ChatRequestUtils.buildError(request, 6017,
                    "Unknown api: ${request.apiValue} in ConversationList")
            )
        }
    }

    private fun handleLoadConversations(store: ConversationListStore, request: HybridRequest,
                                         callback: (String) -> Unit) {
        // When the "option" parameter is absent or cannot be read as a map, parseLoadOption yields
        // null, so the store receives no load option rather than a default one.
        store.loadConversations(
            parseLoadOption(request.paramsValue?.get("option")),
            ChatRequestUtils.createCallback(request, callback)
        )
    }

    private fun handleLoadMoreConversations(store: ConversationListStore, request: HybridRequest,
                                             callback: (String) -> Unit) {
        // Takes no parameters, so which page comes next is left entirely to the store.
        store.loadMoreConversations(ChatRequestUtils.createCallback(request, callback))
    }

    private fun handleGetConversationInfo(store: ConversationListStore, request: HybridRequest,
                                           callback: (String) -> Unit) {
        // A missing or non-string ID becomes an empty string, and the store is still called with
        // it; the same fallback applies in every handler below that reads conversationID.
        val conversationId = request.paramsValue?.get("conversationID") as? String ?: ""
        // Uses its own handler instead of createCallback so that the success payload wraps the
        // result under the key "conversationInfo".
        store.getConversationInfo(conversationId, object : GetConversationInfoCompletionHandler {
            override fun onSuccess(conversationInfo: ConversationInfo) {
                callback.invoke(
                    ChatRequestUtils.buildSuccess(request, mapOf("conversationInfo" to conversationInfo)))
            }
            override fun onFailure(code: Int, desc: String) {
                callback.invoke(ChatRequestUtils.buildError(request, code, desc))
            }
        })
    }

    private fun handleMarkConversation(store: ConversationListStore, request: HybridRequest,
                                        callback: (String) -> Unit) {
        // Accepts either a real list or a JSON array string; a list drops its non-string elements,
        // so ["a", 5, "b"] becomes ["a", "b"].
        val conversationIds = parseStringList(request.paramsValue?.get("conversationIDList"))
        // An unparsable or absent markType falls back to unread rather than aborting the request.
        val markType = parseMarkType(request.paramsValue?.get("markType")) ?: ConversationMarkType.unread
        // Only a real Boolean counts; the string "true" fails the cast and becomes false.
        val enable = request.paramsValue?.get("enable") as? Boolean ?: false
        store.markConversation(conversationIds, markType, enable, ChatRequestUtils.createCallback(request, callback))
    }

    private fun handleSetConversationDraft(store: ConversationListStore, request: HybridRequest,
                                            callback: (String) -> Unit) {
        val conversationId = request.paramsValue?.get("conversationID") as? String ?: ""
        // Unlike the ID, the draft is not defaulted, so an absent or non-string draft reaches the
        // store as null.
        val draft = request.paramsValue?.get("draft") as? String
        store.setConversationDraft(conversationId, draft, ChatRequestUtils.createCallback(request, callback))
    }

    private fun handlePinConversation(store: ConversationListStore, request: HybridRequest,
                                       callback: (String) -> Unit) {
        val conversationId = request.paramsValue?.get("conversationID") as? String ?: ""
        // A missing or non-Boolean pin value means unpin.
        val pin = request.paramsValue?.get("pin") as? Boolean ?: false
        store.pinConversation(conversationId, pin, ChatRequestUtils.createCallback(request, callback))
    }

    private fun handleDeleteConversation(store: ConversationListStore, request: HybridRequest,
                                          callback: (String) -> Unit) {
        val conversationId = request.paramsValue?.get("conversationID") as? String ?: ""
        store.deleteConversation(conversationId, ChatRequestUtils.createCallback(request, callback))
    }

    private fun handleSetReceiveMessageOpt(store: ConversationListStore, request: HybridRequest,
                                            callback: (String) -> Unit) {
        val conversationId = request.paramsValue?.get("conversationID") as? String ?: ""
        // Always produces an option; unknown input ends up as RECEIVE (see
        // parseReceiveMessageOption).
        val opt = parseReceiveMessageOption(request.paramsValue?.get("opt"))
        store.setReceiveMessageOpt(conversationId, opt, ChatRequestUtils.createCallback(request, callback))
    }

    private fun handleClearUnreadCount(store: ConversationListStore, request: HybridRequest,
                                        callback: (String) -> Unit) {
        val conversationId = request.paramsValue?.get("conversationID") as? String ?: ""
        store.clearConversationUnreadCount(conversationId, ChatRequestUtils.createCallback(request, callback))
    }

    private fun handleClearConversationMessages(store: ConversationListStore, request: HybridRequest,
                                                 callback: (String) -> Unit) {
        val conversationId = request.paramsValue?.get("conversationID") as? String ?: ""
        store.clearConversationMessages(conversationId, ChatRequestUtils.createCallback(request, callback))
    }

    // Parses an option like {"count":100,"markType":"unread"}
    @Suppress("UNCHECKED_CAST")
    private fun parseLoadOption(o: Any?): ConversationLoadOption? {
        // Accepts either a map or a JSON object string; anything else yields a null option.
        val map = parseJsonMap(o) ?: return null
        // Gson turns JSON numbers into Double, which the Number branch truncates, so 50.0 becomes
        // 50. The string "50" also gives 50, while "abc" or a missing count gives 100.
        val count = when (val c = map["count"]) {
            is Number -> c.toInt()
            is String -> c.toIntOrNull() ?: 100
            else -> 100
        }
        // markType stays null here when absent or unrecognised, unlike the unread default used by
        // handleMarkConversation.
        return ConversationLoadOption(count, parseMarkType(map["markType"]))
    }

    /**
     * Accepts a raw number (2.9 truncates to 2), a numeric string, a case-insensitive name, or a
     * map carrying rawValue, and returns null for anything else.
     */
    private fun parseMarkType(o: Any?): ConversationMarkType? = when (o) {
        is Number -> ConversationMarkType(o.toLong())
        is String -> {
            // A numeric string wins over a name, so "3" builds the type from 3, while "Fold"
            // lowercases to fold and picks that constant.
            o.toLongOrNull()?.let { ConversationMarkType(it) }
                ?: when (o.lowercase()) {
                    "unread" -> ConversationMarkType.unread
                    "fold" -> ConversationMarkType.fold
                    "hide" -> ConversationMarkType.hide
                    "star" -> ConversationMarkType.star
                    else -> null
                }
        }
        is Map<*, *> -> {
            @Suppress("UNCHECKED_CAST")
            val m = o as Map<String, Any?>
            // Handles the form {"rawValue": n}, where n may be a number or a numeric string; a
            // missing or other-typed rawValue yields null.
            when (val v = m["rawValue"]) {
                is Number -> ConversationMarkType(v.toLong())
                is String -> v.toLongOrNull()?.let { ConversationMarkType(it) }
                else -> null
            }
        }
        else -> null
    }

    private fun parseJsonMap(o: Any?): Map<String, Any?>? {
        if (o is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return o.entries.associate { it.key.toString() to it.value }
        }
        if (o is String) {
            // Any parse failure, including malformed JSON, yields null instead of propagating.
            return try {
                val type = object : TypeToken<Map<String, Any?>>() {}.type
                gson.fromJson<Map<String, Any?>>(o, type)
            } catch (t: Throwable) { null }
        }
        return null
    }

    private fun parseReceiveMessageOption(o: Any?): ReceiveMessageOption {
        // Resolution order for strings is an integer first, then a case-insensitive match on the
        // enum constant names (such as "not_notify"), then the camelCase aliases, and finally
        // RECEIVE. Any other input type also gives RECEIVE.
        val raw: Int = when (o) {
            is Number -> o.toInt()
            is String -> o.toIntOrNull()
                ?: ReceiveMessageOption.entries.firstOrNull { it.name.equals(o, ignoreCase = true) }?.value
                ?: when (o) {
                    "receive" -> ReceiveMessageOption.RECEIVE.value
                    "notNotify" -> ReceiveMessageOption.NOT_NOTIFY.value
                    "notReceive" -> ReceiveMessageOption.NOT_RECEIVE.value
                    "notNotifyExceptMention" -> ReceiveMessageOption.NOT_NOTIFY_EXCEPT_MENTION.value
                    "notReceiveExceptMention" -> ReceiveMessageOption.NOT_RECEIVE_EXCEPT_MENTION.value
                    else -> ReceiveMessageOption.RECEIVE.value
                }
            else -> ReceiveMessageOption.RECEIVE.value
        }
        // The final conversion from the raw Int is left to ReceiveMessageOption.parse.
        return ReceiveMessageOption.parse(raw)
    }

    private fun parseStringList(o: Any?): List<String> = when (o) {
        is List<*> -> o.filterIsInstance<String>()
        is String -> gson.fromJson(o, Array<String>::class.java)?.toList() ?: emptyList()
        else -> emptyList()
    }
}
