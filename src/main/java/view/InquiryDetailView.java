package view;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailOperationCallBackBean;

/**
 * 问诊详情页面接收 InquiryDetailPresenter 的结果
 */
public interface InquiryDetailView {
    //安顿问诊详情
    void callBackInquiryDetail(InquiryDetailCallbackBean callbackBean);

    //互联网医院问诊详情
    void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean callbackBean);

    //互联网医院接诊、拒绝、结束问诊的结果
    void callBackInquiryHospitalOper(InquiryDetailOperationCallBackBean callbackBean);

    //安顿问诊接受、拒绝的结果
    void callBackInquiryRefuseOrAccept(NotDataResponseBean callbackBean);
}
