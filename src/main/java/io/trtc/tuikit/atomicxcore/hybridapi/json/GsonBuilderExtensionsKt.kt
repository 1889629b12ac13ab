/*
 * Registers the message-related adapters on a builder and returns the same builder for chaining.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.GsonBuilder
import io.trtc.tuikit.atomicxcore.api.search.SearchType

fun GsonBuilder.registerHybridAdapters(): GsonBuilder {
    // One payload factory instance is both registered and handed to the MessageInfo factory. This
    // is needed because getDelegateAdapter can only skip past a factory that Gson actually holds.
    val payloadHierarchy = MessagePayloadTypeAdapterFactory()
    return this
        .registerTypeAdapterFactory(GroupTipsInfoTypeAdapterFactory())
        .registerTypeAdapterFactory(MessageInfoTypeAdapterFactory(payloadHierarchy))
        .registerTypeAdapterFactory(payloadHierarchy)
        .registerTypeAdapterFactory(MessageElementTypeAdapterFactory())
        .registerTypeAdapter(SearchType::class.java, SearchTypeTypeAdapter())
}
