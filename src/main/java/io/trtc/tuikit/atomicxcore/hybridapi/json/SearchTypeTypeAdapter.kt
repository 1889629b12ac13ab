/*
 * Converts SearchType to and from JSON and always writes its numeric value. It accepts a number, a
 * numeric or name string, null, or an object with a value member. Tokens of any other kind are
 * skipped and give null.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.trtc.tuikit.atomicxcore.api.search.SearchType

/**
 * Custom adapter for SearchType to handle numeric or text values.
 */
class SearchTypeTypeAdapter : TypeAdapter<SearchType>() {
    /**
     * Tries a number first, then the exact name ignoring case, then the name with underscores
     * removed. For example, a constant named FOO_BAR matches "foobar" only on the third step.
     */
    private fun parseSearchType(raw: String): SearchType? {
        // Numeric text that parse rejects falls through to name matching.
        raw.toIntOrNull()?.let { intValue ->
            SearchType.parse(intValue)?.let { return it }
        }
        return SearchType.entries.find { it.name.equals(raw, ignoreCase = true) }
            ?: SearchType.entries.find { it.name.replace("_", "").equals(raw, ignoreCase = true) }
    }
    
    override fun write(out: JsonWriter, value: SearchType?) {
        if (value == null) {
            out.nullValue()
        } else {
            // A value read from a name string is written back as a number.
            out.value(value.value)
        }
    }
    
    override fun read(`in`: JsonReader): SearchType? {
        return when (`in`.peek()) {
            JsonToken.NUMBER -> {
                SearchType.parse(`in`.nextInt())
            }
            JsonToken.STRING -> {
                parseSearchType(`in`.nextString())
            }
            JsonToken.NULL -> {
                `in`.nextNull()
                null
            }
            JsonToken.BEGIN_OBJECT -> {
                // Handle object like {"value": 1}
                `in`.beginObject()
                var rawValue: Any? = null
                while (`in`.hasNext()) {
                    val key = `in`.nextName()
                    // If value appears twice, the later one overwrites the earlier. A value that
                    // is neither a number nor a string resets the result to null.
                    if (key == "value") {
                        when (`in`.peek()) {
                            JsonToken.NUMBER -> rawValue = `in`.nextInt()
                            JsonToken.STRING -> rawValue = `in`.nextString()
                            else -> {
                                `in`.skipValue()
                                rawValue = null
                            }
                        }
                    } else {
                        `in`.skipValue()
                    }
                }
                `in`.endObject()
                // Inside an object, strings count only when numeric; names are not matched here,
                // unlike top-level strings.
                when (rawValue) {
                    is Int -> SearchType.parse(rawValue)
                    is String -> rawValue.toIntOrNull()?.let { SearchType.parse(it) }
                    else -> null
                }
            }
            else -> {
                // Arrays, booleans and other tokens are skipped whole so the surrounding read can
                // continue.
                `in`.skipValue()
                null
            }
        }
    }
}
