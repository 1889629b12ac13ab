/*
 * Provides the conversation notification key strings on one shared instance, and the private
 * constructor keeps that field the only instance created here.
 */
package io.trtc.tuikit.atomicxcore.impl.conversation;

/**
 * 会话通知的 key 常量。
 */
public final class ConversationNotifyKey {
    private ConversationNotifyKey() {}

    /** 单例实例。 */
    public static final ConversationNotifyKey instance = new ConversationNotifyKey();

    /** 会话免打扰状态变更通知。 */
    public static final String conversationMutedChanged = "onConversationMutedChanged";
    /** 会话历史消息清空通知。 */
    public static final String conversationHistoryMessageCleared = "onConversationHistoryMessageCleared";

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any ConversationNotifyKey equals any other, so hashCode returns one fixed value to stay
        // consistent with equals.
        return other instanceof ConversationNotifyKey;
    }

    @Override
    public int hashCode() {
        return -379633811;
    }

    @Override
    public String toString() {
        return "ConversationNotifyKey";
    }
}
