package rxjava.annotations;

import io.reactivex.rxjava3.annotations.BackpressureKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the backpressure kind be read by reflection from annotated methods and
 * types.
 */
@Documented
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BackpressureMode {
	/**
	 * Allows specifying the handling scenario of backpressured values.
	 * @return the backpressure kind
	 */
	BackpressureKind value();
}
