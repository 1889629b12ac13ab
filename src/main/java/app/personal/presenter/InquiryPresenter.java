/*
 * Drives the consultation detail screen. It sends accept-consultation, detail and message-state
 * requests through a ConsultationModel and relays the replies to a MessageDetailView. The
 * presenter registers itself as the model's callback, so replies arrive in the three callback
 * methods below. The status-only reply also keeps the unread message count in doctor preferences
 * in step: on a 200 code the count is decremented before the view is told.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.ConsulationRelationCallback;

import callback.MessageDetailView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.personal.ConsulationRelationParam;
import solrato.mvp_model.personal.ConsultationModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 问诊详情
 */
public class InquiryPresenter extends BasePresenter implements ConsulationRelationCallback {

    private ConsultationModel model;
    private MessageDetailView view;

    public InquiryPresenter(Context context, MessageDetailView view) {
        super.context = context;
        this.view = view;
        model = new ConsultationModel(this);
    }

    /**
     * 接诊
     * @param id  患者ID
     */
    public void requestRelation(String id){
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("咨询页面相关参数:"+account);
        TraceLog.d("咨询页面相关参数:"+id);
        // The stored account and token go out with the patient id.
        model.updateConsultationRelation(account,token,id);
    }
    /**
     * 咨询问诊详情
     * @param id 问诊ID
     */
    public void requestInquiryDetail(int id,String statue){
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("问诊ID获取问诊详情："+id);
        TraceLog.d("问诊ID获取问诊详情："+statue);
        // Only the token is sent, with the role fixed as doctor; statue is forwarded as given.
        model.getInquiryDetailHospital(token,id,"doctor",statue);
    }

    /**
     * 更新消息状态
     * @param messageId 消息ID
     */
    public  void requestPatientCount(int messageId){
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("帐号2+"+account);
        TraceLog.d("帐号4+"+messageId);
        // The stored credentials go out with the message id.
        model.updateMessageState(account,token,messageId);
    }

    /**
     * 接诊
     * @param consulationRelationParam
     */
    @Override
    public void onConsulationRelation(ConsulationRelationParam consulationRelationParam) {
        view.onConsultationRelation(consulationRelationParam);
    }

    /**
     * 询诊回调
     * @param inquiryDetailHospitalCallbackBean
     */
    @Override
    public void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean) {
        view.callBackInquiryDetailHospital(inquiryDetailHospitalCallbackBean);
    }

    /**
     * 更新消息状态回调，成功时未读消息数减一
     */
    @Override
    public void onConsulationNoData(NotDataResponseBean notDataResponseBean) {
        // Any code other than 200 is reported to the view without touching the stored count.
        if (notDataResponseBean.getCode() != 200) {
            view.onMessageStatusUpdated(notDataResponseBean.getCode(),notDataResponseBean.getMessage());
        }else {
            int unreadMessagecount = PreferenceUtil.getDoctorInt("unreadMessageCount");
            TraceLog.d("消息详情1------"+unreadMessagecount);
            // A stored count of 3 becomes 2; no lower bound is applied, so a stored 0 becomes -1.
            unreadMessagecount--;
            TraceLog.d("消息详情2------"+unreadMessagecount);
            PreferenceUtil.putDoctorInt("unreadMessageCount",unreadMessagecount);
            // The view gets the same code and message in both branches, so it must check the code
            // itself.
            view.onMessageStatusUpdated(notDataResponseBean.getCode(),notDataResponseBean.getMessage());
        }
    }
}
