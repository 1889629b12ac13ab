package view;

import solrato.mvp_entitybean.inquiry.InquiryListCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryListHospitalCallbackBean;

/**
 * 问诊列表页面（工作台我的问诊、问诊历史）接收 InquiryListPresenter 的结果
 */
public interface InquiryListView {
    //任务问诊列表（安顿）
    void onInquiryCountLoaded(int code, String msg, InquiryListCallbackBean callbackBean);

    //任务问诊状态更新结果
    void onInquiryRequestFailed(int code, String msg);

    //互联网医院接诊列表
    void onInquiryListLoaded(InquiryListHospitalCallbackBean callbackBean);

    //互联网医院接诊列表（仅用于待接诊数量）
    void onPendingCountLoaded(InquiryListHospitalCallbackBean callbackBean);
}
