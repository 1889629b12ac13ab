// Stand-in for TUIConversation's ConversationLayout: the view (named in the app's layouts) that holds the
// conversation list and shows what its ConversationPresenter loads.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.List;

public class ConversationLayout extends FrameLayout {
    private final ConversationListLayout conversationList;
    private ConversationPresenter presenter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ConversationPresenter presenter) {
        this.presenter = presenter;
        presenter.setLayout(this);
    }

    /** Loads the list once; the presenter reloads it whenever the conversations change. */
    public void initDefault() {
        if (presenter != null) {
            presenter.loadConversation();
        }
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Sets the folded conversations to read. */
    public void clearUnreadStatusOfFoldItem() {
        for (ConversationInfo info : conversationList.getDataSource()) {
            if (info.isMarkFold() && info.getUnRead() > 0) {
                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                        info.getConversationId(), 0, 0, null);
            }
        }
    }

    /** The presenter hands over a freshly loaded list. */
    public void onConversationLoaded(List<ConversationInfo> list) {
        conversationList.setDataSource(list);
    }
}
