/*
 * Reads and writes enum constants through a declared field named "value" when that field is an Int
 * or a String, and otherwise by constant name. The field is looked up once per adapter and made
 * accessible by reflection. Reading matches a JSON number or string against that field of each
 * constant, and strings fall back to a case-insensitive name match. Writing emits the field value.
 * Unmatched or unsupported input gives null rather than an error.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

internal class EnumValueTypeAdapter<T : Enum<*>>(private val enumClass: Class<T>) : TypeAdapter<T?>() {
    /**
     * Stays null when the enum declares no "value" field, and both type flags below are then
     * false.
     */
    private val valueField: Field? = try {
        enumClass.getDeclaredField("value").apply { isAccessible = true }
    } catch (_: NoSuchFieldException) {
        null
    }
    private val isIntValue = valueField?.type == Int::class.javaPrimitiveType
    private val isStringValue = valueField?.type == String::class.java

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val constants = enumClass.enumConstants ?: return null
        return when (reader.peek()) {
            JsonToken.NUMBER -> {
                // A fractional number or one outside the Int range makes nextInt throw, and that
                // exception goes to the caller.
                val intValue = reader.nextInt()
                if (valueField != null && isIntValue) {
                    constants.find { valueField[it] == intValue }
                } else {
                    null
                }
            }
            JsonToken.STRING -> {
                val stringValue = reader.nextString()
                val byValue = when {
                    valueField != null && isIntValue -> {
                        // A quoted number such as "2" matches the constant whose value is 2;
                        // non-numeric text goes straight to the name fallback.
                        val intValue = stringValue.toIntOrNull()
                        if (intValue != null) {
                            constants.find { valueField[it] == intValue }
                        } else {
                            null
                        }
                    }
                    valueField != null && isStringValue -> {
                        constants.find { valueField[it] == stringValue }
                    }
                    else -> null
                }
                // Fall back to the constant name, with or without underscores
                byValue ?: constants.find {
                    // For example, "group_chat", "groupchat" or "GroupChat" all match a constant
                    // named GROUP_CHAT.
                    it.name.equals(stringValue, ignoreCase = true) ||
                        it.name.replace("_", "").equals(stringValue, ignoreCase = true)
                }
            }
            else -> {
                reader.skipValue()
                null
            }
        }
    }

    override fun write(out: JsonWriter, value: T?) {
        when {
            value == null -> out.nullValue()
            valueField != null -> {
                val fieldValue = valueField[value]
                // A field value of the wrong runtime type, including null, is written as an empty
                // string, as is any enum with no value field.
                when {
                    isIntValue && fieldValue is Int -> out.value(fieldValue)
                    isStringValue && fieldValue is String -> out.value(fieldValue)
                    else -> out.value("")
                }
            }
            else -> out.value("")
        }
    }
}
