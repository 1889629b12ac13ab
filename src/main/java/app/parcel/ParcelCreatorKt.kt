/*
 * Reads the static CREATOR field of class T by reflection and returns it as its
 * Parcelable.Creator.
 */
package app.parcel

import android.os.Parcelable

/**
 * Returns [Parcelable.Creator] field for class [T]
 */
public inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
	// A missing field throws NoSuchFieldException, and a null or non-Creator value throws
	// IllegalArgumentException.
	return requireNotNull(
		value = T::class.java.getDeclaredField("CREATOR").get(null) as? Parcelable.Creator<T>,
		lazyMessage = { "Could not access CREATOR field in class ${T::class.simpleName}" }
	)
}
