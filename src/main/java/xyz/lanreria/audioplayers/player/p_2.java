/*
 * Holds only a private int constant equal to Integer.MIN_VALUE.
 */
package xyz.lanreria.audioplayers.player;

public final class p_2 {
    private static final int a = -2147483648;
}
