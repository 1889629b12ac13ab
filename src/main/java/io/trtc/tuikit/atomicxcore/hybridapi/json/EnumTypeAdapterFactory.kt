/*
 * Gives every enum type the value-based adapter, and returns null for non-enum types so Gson moves
 * on to its other factories.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

internal class EnumTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (!raw.isEnum) return null
        @Suppress("UNCHECKED_CAST")
        val enumClass = raw as Class<Enum<*>>
        return EnumValueTypeAdapter(enumClass) as TypeAdapter<T>
    }
}
