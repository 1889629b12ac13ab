package experimental;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * 标记需要显式选择加入(opt-in)的 API，未选择加入时按错误处理
 */
@annotation.RuntimeAnnotation
@annotation.RetentionAnnotation(AnnotationRetention.BINARY)
@annotation.TargetedAnnotation(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
@java.lang.annotation.Documented()
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin(version = "1.3")
public @interface OptInError {
}
