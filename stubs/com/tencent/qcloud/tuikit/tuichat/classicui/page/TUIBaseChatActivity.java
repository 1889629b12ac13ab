// Stand-in for TUIChat's chat screens (TUIBaseChatActivity and the two below): a plain screen that shows the chat's
// name and id (the "chatName", "chatId" extras), and its messages from the IM SDK stand-in, oldest first, adding
// those that arrive while it is open; opening it reads the conversation (its unread count goes to 0). A custom
// message registered with TUIChatService is shown by its own holder; any other one as its UTF-8 text.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class TUIBaseChatActivity extends Activity {
    /**
     * Read only once here; the real chat screen loads older messages page by page as the list is
     * scrolled up.
     */
    private static final int HISTORY_COUNT = 100;

    protected String chatId;
    private LinearLayout messageList;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (isThisChat(msg)) {
                addMessage(msg);
                markRead();
            }
        }
    };

    /** True for a group chat, false for a one-to-one chat. */
    protected abstract boolean isGroup();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tui_chat_activity);
        chatId = getIntent().getStringExtra("chatId");
        String chatName = getIntent().getStringExtra("chatName");
        ((TextView) findViewById(R.id.tui_chat_title)).setText(TextUtils.isEmpty(chatName) ? chatId : chatName);
        ((TextView) findViewById(R.id.tui_chat_id)).setText(chatId);
        messageList = findViewById(R.id.tui_chat_messages);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // The history comes newest first.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    addMessage(messages.get(i));
                }
            }

            @Override
            public void onError(int code, String desc) {
                android.util.Log.e("TUIChat", "load history failed, code=" + code + ", desc=" + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, HISTORY_COUNT, null, callback);
        }
        markRead();
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroy();
    }

    private boolean isThisChat(V2TIMMessage msg) {
        return isGroup() ? TextUtils.equals(chatId, msg.getGroupID())
                : msg.getGroupID() == null && TextUtils.equals(chatId, msg.getUserID());
    }

    private void markRead() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                (isGroup() ? "group_" : "c2c_") + chatId, 0, 0, null);
    }

    private void addMessage(V2TIMMessage msg) {
        // A registered custom message is shown by its own holder.
        View custom = msg.getCustomElem() != null
                ? TUIChatService.createMessageView(messageList, msg, messageList.getChildCount()) : null;
        if (custom != null) {
            messageList.addView(custom);
            return;
        }
        String text = msg.getTextElem() != null ? msg.getTextElem().getText()
                : new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8);
        TextView row = new TextView(this);
        row.setText(msg.getSender() + "：" + text);
        row.setPadding(0, 8, 0, 8);
        messageList.addView(row);
    }
}
