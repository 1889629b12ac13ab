package callback;

import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.personal.ConsulationRelationParam;

/**
 * 消息详情页面接收 InquiryPresenter 的结果
 */
public interface MessageDetailView {
    //更新消息读取状态
    void onMessageStatusUpdated(int code, String message);

    //咨询关联参数
    void onConsultationRelation(ConsulationRelationParam bean);

    //互联网医院问诊详情
    void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean bean);
}
