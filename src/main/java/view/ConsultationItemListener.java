package view;

import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;

/**
 * 咨询列表页面接收 ConsultationListPresenter 的结果
 */
public interface ConsultationItemListener {
    //咨询列表
    void onConsultationListLoaded(ConsultationListCallbackBean consultationListBean);
}
