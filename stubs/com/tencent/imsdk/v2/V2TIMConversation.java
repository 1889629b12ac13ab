// Stand-in for the Tencent IM SDK's V2TIMConversation: one conversation of a user, with its unread count and last
// message, as StandInServer keeps it.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    int type;
    String userID;
    String groupID;
    String showName;
    int unreadCount;
    V2TIMMessage lastMessage;

    /** "c2c_" + the peer's user id, or "group_" + the group id, as the SDK names them. */
    public String getConversationID() {
        return type == V2TIM_GROUP ? "group_" + groupID : "c2c_" + userID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    V2TIMConversation copy() {
        V2TIMConversation c = new V2TIMConversation();
        c.type = type;
        c.userID = userID;
        c.groupID = groupID;
        c.showName = showName;
        c.unreadCount = unreadCount;
        c.lastMessage = lastMessage;
        return c;
    }
}
