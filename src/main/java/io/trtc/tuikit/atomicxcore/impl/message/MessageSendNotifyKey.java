/*
 * Provides string keys for the stages of sending a message, from begin through progress to success
 * or failure, plus one shared INSTANCE.
 */
package io.trtc.tuikit.atomicxcore.impl.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageSendNotifyKey {
    @NotNull public static final String SEND_BEGIN = "onMessageSendBegin";
    @NotNull public static final String SEND_PROGRESS = "onMessageSendProgress";
    @NotNull public static final String SEND_SUCCESS = "onMessageSendSuccess";
    @NotNull public static final String SEND_FAILED = "onMessageSendFailed";
    /**
     * The private constructor means this field holds the only instance made here.
     */
    @NotNull public static final MessageSendNotifyKey INSTANCE = new MessageSendNotifyKey();

    private MessageSendNotifyKey() {
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageSendNotifyKey)) {
            return false;
        }
        // Equality depends only on the type, because the class has no state.
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash matches equals, which makes all instances equal.
        return 1846099955;
    }

    @Override
    @NotNull
    public String toString() {
        return "MessageSendNotifyKey";
    }
}
