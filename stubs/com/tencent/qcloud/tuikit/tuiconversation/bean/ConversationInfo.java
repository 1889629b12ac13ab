// Stand-in for TUIConversation's ConversationInfo (com.tencent.qcloud.tuikit.tuiconversation.bean): one row of the
// conversation list, made from a V2TIMConversation of the IM SDK stand-in.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class ConversationInfo {
    private final String conversationId;
    private final String id;
    private final boolean group;
    private final String title;
    private final int unRead;
    private final String lastMessage;
    private final boolean markFold;

    public ConversationInfo(V2TIMConversation conversation) {
        conversationId = conversation.getConversationID();
        group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        id = group ? conversation.getGroupID() : conversation.getUserID();
        title = conversation.getShowName();
        unRead = conversation.getUnreadCount();
        V2TIMMessage msg = conversation.getLastMessage();
        if (msg == null) {
            lastMessage = "";
        } else if (msg.getTextElem() != null) {
            lastMessage = msg.getTextElem().getText();
        } else {
            lastMessage = new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8);
        }
        // The IM SDK stand-in marks no conversation as folded.
        markFold = false;
    }

    public String getConversationId() {
        return conversationId;
    }

    /** The group id of a group conversation, the peer's user id of a one-to-one one. */
    public String getId() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public boolean isMarkFold() {
        return markFold;
    }

    @Override
    public String toString() {
        return "ConversationInfo{conversationId='" + conversationId + "', id='" + id + "', isGroup=" + group
                + ", title='" + title + "', unRead=" + unRead + ", lastMessage='" + lastMessage
                + "', markFold=" + markFold + "}";
    }
}
