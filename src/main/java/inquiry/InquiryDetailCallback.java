package inquiry;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailOperationCallBackBean;

/**
 * @描述: 图文问诊详情
 */
public interface InquiryDetailCallback {

    //图文详情回调
    void    callBackInquiryDetail(InquiryDetailCallbackBean inquiryDetailCallbackBean);

    //图文已读接受拒绝回调
    void callBackInquiryOperation(InquiryDetailOperationCallBackBean inquiryDetailOperationCallBackBean);

    //获取医院列表回调
    void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean);

    //取消,拒绝医院
    void   callBackInquiryRefuseOrAccept(NotDataResponseBean notDataResponseBean);
}
