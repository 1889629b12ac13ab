/*
 * Declares a type-use annotation holding one optional string value that defaults to empty, so a
 * bare use needs no argument; class-file retention only.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@java.lang.annotation.Documented()
@java.lang.annotation.Retention(value = RetentionPolicy.CLASS)
@java.lang.annotation.Target(value = {ElementType.TYPE_USE})
public @interface TypeValue {
    @NotNull
    String value() default "";
}
