/*
 * Routes hybrid bridge requests to MessageActionStore calls, choosing the store method by the
 * request's api name. Each action reads its arguments from the request's params map and applies
 * fallbacks for missing or wrongly typed values. It passes the store a callback built by
 * ChatRequestUtils from the request and the caller's string callback. The class keeps no state
 * between calls, and the private helpers turn loosely typed bridge values (lists, maps, JSON
 * strings, numbers) into the store's argument types.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.message.MediaQuality
import io.trtc.tuikit.atomicxcore.api.message.MergedMessageListCompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.message.MessageExtension
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.ChatRequestUtils
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

/**
 * MessageAction 层 API 派发表。每个 Store 方法对应一个私有函数,直接从 params 取参并调用 Store 方法。
 */
class MessageActionAPI {

    /**
     * The api name must match a branch exactly, including case. Every known name forwards the same
     * store, request and callback, so the reply reaches the caller only through the chosen
     * action's store callback.
     */
    fun dispatch(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        when (request.api) {
            "convertVoiceToText" -> convertVoiceToText(store, request, callback)
            "loadMoreMembers" -> loadMoreMembers(store, request, callback)
            "addReaction" -> addReaction(store, request, callback)
            "loadReadMembers" -> loadReadMembers(store, request, callback)
            "loadUnreadMembers" -> loadUnreadMembers(store, request, callback)
            "delete" -> delete(store, request, callback)
            "setExtensions" -> setExtensions(store, request, callback)
            "revoke" -> revoke(store, request, callback)
            "loadReactionUsers" -> loadReactionUsers(store, request, callback)
            "pin" -> pin(store, request, callback)
            "downloadMedia" -> downloadMedia(store, request, callback)
            "downloadMergedMessageList" -> downloadMergedMessageList(store, request, callback)
            "translateText" -> translateText(store, request, callback)
            "deleteExtensions" -> deleteExtensions(store, request, callback)
            "removeReaction" -> removeReaction(store, request, callback)
            "loadMoreReactionUsers" -> loadMoreReactionUsers(store, request, callback)
            else -> {
                // An unrecognised name answers at once with error code 6017 and the offending
                // name, and the store is never called.
                callback(
                    ChatRequestUtils.errorResponse(
                        request,
                        6017,
                        "Unknown api: ${request.api} in MessageAction"
                    )
                )
            }
        }
    }

    // ---- value coercion helpers ----
    private fun toStringList(v: Any?): List<String> = when (v) {
        is List<*> -> v.filterIsInstance<String>()
        is String -> jsonParser().fromJson(v, Array<String>::class.java)?.toList() ?: emptyList()
        else -> emptyList()
    }

    /**
     * List elements that cannot be turned into a MessageExtension are dropped rather than failing
     * the call. A JSON string is parsed as an array. Null or any other type yields an empty list.
     */
    private fun toMessageExtensions(v: Any?): List<MessageExtension> = when (v) {
        is List<*> -> v.mapNotNull { elem -> toMessageExtension(elem) }
        is String -> jsonParser().fromJson(v, Array<MessageExtension>::class.java)?.toList() ?: emptyList()
        else -> emptyList()
    }

    /**
     * A map is serialised back to JSON and parsed again, so its keys must match the field names
     * the JSON parser expects for MessageExtension. Unsupported types give null, which the list
     * conversion then discards.
     */
    private fun toMessageExtension(v: Any?): MessageExtension? = when (v) {
        is Map<*, *> -> {
            val json = jsonParser().toJson(v)
            jsonParser().fromJson(json, MessageExtension::class.java)
        }
        is String -> jsonParser().fromJson(v, MessageExtension::class.java)
        else -> null
    }

    /**
     * Keeps an absent value apart from a present but unusable one. A missing "keys" entry reaches
     * the store as null, while "keys": 5 reaches it as an empty list.
     */
    private fun toNullableStringList(v: Any?): List<String>? = if (v == null) null else toStringList(v)

    /**
     * Numbers are matched on the enum's value field, after truncation by toInt, so 1.9 is looked
     * up as 1. Strings are first matched on the entry name ignoring case, then tried as a numeric
     * string, so "2" finds the entry whose value is 2. A missing value, an unmatched value or any
     * other type gives null.
     */
    private fun toMediaQuality(v: Any?): MediaQuality? = when (v) {
        is Number -> MediaQuality.entries.find { it.value == v.toInt() }
        is String -> MediaQuality.entries.find { it.name.equals(v, ignoreCase = true) }
            ?: v.toIntOrNull()?.let { n -> MediaQuality.entries.find { it.value == n } }
        else -> null
    }

    // ========== actions ==========
    private fun convertVoiceToText(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // A missing or non-string language is sent as an empty string, not rejected.
        val language = params?.get("language") as? String ?: ""
        store.convertVoiceToText(language, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun translateText(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // sourceLanguage stays null when absent, whereas targetLanguage falls back to an empty
        // string.
        val sourceTextList = toStringList(params?.get("sourceTextList"))
        val sourceLanguage = params?.get("sourceLanguage") as? String
        val targetLanguage = params?.get("targetLanguage") as? String ?: ""
        store.translateText(sourceTextList, sourceLanguage, targetLanguage,
            ChatRequestUtils.responseCallback(request, callback))
    }

    // ========== properties ==========
    private fun setExtensions(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // Missing or malformed extensions reach the store as an empty list.
        val extensions = toMessageExtensions(params?.get("extensions"))
        store.setExtensions(extensions, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun deleteExtensions(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // Keys may reach the store as null when the entry is absent.
        val keys = toNullableStringList(params?.get("keys"))
        store.deleteExtensions(keys, ChatRequestUtils.responseCallback(request, callback))
    }

    // ========== management ==========
    private fun pin(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // Only a real Boolean counts. A string such as "true", or no value at all, becomes false.
        val isPinned = params?.get("isPinned") as? Boolean ?: false
        store.pin(isPinned, ChatRequestUtils.responseCallback(request, callback))
    }

    // ========== interaction ==========
    private fun loadReadMembers(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // Any numeric type is accepted and truncated to Int. A missing or non-numeric count
        // becomes 0 and is passed on unchecked.
        val count = (params?.get("count") as? Number)?.toInt() ?: 0
        store.loadReadMembers(count, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun loadUnreadMembers(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // Same count handling as loadReadMembers.
        val count = (params?.get("count") as? Number)?.toInt() ?: 0
        store.loadUnreadMembers(count, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun loadMoreMembers(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // A missing or non-Boolean isRead becomes false.
        val isRead = params?.get("isRead") as? Boolean ?: false
        store.loadMoreMembers(isRead, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun revoke(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        // No params are read for revoke.
        store.revoke(ChatRequestUtils.responseCallback(request, callback))
    }

    private fun delete(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        // No params are read for delete.
        store.delete(ChatRequestUtils.responseCallback(request, callback))
    }

    // ========== reaction ==========
    private fun addReaction(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // A missing reactionID is sent as an empty string.
        val reactionID = params?.get("reactionID") as? String ?: ""
        store.addReaction(reactionID, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun removeReaction(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // Same reactionID fallback as addReaction.
        val reactionID = params?.get("reactionID") as? String ?: ""
        store.removeReaction(reactionID, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun loadReactionUsers(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        val reactionID = params?.get("reactionID") as? String ?: ""
        // The reactionID and count fallbacks match addReaction and loadReadMembers.
        val count = (params?.get("count") as? Number)?.toInt() ?: 0
        store.loadReactionUsers(reactionID, count, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun loadMoreReactionUsers(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        // No params are read here.
        store.loadMoreReactionUsers(ChatRequestUtils.responseCallback(request, callback))
    }

    private fun downloadMedia(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        val params = request.params
        // Quality may be null when the value is absent or does not match any MediaQuality entry.
        val quality = toMediaQuality(params?.get("quality"))
        store.downloadMedia(quality, ChatRequestUtils.responseCallback(request, callback))
    }

    private fun downloadMergedMessageList(store: MessageActionStore, request: HybridRequest, callback: (String) -> Unit) {
        // This action builds its own handler instead of using responseCallback. On success the
        // message list goes in the response under the key "messageList". On failure the store's
        // code and description are passed through unchanged.
        store.downloadMergedMessageList(object : MergedMessageListCompletionHandler {
            override fun onSuccess(messageList: List<MessageInfo>) {
                callback(ChatRequestUtils.successResponse(request, mapOf("messageList" to messageList)))
            }

            override fun onFailure(code: Int, desc: String) {
                callback(ChatRequestUtils.errorResponse(request, code, desc))
            }
        })
    }
}
