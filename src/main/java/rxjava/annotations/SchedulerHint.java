package rxjava.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime and also allowed on constructors. value is a plain String, so any text besides
 * the constants below is accepted. The io.reactivex: prefix marks the standard schedulers.
 */
@Documented
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SchedulerHint {
	/**
	 * No scheduler is used by this operator or type.
	 */
	String NONE = "none";
	/**
	 * A custom scheduler is used by this operator or type.
	 */
	String CUSTOM = "custom";
	/**
	 * The computation scheduler is used by this operator or type.
	 */
	String COMPUTATION = "io.reactivex:computation";
	/**
	 * The io scheduler is used by this operator or type.
	 */
	String IO = "io.reactivex:io";
	/**
	 * The new-thread scheduler is used by this operator or type.
	 */
	String NEW_THREAD = "io.reactivex:new-thread";
	/**
	 * The trampoline scheduler is used by this operator or type.
	 */
	String TRAMPOLINE = "io.reactivex:trampoline";
	/**
	 * The single scheduler is used by this operator or type.
	 */
	String SINGLE = "io.reactivex:single";

	/**
	 * Returns the kind of scheduler hint this operator or type uses.
	 * @return the kind of scheduler hint this operator or type uses.
	 */
	String value();
}
