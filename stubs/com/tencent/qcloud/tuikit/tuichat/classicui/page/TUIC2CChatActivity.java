// Stand-in for TUIChat's TUIC2CChatActivity: the one-to-one chat screen (see TUIBaseChatActivity).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

public class TUIC2CChatActivity extends TUIBaseChatActivity {
    @Override
    protected boolean isGroup() {
        return false;
    }
}
