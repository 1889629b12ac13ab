/*
 * Supplies a GroupTipsInfoTypeAdapter, built with the current Gson, for GroupTipsInfo and any of
 * its subtypes. Every other type gets null so Gson tries its other factories.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import io.trtc.tuikit.atomicxcore.api.message.GroupTipsInfo

class GroupTipsInfoTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T?>): TypeAdapter<T?>? {
        if (!GroupTipsInfo::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return GroupTipsInfoTypeAdapter(gson) as TypeAdapter<T?>
    }
}
