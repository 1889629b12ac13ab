/*
 * Meta-annotation for annotation types that records a Kotlin AnnotationRetention value. It is
 * itself kept at runtime and limited to annotation classes. When a use omits value, it reads as
 * RUNTIME.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * <p>RetentionAnnotation 描述:  注解元注解，指定注解的保留策略
 */
@TargetedAnnotation(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.ANNOTATION_TYPE})
public @interface RetentionAnnotation {
    AnnotationRetention value() default AnnotationRetention.RUNTIME;
}
