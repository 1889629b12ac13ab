/*
 * Marker for any use of a type, written to the class file but not kept at runtime, and tagged for
 * Kotlin with BINARY retention and a TYPE target.
 */
package app.parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotation.RetentionAnnotation;
import annotation.TargetedAnnotation;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE_USE)
@RetentionAnnotation(AnnotationRetention.BINARY)
@TargetedAnnotation(allowedTargets = AnnotationTarget.TYPE)
public @interface TypeUseMarker {
}
