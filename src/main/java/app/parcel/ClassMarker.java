/*
 * Marker annotation for type declarations, written to the class file but not kept at runtime, and
 * also tagged for Kotlin with BINARY retention and a CLASS target.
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
@Target(ElementType.TYPE)
@RetentionAnnotation(AnnotationRetention.BINARY)
@TargetedAnnotation(allowedTargets = AnnotationTarget.CLASS)
public @interface ClassMarker {
}
