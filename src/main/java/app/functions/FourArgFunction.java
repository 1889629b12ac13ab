/*
 * Kotlin Function type whose invoke takes four arguments and returns R.
 */
package app.functions;

public interface FourArgFunction<A1, A2, A3, A4, R> extends kotlin.Function<R> {
    R invoke(A1 p1, A2 p2, A3 p3, A4 p4);
}
