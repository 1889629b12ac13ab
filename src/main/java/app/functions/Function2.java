/*
 * Kotlin Function type whose invoke takes two arguments and returns R.
 */
package app.functions;

public interface Function2<A1, A2, R> extends kotlin.Function<R> {
    R invoke(A1 p1, A2 p2);
}
