/*
 * Kotlin Function type whose invoke takes six arguments and returns R.
 */
package app.functions;

public interface SixArgFunction<A1, A2, A3, A4, A5, A6, R> extends kotlin.Function<R> {
    R invoke(A1 p1, A2 p2, A3 p3, A4 p4, A5 p5, A6 p6);
}
