/*
 * Marker meta-annotation with no members, kept at runtime and allowed only on annotation types, as
 * both its Java @Target and its TargetedAnnotation declare.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@TargetedAnnotation(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.ANNOTATION_TYPE})
public @interface RuntimeAnnotation {

}
