/*
 * Runtime-retained, documented meta-annotation that lists the Kotlin targets an annotation type
 * may apply to; it annotates itself and RuntimeAnnotation with ANNOTATION_CLASS.
 */
package annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

/**
 * <p>TargetedAnnotation 描述: 注解元注解，指定注解可用的目标
 */
@RuntimeAnnotation
@TargetedAnnotation(allowedTargets = {AnnotationTarget.ANNOTATION_CLASS})
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.ANNOTATION_TYPE})
public @interface TargetedAnnotation {
    // Has no default, so every use must supply at least an explicit array of targets.
    AnnotationTarget[] allowedTargets();
}
