/*
 * Converts byte arrays to and from single-line Base64 JSON strings. JSON null, a non-string token
 * or undecodable text is read as a null array instead of failing.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import android.util.Base64
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class ByteArrayBase64TypeAdapter : TypeAdapter<ByteArray?>() {
    override fun read(reader: JsonReader): ByteArray? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.STRING -> {
                val s = reader.nextString()
                try {
                    Base64.decode(s, Base64.NO_WRAP)
                } catch (_: Exception) {
                    null
                }
            }
            else -> {
                // Numbers, objects and arrays are skipped whole so the reader ends up past this
                // value.
                reader.skipValue()
                null
            }
        }
    }

    override fun write(out: JsonWriter, value: ByteArray?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(Base64.encodeToString(value, Base64.NO_WRAP))
        }
    }
}
