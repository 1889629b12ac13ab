/*
 * Callback that delivers a selected session list item together with its position.
 */
package app.ui.callbacks;

import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;

public interface SessionSelectListener {
    void onSessionSelected(ConsultationListCallbackBean.DataBean.UserSessionListBean sessionItem,int position);
}
