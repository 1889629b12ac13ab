/*
 * Receives the tapped session entry from the leave-a-message conversation list.
 */
package messagelistener;

import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;

/**
 * 留言会话列表条目点击
 */
public interface LeavingMessageListener {

    void onSessionItemClick(ConsultationListCallbackBean.DataBean.UserSessionListBean item);
}
