// Stand-in for TUIChat's TUIGroupChatActivity: the group chat screen (see TUIBaseChatActivity).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

public class TUIGroupChatActivity extends TUIBaseChatActivity {
    @Override
    protected boolean isGroup() {
        return true;
    }
}
