/*
 * Runtime annotation for types, inherited by subclasses of an annotated class. It holds a key that
 * defaults to "_t" and a value string.
 */
package markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * TypeTag 类与接口的注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeTag {
    String key() default "_t";
    String value() default "";
}
