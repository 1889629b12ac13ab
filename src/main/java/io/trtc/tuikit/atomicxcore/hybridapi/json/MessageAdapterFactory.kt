/*
 * Registers custom Gson adapters for MessageInfo and MessageQuoteInfo, and returns null for every
 * other type so that Gson tries its remaining factories. Each adapter receives this factory as the
 * one to skip past, along with the payload factory.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageQuoteInfo

class MessageAdapterFactory(
    private val payloadHierarchyAdapterFactory: TypeAdapterFactory,
) : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The match is on the exact raw class, so subclasses of either class get null from this
        // factory.
        return when (type.rawType) {
            MessageInfo::class.java -> MessageInfoTypeAdapter(gson, this, payloadHierarchyAdapterFactory) as TypeAdapter<T>
            MessageQuoteInfo::class.java -> MessageQuoteInfoTypeAdapter(gson, this, payloadHierarchyAdapterFactory) as TypeAdapter<T>
            else -> null
        }
    }
}
