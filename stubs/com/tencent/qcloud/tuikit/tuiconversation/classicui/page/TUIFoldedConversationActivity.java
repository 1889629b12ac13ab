// Stand-in for TUIConversation's TUIFoldedConversationActivity: the screen of the folded conversations; the IM SDK
// stand-in folds none, so it shows its title over an empty list.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TUIFoldedConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("折叠的群聊");
        title.setTextSize(18);
        root.addView(title);
        setContentView(root);
    }
}
