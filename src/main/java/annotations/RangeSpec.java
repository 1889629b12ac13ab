/*
 * Declares a type-use annotation carrying two long bounds; neither has a default, so every use
 * must give both from and to.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注取值范围 [from, to]
 */
@java.lang.annotation.Documented()
@java.lang.annotation.Retention(value = RetentionPolicy.CLASS)
@java.lang.annotation.Target(value = {ElementType.TYPE_USE})
public @interface RangeSpec {
    long from();

    long to();
}
