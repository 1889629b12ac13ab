/*
 * Marker for any use of a type that the compiler discards, so it never reaches the class file; the
 * Kotlin tags likewise name SOURCE retention and a TYPE target.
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

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
@RetentionAnnotation(AnnotationRetention.SOURCE)
@TargetedAnnotation(allowedTargets = AnnotationTarget.TYPE)
public @interface TypeUseSourceMarker {
}
