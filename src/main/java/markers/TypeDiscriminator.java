/*
 * Runtime-retained annotation for methods, fields and parameters. It carries a string value and a
 * useDiscriminator flag that defaults to false.
 */
package markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface TypeDiscriminator {
    String value() default "";

    boolean useDiscriminator() default false;
}
