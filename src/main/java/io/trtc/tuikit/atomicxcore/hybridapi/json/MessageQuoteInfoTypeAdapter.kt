/*
 * Deserializes MessageQuoteInfo in two passes. The JSON is buffered as a tree and its
 * messagePayload member is detached. The remaining fields then go through the delegate adapter,
 * and the payload is resolved using the quote's messageType. Writing passes straight to the
 * delegate.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo

internal class MessageQuoteInfoTypeAdapter(
    private val gson: Gson,
    private val skipPast: TypeAdapterFactory,
    private val payloadHierarchyAdapterFactory: TypeAdapterFactory,
) : TypeAdapter<MessageQuoteInfo>() {
    private val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)
    /**
     * Obtained once per adapter, skipping past skipPast so that the next MessageQuoteInfo adapter
     * after that factory is used.
     */
    private val quoteInfoAdapter: TypeAdapter<MessageQuoteInfo> =
        gson.getDelegateAdapter(skipPast, TypeToken.get(MessageQuoteInfo::class.java))

    override fun read(`in`: JsonReader): MessageQuoteInfo? {
        val element = elementAdapter.read(`in`)
        if (element == null || element.isJsonNull) {
            return null
        }
        // Values that are not objects, such as strings, go straight to the delegate with no
        // payload step.
        if (!element.isJsonObject) {
            return quoteInfoAdapter.fromJsonTree(element)
        }
        val quoteJson = element.asJsonObject
        // remove mutates the tree and returns null when the key is absent. It runs before the
        // delegate so the payload is never decoded by the delegate and is set only below.
        val payloadJson = quoteJson.remove("messagePayload")
        val quoteInfo = quoteInfoAdapter.fromJsonTree(quoteJson)
        // messageType is read after the delegate has run, so it comes from the same JSON object as
        // the payload.
        quoteInfo.messagePayload = MessagePayloadJsonParser.resolve(
            gson = gson,
            skipPast = payloadHierarchyAdapterFactory,
            payloadTree = payloadJson,
            messageType = quoteInfo.messageType,
        )
        return quoteInfo
    }

    override fun write(out: JsonWriter, info: MessageQuoteInfo?) {
        quoteInfoAdapter.write(out, info)
    }
}
