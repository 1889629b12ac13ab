/*
 * Marker annotation with no members that is discarded when compiling, leaving nothing in class
 * files.
 */
package parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import annotation.RetentionAnnotation;
import annotation.TargetedAnnotation;

@RetentionAnnotation(AnnotationRetention.SOURCE)
@TargetedAnnotation(allowedTargets = AnnotationTarget.PROPERTY)
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceOnlyMarker {
}
