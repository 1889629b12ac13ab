/*
 * Marker annotation with no members, placed on type uses. It is kept in class files but not loaded
 * for runtime reflection.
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
 * Kotlin BINARY and TYPE mirror the Java CLASS retention and TYPE_USE target below, so the two
 * sides must change together.
 */
@RetentionAnnotation(AnnotationRetention.BINARY)
@TargetedAnnotation(allowedTargets = AnnotationTarget.TYPE)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE_USE)
public @interface BinaryTypeUseMarker {
}
