/*
 * Hands every request for MessagePayload or one of its subtypes to a MessagePayloadTypeAdapter
 * built with the current Gson and this factory instance. Other types get null.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.message.MessagePayload

class MessagePayloadTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!MessagePayload::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return MessagePayloadTypeAdapter(gson, this) as TypeAdapter<T>
    }
}
