package view;

import java.util.List;

import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;
import solrato.mvp_entitybean.inquiry.InquiryUserHistoryCallbackBean;

/**
 * 用户问诊历史页面
 */
public interface InquiryHistoryView {
    //用户问诊历史
    void onUserHistoryResult(int code, String msg, List<InquiryUserHistoryCallbackBean.DataBean> data);

    //安顿与互联网医院问诊历史
    void onHistoryAndunAndHospResult(int code, String msg, InquiryHistoryAndunAndHospBackBean bean);
}
