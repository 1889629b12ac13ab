/*
 * Receives consultation relation data and hospital inquiry detail, plus a NotDataResponseBean for
 * responses that carry only a status.
 */
package personal.callbacks;

import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.personal.ConsulationRelationParam;

/****
 * 问诊关系回调
 */
public interface ConsulationRelationCallback {
    void onConsulationRelation(ConsulationRelationParam consulationRelationParam);
    void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean);
    void onConsulationNoData(NotDataResponseBean noDataBean);
}
