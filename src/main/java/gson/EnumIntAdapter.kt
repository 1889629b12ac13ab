/*
 * Gson adapter that writes an enum constant as the Int in its value field, reads an Int back
 * through a value-to-constant map, and keeps JSON null as null.
 */
package gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

class EnumIntAdapter<T>(
	private val valueField: Field,
	private val valueToConstant: HashMap<Int, T>,
	private val defaultConstant: T
) : TypeAdapter<T?>() {
	override fun read(reader: JsonReader): T? {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull()
			return null
		}

		val value = reader.nextInt()
		// Unknown numbers map to defaultConstant, not to null.
		return valueToConstant[value] ?: defaultConstant
	}

	override fun write(out: JsonWriter, value: T?) {
		if (value == null) {
			out.nullValue()
		} else {
			out.value(valueField.get(value) as Int?)
		}
	}
}
