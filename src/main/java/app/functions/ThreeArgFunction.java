/*
 * Kotlin Function type whose invoke takes three arguments and returns R.
 */
package app.functions;

public interface ThreeArgFunction<A1, A2, A3, R> extends kotlin.Function<R> {
    R invoke(A1 p1, A2 p2, A3 p3);
}
