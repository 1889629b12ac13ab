/*
 * Kotlin Function type whose invoke takes one argument and returns R.
 */
package app.functions;

public interface Callback<A1, R> extends kotlin.Function<R> {
    R invoke(A1 p1);
}
