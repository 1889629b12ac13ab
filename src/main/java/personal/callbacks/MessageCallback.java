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
     * The A, M, E and K variants all carry only a no-data response bean.
     */
    void onMessageA(NotDataResponseBean responseBean);
    void onMessageM(NotDataResponseBean responseBean);
    void onMessageE(NotDataResponseBean responseBean);
    void onMessageK(NotDataResponseBean responseBean);
    /**
     * The type list and info list use separate bean types.
     */
    void onSystemMessageTypeList(SystemMessagetypeListCallbackBean systemMessagetypeListCallbackBean);
    void onSystemMessageInfoList(SystemMessageInfoListCallbackBean systemMessageInfoListCallbackBean);
    /**
     * Receives the message list.
     */
    void onMessageList(MessageListCallbackBean messageListCallbackBean);
}
