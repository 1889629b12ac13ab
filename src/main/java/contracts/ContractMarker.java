/*
 * Marker for the contract DSL types: RequiresOptIn makes Kotlin callers opt in before use, and
 * CLASS retention keeps it in class files but hides it from runtime reflection.
 */
package contracts;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotation.RetentionAnnotation;
import annotation.RuntimeAnnotation;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

@RuntimeAnnotation
@RetentionAnnotation(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface ContractMarker {
}
