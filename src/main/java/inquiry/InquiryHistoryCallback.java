package inquiry;

import solrato.mvp_entitybean.inquiry.InquiryHistoryAndunAndHospBackBean;

/**
 * 问诊单历史记录返回接口
 */
public interface InquiryHistoryCallback {

    //问诊历史记录已无数据，查询医院
    void   callBackInquiryHistory(InquiryHistoryAndunAndHospBackBean inquiryHistoryAndunAndHospBackBean);

}
