/*
 * Marker annotation with no members, applicable only to type declarations. It is kept in class
 * files but not loaded for runtime reflection.
 */
package parcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import annotation.RetentionAnnotation;
import annotation.TargetedAnnotation;

/**
 * The Kotlin BINARY retention and CLASS target mirror the Java RetentionPolicy.CLASS and
 * ElementType.TYPE below; change them in pairs.
 */
@RetentionAnnotation(AnnotationRetention.BINARY)
@TargetedAnnotation(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BinaryClassMarker {
}
