// Stand-in for the Tencent IM SDK's V2TIMMessageManager: the message history of StandInServer and the listeners of
// new messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, null, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(null, groupID, count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (or the newest when null), the newest first, as the SDK gives them. */
    private void history(String userID, String groupID, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = StandInServer.getHistory(V2TIMManager.getInstance().getLoginUser(), userID, groupID);
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
            if (lastMsg == null || all.get(i).seq < lastMsg.seq) {
                page.add(all.get(i));
            }
        }
        StandInServer.success(callback, page);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!StandInServer.msgListeners.contains(listener)) {
            StandInServer.msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        StandInServer.msgListeners.remove(listener);
    }
}
