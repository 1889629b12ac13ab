// Stand-in for the Tencent IM SDK's V2TIMConversationManager: the logged-in user's conversations, unread counts and
// their listeners, from StandInServer.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        StandInServer.success(callback, StandInServer.totalUnread());
    }

    /** A page of count conversations from position nextSeq, the newest first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = StandInServer.conversationList();
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        StandInServer.success(callback,
                new V2TIMConversationResult(all.subList(from, to), to, to >= all.size()));
    }

    /** Sets a conversation to read ("c2c_" + user id or "group_" + group id); the timestamp and sequence are not used. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        StandInServer.markRead(conversationID);
        StandInServer.success(callback);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!StandInServer.conversationListeners.contains(listener)) {
            StandInServer.conversationListeners.add(listener);
        }
    }
}
