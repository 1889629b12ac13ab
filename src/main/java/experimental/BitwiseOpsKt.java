/*
 * Provides bitwise invert, and, or and xor for byte and for short values as private static
 * helpers. Java widens both operands to int before any bitwise operator, so each method computes
 * in int and casts back, keeping only the low 8 or 16 bits.
 */
package experimental;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class BitwiseOpsKt {
    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final byte invert(byte b) {
        // XOR with -1 flips every bit; for b = 5 (00000101) the int result is -6, and the cast
        // keeps 11111010, which is -6 as a byte.
        return (byte) (b ^ -1);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final byte and(byte b, byte b2) {
        return (byte) (b & b2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final byte or(byte b, byte b2) {
        return (byte) (b | b2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final byte xor(byte b, byte b2) {
        return (byte) (b ^ b2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final short invert(short s) {
        // The same flip for 16 bits: s = 0 gives -1, and s = -1 gives 0.
        return (short) (s ^ -1);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final short and(short s, short s2) {
        return (short) (s & s2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final short or(short s, short s2) {
        return (short) (s | s2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    private static final short xor(short s, short s2) {
        return (short) (s ^ s2);
    }
}
