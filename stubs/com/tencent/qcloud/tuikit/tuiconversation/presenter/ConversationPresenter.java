// Stand-in for TUIConversation's ConversationPresenter: loads the logged-in user's conversations from the IM SDK
// stand-in into its ConversationLayout, reloads them on every change it listens to, and tells the hosting screen
// (CustomInterfaces) how many conversations there are.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.CustomInterfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the first page of up to 100 conversations is read, with no paging; TUIConversation's
 * presenter loads further pages as the list scrolls.
 */
public class ConversationPresenter {
    private static final int PAGE_COUNT = 100;

    private final Context context;
    private final CustomInterfaces customInterfaces;
    private ConversationLayout layout;
    /** Kept as the screen sets it; the stand-in lists every conversation whatever the type. */
    private int showType;

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversation();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversation();
        }
    };

    public ConversationPresenter(Context context, CustomInterfaces customInterfaces) {
        this.context = context;
        this.customInterfaces = customInterfaces;
    }

    public void setConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setLayout(ConversationLayout layout) {
        this.layout = layout;
    }

    public void loadConversation() {
        V2TIMManager.getConversationManager().getConversationList(0, PAGE_COUNT,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        List<ConversationInfo> list = new ArrayList<>();
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            list.add(new ConversationInfo(conversation));
                        }
                        if (layout != null) {
                            layout.onConversationLoaded(list);
                        }
                        if (customInterfaces != null) {
                            customInterfaces.sessionsNumberCallBack(list.size());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        android.util.Log.e("ConversationPresenter", "load conversation failed, code=" + code
                                + ", desc=" + desc);
                    }
                });
    }
}
