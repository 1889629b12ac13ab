/*
 * Provides string keys for message action notifications, plus one shared INSTANCE. The private
 * constructor, type-only equality and fixed hash make all instances behave as one value.
 */
package io.trtc.tuikit.atomicxcore.impl.message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageActionNotifyKey {
    @NotNull public static final String DELETE = "message_delete";
    @NotNull public static final String REVOKE = "message_revoke";
    @NotNull public static final String EDIT = "message_edit";
    @NotNull public static final String PIN = "message_pin";
    @NotNull public static final String TRANSLATE = "message_translate";
    /**
     * This key and the history-cleared key below are the only ones here without the "message_"
     * prefix.
     */
    @NotNull public static final String VOICE_CONVERT_TO_TEXT = "voice_convert_to_text";
    @NotNull public static final String MEDIA_DOWNLOAD = "message_media_download";
    @NotNull public static final String MEDIA_DOWNLOAD_PROGRESS = "message_media_download_progress";
    @NotNull public static final String CHAT_HISTORY_MESSAGE_CLEARED = "onChatHistoryMessageCleared";
    /**
     * The constructor is private, so this field holds the only instance created in this class.
     */
    @NotNull public static final MessageActionNotifyKey INSTANCE = new MessageActionNotifyKey();

    private MessageActionNotifyKey() {
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageActionNotifyKey)) {
            return false;
        }
        // Any other MessageActionNotifyKey counts as equal, because the class has no fields to
        // compare.
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash stays consistent with equals, which treats every instance as the same.
        return 775501765;
    }

    @Override
    @NotNull
    public String toString() {
        return "MessageActionNotifyKey";
    }
}
