/*
 * Kotlin Function type whose invoke takes no arguments and returns R.
 */
package app.functions;

public interface ZeroArgFunction<R> extends kotlin.Function<R> {
    R invoke();
}
