package inquiry;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;

/**
 * @描述: 问诊列表已无数据
 */
public interface InquiryListCallback {

    //已无数据，请求医院
    void   callBackInquiryHospitalList(InquiryListHospitalCallbackBean inquiryListHospitalCallbackBean);

    //已无更多数据
    void   callBackInquiryListNoData(NotDataResponseBean notDataResponseBean);

    //下拉请求数据
    void callBackInquiryList(InquiryListCallbackBean inquiryListCallbackBean);

    //下拉请求医院
    void  callBackInquiryHospitalRefresh(InquiryListHospitalCallbackBean inquiryListHospitalCallbackBean);
}
