/*
 * Builds an EnumIntAdapter for any enum type that declares an Int or Integer field named value.
 * For every other type it returns null, so Gson falls back to its other adapters.
 */
package gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

object EnumIntAdapterFactory : TypeAdapterFactory {
	@Suppress("UNCHECKED_CAST")
	override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
		val rawType = type.rawType
		if (!rawType.isEnum) return null
		
		// 检查是否有 value 字段
		val valueField = try {
			rawType.getDeclaredField("value").also {
				it.isAccessible = true
			}
		} catch (e: NoSuchFieldException) {
			return null
		}
		
		// 检查 value 字段是否是 Int 类型
		if (valueField.type != Int::class.javaPrimitiveType && 
		    valueField.type != Int::class.javaObjectType) {
			return null
		}
		
		val enumConstants = rawType.enumConstants ?: return null
		val valueToConstant = HashMap<Int, Any?>()
		// If two constants share a value, the later one overwrites the earlier one in the map.
		enumConstants.forEach {
			(valueField.get(it) as Int?)?.let { v -> valueToConstant[v] = it }
		}
		
		// The first declared constant becomes the default for unknown numbers.
		return EnumIntAdapter(valueField, valueToConstant, enumConstants[0]) as TypeAdapter<T>
	}
}
