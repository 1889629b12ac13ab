// Stand-in for TUIConversation's CustomInterfaces: what the conversation presenter tells the screen that hosts the
// list: the number of conversations shown, and that a conversation was deleted.
package com.tencent.qcloud.tuikit.tuiconversation.interfaces;

public interface CustomInterfaces {
    void sessionsNumberCallBack(int totalUnreadCount);

    void deleteSessionCallBack();
}
