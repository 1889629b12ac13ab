/*
 * Builds the shared Gson, which writes nulls, Base64-encodes byte arrays, maps enums by value and
 * includes the message adapters. Also provides string and object helpers that default to it.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

val defaultGson: Gson =
    GsonBuilder()
        .serializeNulls()
        .registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayBase64TypeAdapter())
        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
        .registerHybridAdapters()
        .create()

inline fun <reified T : Any> String.fromJson(gson: Gson = defaultGson): T? {
    return try {
        // Any parse error gives null. The target is T's raw class, so generic type arguments are
        // lost.
        gson.fromJson<T>(this, T::class.java)
    } catch (_: Exception) {
        null
    }
}

fun <T> T.toJson4(gson: Gson = defaultGson): String {
    return gson.toJson(this)
}
