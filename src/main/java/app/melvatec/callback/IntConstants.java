/*
 * Two shared static ints, 1 and 14, not final and so reassignable.
 */
package app.melvatec.callback;

public class IntConstants {
    public static int firstValue = 1;
    public static int secondValue = 14;
}
