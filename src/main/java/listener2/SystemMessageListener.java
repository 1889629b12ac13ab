package listener2;

import solrato.mvp_entitybean.personal.SystemMessageInfoListCallbackBean;

/**
 * 系统消息列表监听
 */
public interface SystemMessageListener {
    /**
     * 监听删除对应系统消息
     */
    void onItemDelete(SystemMessageInfoListCallbackBean.DataBean data, int position);

    /**
     * 监听 消息单击
     */
    void onItemClick(SystemMessageInfoListCallbackBean.DataBean data, int position);
}
