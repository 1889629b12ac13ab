/*
 * Reads a MessageInfo by pulling out its "messagePayload" object and parsing the rest with the
 * next adapter after skipPast. MessagePayloadJsonParser then turns the payload into the class that
 * matches the parsed messageType. Writing passes straight to that delegate.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

private const val MESSAGE_PAYLOAD_KEY = "messagePayload"

internal class MessageInfoTypeAdapter(
    private val gson: Gson,
    private val skipPast: TypeAdapterFactory,
    private val payloadHierarchyAdapterFactory: TypeAdapterFactory,
) : TypeAdapter<MessageInfo?>() {

    private val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
    /**
     * skipPast has to be the factory that produced this adapter; otherwise getDelegateAdapter
     * could hand this adapter back.
     */
    private val delegate: TypeAdapter<MessageInfo> = gson.getDelegateAdapter(
        skipPast, com.google.gson.reflect.TypeToken.get(MessageInfo::class.java)
    )

    override fun read(reader: JsonReader): MessageInfo? {
        val tree = elementAdapter.read(reader) ?: return null
        if (tree.isJsonNull) return null
        if (!tree.isJsonObject) {
            // A non-object tree, such as an array, goes to the delegate unchanged, and the payload
            // step is skipped.
            return delegate.fromJsonTree(tree)
        }
        val obj = tree.asJsonObject
        // Removing the key, which mutates the tree, keeps the delegate from reading the payload
        // before its concrete type is known.
        val payloadTree = obj.remove(MESSAGE_PAYLOAD_KEY)
        val info = delegate.fromJsonTree(obj)
        // 根据最终解析到的 messageType 决定 payload 类型
        info.messagePayload = MessagePayloadJsonParser.resolve(
            gson, payloadHierarchyAdapterFactory, payloadTree, info.messageType
        )
        return info
    }

    override fun write(out: JsonWriter, value: MessageInfo?) {
        delegate.write(out, value)
    }
}
