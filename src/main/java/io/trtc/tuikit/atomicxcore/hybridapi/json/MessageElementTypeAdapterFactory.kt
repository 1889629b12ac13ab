/*
 * Deserializes message elements polymorphically. The JSON is first read as a tree, its integer
 * "elementType" picks the concrete element class, and Gson's next adapter for that class builds
 * the object. Writing goes the other way: the value passes through the adapter for its own runtime
 * class into a tree, which is then emitted. Delegates are looked up past this factory, so they
 * never come back to this adapter and recurse.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.tencent.imsdk.message.CustomElement
import com.tencent.imsdk.message.FaceElement
import com.tencent.imsdk.message.FileElement
import com.tencent.imsdk.message.GroupTipsElement
import com.tencent.imsdk.message.ImageElement
import com.tencent.imsdk.message.LocationElement
import com.tencent.imsdk.message.MergerElement
import com.tencent.imsdk.message.MessageBaseElement
import com.tencent.imsdk.message.SoundElement
import com.tencent.imsdk.message.TextElement
import com.tencent.imsdk.message.VideoElement

class MessageElementTypeAdapterFactory : TypeAdapterFactory {

    private fun classForElementType(elementType: Int): Class<out MessageBaseElement> =
        when (elementType) {
            // Codes 1 to 10 map to fixed element classes. Any other code, including the 0 returned
            // for a missing field, falls back to the base element class.
            1 -> TextElement::class.java
            2 -> CustomElement::class.java
            3 -> ImageElement::class.java
            4 -> SoundElement::class.java
            5 -> VideoElement::class.java
            6 -> FileElement::class.java
            7 -> LocationElement::class.java
            8 -> FaceElement::class.java
            9 -> GroupTipsElement::class.java
            10 -> MergerElement::class.java
            else -> MessageBaseElement::class.java
        }

    private fun readElementType(obj: JsonObject): Int {
        val el = obj.get("elementType")
        // A missing key or JSON null gives 0. A value that is neither a number nor a numeric
        // string makes asInt throw.
        return if (el != null && !el.isJsonNull) el.asInt else 0
    }

    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Subclasses match too, so a field declared as TextElement also goes through the
        // tree-and-type-code path.
        if (!MessageBaseElement::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = ElementPolymorphicTypeAdapter(
            gson,
            gson.getAdapter(JsonElement::class.java),
        ) as TypeAdapter<T>
        return adapter
    }

    private inner class ElementPolymorphicTypeAdapter(
        private val gson: Gson,
        private val adapter: TypeAdapter<JsonElement>,
    ) : TypeAdapter<Any>() {

        override fun read(reader: JsonReader?): Any? {
            val tree = adapter.read(reader)
            if (tree == null || tree.isJsonNull) return null
            // asJsonObject throws for an array or a primitive, so only JSON objects are accepted
            // here.
            val obj = tree.asJsonObject
            val elementType = readElementType(obj)
            val cls = classForElementType(elementType)
            // For {"elementType":3,...} this asks for ImageElement's adapter beyond this factory.
            val delegate = gson.getDelegateAdapter(this@MessageElementTypeAdapterFactory, TypeToken.get(cls))
            return delegate.fromJsonTree(tree)
        }

        override fun write(out: JsonWriter, value: Any?) {
            if (value == null) {
                out.nullValue()
                return
            }
            @Suppress("UNCHECKED_CAST")
            val cls = value.javaClass as Class<Any>
            @Suppress("UNCHECKED_CAST")
            val delegate =
                gson.getDelegateAdapter(this@MessageElementTypeAdapterFactory, TypeToken.get(cls)) as TypeAdapter<Any>
            adapter.write(out, delegate.toJsonTree(value))
        }
    }
}
