/*
 * Reads any JSON value into a MessagePayload by buffering it as a tree and passing it to
 * MessagePayloadJsonParser.resolve. Writing serializes the payload's runtime class through the
 * next adapter after skipPast.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload

class MessagePayloadTypeAdapter(
    private val gson: Gson,
    private val skipPast: TypeAdapterFactory
) : TypeAdapter<MessagePayload>() {
    private val elementAdapter: TypeAdapter<JsonElement> = gson.getAdapter(JsonElement::class.java)

    override fun read(`in`: JsonReader): MessagePayload? {
        val element = elementAdapter.read(`in`)
        // No enclosing message is available here, so no message type can guide the resolution.
        return MessagePayloadJsonParser.resolve(gson, skipPast, element, messageType = null)
    }

    override fun write(out: JsonWriter, payload: MessagePayload?) {
        if (payload == null) {
            out.nullValue()
            return
        }
        // Looking up the runtime class rather than MessagePayload means the subclass's own fields
        // are written. Skipping past skipPast bypasses that factory's adapter for the class.
        val delegateAdapter = gson.getDelegateAdapter(skipPast, TypeToken.get(payload.javaClass))
        elementAdapter.write(out, delegateAdapter.toJsonTree(payload))
    }
}
