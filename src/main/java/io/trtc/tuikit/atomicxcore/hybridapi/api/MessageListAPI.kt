/*
 * Connects hybrid bridge requests to a MessageListStore by dispatching on the request's API name,
 * turning loosely typed parameters into typed message objects and options, and handing the store a
 * callback built from the request. Message lists arrive as maps or JSON strings and go through
 * fillRawMessages before any store call, so that their raw messages come from the store's cached
 * list. Parse failures never throw: bad entries are dropped and bad options become null.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import io.trtc.tuikit.atomicxcore.api.message.ForwardMessageOption
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageLoadOption
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.createCallback
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.createErrorResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.jsonParser

internal class MessageListAPI {

    fun handle(store: MessageListStore, request: HybridRequest, callback: (String) -> Unit) {
        // Unknown names answer at once with error code 6017. The newer and older loaders read no
        // parameters and go straight to the store.
        when (request.apiValue) {
            "loadMessages" -> loadMessages(store, request, callback)
            "loadNewerMessages" -> store.loadNewerMessages(createCallback(request, callback))
            "loadOlderMessages" -> store.loadOlderMessages(createCallback(request, callback))
            "deleteMessages" -> deleteMessages(store, request, callback)
            "forwardMessages" -> forwardMessages(store, request, callback)
            "sendMessageReadReceipts" -> sendReadReceipts(store, request, callback)
            else -> callback.invoke(
                createErrorResponse(request, 6017, "Unknown api: ${request.apiValue} in MessageList")
            )
        }
    }

    private fun loadMessages(store: MessageListStore, request: HybridRequest, callback: (String) -> Unit) {
        // A missing or unparseable option reaches the store as null rather than being replaced by
        // a default.
        val loadOption = parseLoadOption(request.paramsValue?.get("option"))
        store.loadMessages(loadOption, createCallback(request, callback))
    }

    private fun deleteMessages(store: MessageListStore, request: HybridRequest, callback: (String) -> Unit) {
        // Entries that fail to parse are dropped, so the store may get a shorter or empty list
        // without any error.
        val messages = fillRawMessages(parseMessageInfoList(request.paramsValue?.get("messageList")), store)
        store.deleteMessages(messages, createCallback(request, callback))
    }

    private fun forwardMessages(store: MessageListStore, request: HybridRequest, callback: (String) -> Unit) {
        val messages = fillRawMessages(parseMessageInfoList(request.paramsValue?.get("messageList")), store)
        // "option" takes priority over "forwardOption", and a default option is used only when
        // both are absent or invalid.
        val forwardOption = parseForwardOption(request.paramsValue?.get("option"))
            ?: parseForwardOption(request.paramsValue?.get("forwardOption"))
            ?: ForwardMessageOption()
        // A missing or non-string ID becomes an empty string, which the check below rejects. The
        // callback then fires once with an error and the store is never called.
        val conversationID = request.paramsValue?.get("conversationID") as? String ?: ""
        if (conversationID.isEmpty()) {
            callback.invoke(
                createErrorResponse(request, 6017, "conversationID is empty")
            )
            return
        }
        store.forwardMessages(messages, forwardOption, conversationID, createCallback(request, callback))
    }

    private fun sendReadReceipts(store: MessageListStore, request: HybridRequest, callback: (String) -> Unit) {
        val messages = fillRawMessages(parseMessageInfoList(request.paramsValue?.get("messageList")), store)
        store.sendMessageReadReceipts(messages, createCallback(request, callback))
    }

    private fun parseMessageInfo(value: Any?): MessageInfo? {
        // A map is serialized back to JSON and parsed again, so both input shapes share one
        // deserialization path.
        return when (value) {
            is Map<*, *> -> try { jsonParser().fromJson(jsonParser().toJson(value), MessageInfo::class.java) } catch (e: Exception) { null }
            is String -> try { jsonParser().fromJson(value, MessageInfo::class.java) } catch (e: Exception) { null }
            else -> null
        }
    }

    private fun parseMessageInfoList(value: Any?): List<MessageInfo> {
        // A bad element in a list loses only that element, but any failure in a JSON-string array
        // yields an empty list. A JSON null also gives an empty list.
        return when (value) {
            is List<*> -> value.mapNotNull { parseMessageInfo(it) }
            is String -> try { jsonParser().fromJson(value, Array<MessageInfo>::class.java)?.toList() ?: emptyList() } catch (e: Exception) { emptyList() }
            else -> emptyList()
        }
    }

    // Messages parsed from JSON carry no raw message; take it from the store's cached message with the same ID.
    private fun fillRawMessages(messages: List<MessageInfo>, store: MessageListStore): List<MessageInfo> {
        // With duplicate IDs in the cache, associateBy keeps the last message for each ID.
        val cached = store.state.messageList.value.associateBy { it.msgID }
        return messages.map { message ->
            if (message.rawMessage != null) {
                message
            } else {
                val rawMessage = cached[message.msgID]?.rawMessage
                // When no cached message has a raw message, the parsed message passes through
                // unchanged. Otherwise a copy keeps the request's fields and takes only rawMessage
                // from the cache.
                if (rawMessage != null) message.copy(rawMessage = rawMessage) else message
            }
        }
    }

    private fun parseLoadOption(value: Any?): MessageLoadOption? {
        // Uses the same map-to-JSON round trip as parseMessageInfo and returns null on any
        // failure.
        return when (value) {
            is Map<*, *> -> {
                val json = jsonParser().toJson(value)
                try { jsonParser().fromJson(json, MessageLoadOption::class.java) } catch (e: Exception) { null }
            }
            is String -> try { jsonParser().fromJson(value, MessageLoadOption::class.java) } catch (e: Exception) { null }
            else -> null
        }
    }

    private fun parseForwardOption(value: Any?): ForwardMessageOption? {
        // Called twice by forwardMessages, one call per parameter key, so null here lets the next
        // fallback apply.
        return when (value) {
            is Map<*, *> -> {
                val json = jsonParser().toJson(value)
                try { jsonParser().fromJson(json, ForwardMessageOption::class.java) } catch (e: Exception) { null }
            }
            is String -> try { jsonParser().fromJson(value, ForwardMessageOption::class.java) } catch (e: Exception) { null }
            else -> null
        }
    }
}
