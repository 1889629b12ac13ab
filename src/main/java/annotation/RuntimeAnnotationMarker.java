/*
 * Marker meta-annotation with no members, kept at runtime and allowed only on annotation types, as
 * stated by both its Java @Target and TargetedAnnotation.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@TargetedAnnotation(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface RuntimeAnnotationMarker {

}
