/*
 * Receives system message results. The clear, read and remove calls get only a status bean. The
 * type list, per-type info list and general message list each have their own bean.
 */
package personal.callbacks;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.personal.MessageListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;
import solrato.mvp_entitybean.personal.SystemMessagetypeListCallbackBean;

/****
 * 我的页面消息列表回调数据
 */
public interface MessageCallback {
    /**
     * The clear, read and remove results all carry only a no-data response bean.
     */
    void onClearAllSystemMessages(NotDataResponseBean responseBean);
    void onMarkMessageRead(NotDataResponseBean responseBean);
    void onRemoveSystemMessage(NotDataResponseBean responseBean);
    void onRemoveSystemMessageOfType(NotDataResponseBean responseBean);
    /**
     * Lists message types, whose entries the per-type calls above act upon.
     */
    void onSystemMessageTypeList(SystemMessagetypeListCallbackBean systemMessagetypeListCallbackBean);
    void onSystemMessageInfoList(SystemMessageInfoListCallbackBean systemMessageInfoListCallbackBean);
    void onMessageList(MessageListCallbackBean messageListCallbackBean);
}
