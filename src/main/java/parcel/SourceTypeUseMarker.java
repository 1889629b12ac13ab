/*
 * Marker annotation with no members, placed on type uses and discarded when compiling.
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
 * Kotlin SOURCE and TYPE mirror the Java SOURCE retention and TYPE_USE target below, so the two
 * sides must change together.
 */
@RetentionAnnotation(AnnotationRetention.SOURCE)
@TargetedAnnotation(allowedTargets = AnnotationTarget.TYPE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface SourceTypeUseMarker {
}
