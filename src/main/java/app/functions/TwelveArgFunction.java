/*
 * Kotlin Function type whose invoke takes twelve typed arguments and returns R.
 */
package app.functions;

public interface TwelveArgFunction<A1, A2, A3, A4, A5, A6, A7, A8, A9, A10, A11, A12, R> extends kotlin.Function<R> {
    R invoke(A1 p1, A2 p2, A3 p3, A4 p4, A5 p5, A6 p6, A7 p7, A8 p8, A9 p9, A10 p10, A11 p11, A12 p12);
}
