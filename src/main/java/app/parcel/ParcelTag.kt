/*
 * Declares a repeatable marker annotation for classes and properties that is kept only in source.
 */
package app.parcel

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(
	AnnotationTarget.CLASS,
	AnnotationTarget.PROPERTY
)
public annotation class ParcelTag
