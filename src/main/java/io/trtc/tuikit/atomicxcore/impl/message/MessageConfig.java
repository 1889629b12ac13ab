/*
 * Holds one private message count constant, set to 10.
 */
package io.trtc.tuikit.atomicxcore.impl.message;

public final class MessageConfig {

    private static final int MAX_COUNT = 10;
}
