/*
 * Source-only marker that the compiler discards; its empty Java target lets no Java declaration
 * carry it, while the Kotlin tags name SOURCE retention and a PROPERTY target.
 */
package app.parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotation.RetentionAnnotation;
import annotation.TargetedAnnotation;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target({})
@RetentionAnnotation(AnnotationRetention.SOURCE)
@TargetedAnnotation(allowedTargets = AnnotationTarget.PROPERTY)
public @interface SourceOnlyMarker {
}
