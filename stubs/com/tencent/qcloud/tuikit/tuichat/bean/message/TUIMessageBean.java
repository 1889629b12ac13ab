// Stand-in for TUIChat's TUIMessageBean (com.tencent.qcloud.tuikit.tuichat.bean.message): the base of a message as
// the chat shows it; the app's custom card beans extend it and parse their V2TIMMessage in onProcessMessage.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    private V2TIMMessage v2TIMMessage;
    private String groupId;
    private String extra;

    /** Takes the message's common fields (its group) and lets the subclass parse it. */
    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        this.groupId = v2TIMMessage.getGroupID();
        onProcessMessage(v2TIMMessage);
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The quote shown when the message is replied to; none unless the subclass names one. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);
}
