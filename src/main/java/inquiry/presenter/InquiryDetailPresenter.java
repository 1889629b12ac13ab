/*
 * Presenter for a single inquiry's detail screen. Each request method reads the stored token, and
 * in some cases the account, through PreferenceUtil, logs its arguments and calls the matching
 * InquiryDetailModel method. Each callBack override passes the model's bean straight to
 * InquiryDetailView. The model is created in the constructor with this presenter as its callback.
 * All hospital requests send the fixed role string "doctor".
 */
package inquiry.presenter;

import static solrato.log.TraceLog.debug;

import android.content.Context;

import inquiry.InquiryDetailCallback;
import view.InquiryDetailView;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailOperationCallBackBean;
import solrato.mvp_model.inquiry.InquiryDetailModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 问诊详情请求数据与回调数据处理
 */

public class InquiryDetailPresenter extends BasePresenter implements InquiryDetailCallback {
    private InquiryDetailModel model;
    private InquiryDetailView view;

    /**
     * Context goes into the field inherited from BasePresenter.
     */
    public InquiryDetailPresenter(Context context, InquiryDetailView view) {
        this.context = context;//上下文
        this.view = view;//view接口
        //问诊详情的Model类
        model = new InquiryDetailModel(this);
    }




    /**
     * 医院的问诊操作回调
     * @param callbackBean
     */

    @Override
    public void callBackInquiryOperation(InquiryDetailOperationCallBackBean callbackBean) {
        view.callBackInquiryHospitalOper(callbackBean);
    }

    /**
     * 互联网医院接诊问诊
     */

    public void requestHospitalInquiry(int keyId, String diagnoseId) {
        // Receiving an inquiry sends only the token, not the account; keyId and diagnoseId
        // identify the inquiry.
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u4e92\u8054\u7f51\u533b\u9662\u63a5\u8bca\uff1a" + diagnoseId);

        model.requestInternetHospitalReceive(token, keyId, "doctor", diagnoseId);
    }

    /**
     * 获取服务器返回的问诊详情
     * @param diagnoseId
     */
    public void requestInquiryDetail(String diagnoseId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u8bf7\u6c42\u95ee\u8bca\u8be6\u60c5account\uff1a" + account);
        debug("\u8bf7\u6c42\u95ee\u8bca\u8be6\u60c5diagnoseId\uff1a" + diagnoseId);
        // This is the only detail request that sends the account. The group and id variants send
        // the token and the "doctor" role instead.
        model.requestInquiryDetail(account, token, diagnoseId);
    }

    /**
     * Looks up the detail by group id and passes the diagnoseId alongside it.
     */
    public void requestInquiryDetailByGroup(int groupid, String diagnoseId) {
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u4ee5\u7fa4\u7ec4ID\u83b7\u53d6\u95ee\u8bca\u8be6\u60c5\uff1a"+groupid);
        debug("\u4ee5\u7fa4\u7ec4ID\u83b7\u53d6\u95ee\u8bca\u8be6\u60c5\uff1a"+diagnoseId);
        model.requestHospitalInquiryDetailByGroupId(token, groupid,"doctor", diagnoseId);
    }

    public void requestInquiryDetailById(int keyId, String diagnoseId) {
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u95ee\u8bcaID\u83b7\u53d6\u95ee\u8bca\u8be6\u60c5\uff1a"+keyId);
        debug("\u95ee\u8bcaID\u83b7\u53d6\u95ee\u8bca\u8be6\u60c5\uff1a"+diagnoseId);
        // The keyId goes to a model method named for lookup by order number.
        model.requestHospitalInquiryDetailByOrderNo(token, keyId,"doctor", diagnoseId);
    }

    /**
     * 更新任务问诊的状态
     * @param inquiryId 问诊Id
     * @param type 状态类型
     */
    public void updateInquiryStatus(String inquiryId, int type)
    {
        // Uses the same account and token pair as requestInquiryDetail, plus the integer status
        // type to apply.
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        debug("\u8bf7\u6c42\u95ee\u8bca\u8be6\u60c5account\uff1a"+account);
        debug("\u8bf7\u6c42\u95ee\u8bca\u8be6\u60c5diagnoseId\uff1a"+inquiryId);
        debug("\u66f4\u65b0\u4efb\u52a1\u95ee\u8bca\u7684\u72b6\u6001type\uff1a"+type);
        model.updateInquiryStatus(account, token, inquiryId, type);
    }

    @Override
    public void callBackInquiryDetail(InquiryDetailCallbackBean callbackBean) {
        view.callBackInquiryDetail(callbackBean);
    }

    /**
     * 互联网医院回调
     * @param callbackBean
     */

    @Override
    public void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean callbackBean) {
        // The hospital-variant detail bean goes to its own view method, separate from
        // callBackInquiryDetail, so the view receives the two result shapes apart.
        view.callBackInquiryDetailHospital(callbackBean);
    }

    @Override
    public void callBackInquiryRefuseOrAccept(NotDataResponseBean callbackBean) {
        // A refusal or acceptance result is a NotDataResponseBean, which the view receives
        // unchanged.
        view.callBackInquiryRefuseOrAccept(callbackBean);
    }
}
