package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotation.RetentionAnnotation;
import annotation.RuntimeAnnotation;
import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

/**
 * 需要显式选择启用的API标记
 */
@RuntimeAnnotation
@RetentionAnnotation(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn(
        level = RequiresOptIn.Level.WARNING
)
@SinceKotlin(version = "1.4")
public @interface ExperimentalMarker14 {

}
