/*
 * Loads inquiry details and sends accept or refuse decisions using two API holders.
 * SystemApiHolder serves diagnose records identified by account and token, and DoctorApiHolder
 * serves internet hospital inquiries identified by userId and accountId. All five requests run on
 * a new thread and report on the Android main thread to one InquiryDetailCallback, set in the
 * constructor. A failure becomes a bean with code -1 and the exception message; hospital beans
 * take the message through setMsg, the others through setMessage. The two hospital detail lookups
 * share callBackInquiryDetailHospital, so that method alone does not show which lookup answered.
 */
package solrato.mvp_model.inquiry;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import inquiry.InquiryDetailCallback;

import app.api.DoctorApiHolder;
import app.api.SystemApiHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailOperationCallBackBean;

/**
 * Discription:问诊详情model
 **/
public class InquiryDetailModel {

    /**
     * The receiver for every result here; four of its methods are used, one per result type.
     */
    private InquiryDetailCallback callback;

    public InquiryDetailModel(InquiryDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * 安顿问诊详情
     */
    public void requestInquiryDetail(String account, String token, String diagnoseId) {
        // diagnoseId is passed as a String without checks, and the result goes to
        // callBackInquiryDetail.
        SystemApiHolder.getInstance().selectUserDiagnose(account, token, diagnoseId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryDetailCallbackBean>() {
                    @Override
                    public void call(InquiryDetailCallbackBean inquiryDetailCallbackBean) {
                        // This logs only that a reply arrived. The bean's code is not read, so a
                        // reply carrying a server error code is logged the same way.
                        TraceLog.debug("请求安顿问诊详情成功");
                        callback.callBackInquiryDetail(inquiryDetailCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the other requests, this one does not log the exception message;
                        // the message reaches the view only through the bean.
                        TraceLog.debug("请求安顿问诊详情失败");
                        throwable.printStackTrace();
                        InquiryDetailCallbackBean inquiryDetailCallbackBean = new InquiryDetailCallbackBean();
                        inquiryDetailCallbackBean.setCode(-1);
                        inquiryDetailCallbackBean.setMessage(throwable.getMessage());
                        callback.callBackInquiryDetail(inquiryDetailCallbackBean);
                    }
                });
    }

    /**
     * 以群组ID获取互联网医院问诊详情
     */
    public void requestHospitalInquiryDetailByGroupId(String userId, int accountId, String token, String groupId) {
        // Looks the inquiry up by its group ID, sending the token along with userId and accountId.
        DoctorApiHolder.getInstance().inquiryDetailReceptionHospitalike(userId, accountId, token, groupId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryDetailHospitalCallbackBean>() {
                    @Override
                    public void call(InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean) {
                        TraceLog.debug("IM 以群组ID获取问诊详情 成功");
                        callback.callBackInquiryDetailHospital(inquiryDetailHospitalCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("IM 以群组ID获取问诊详情 失败");
                        throwable.printStackTrace();
                        InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean = new InquiryDetailHospitalCallbackBean();
                        inquiryDetailHospitalCallbackBean.setCode(-1);
                        inquiryDetailHospitalCallbackBean.setMsg(throwable.getMessage());
                        callback.callBackInquiryDetailHospital(inquiryDetailHospitalCallbackBean);
                    }
                });
    }

    /**
     * Works like the group ID lookup but is keyed by inquiry number and sends no token. The reply
     * and the fallback both go to callBackInquiryDetailHospital.
     */
    public void requestHospitalInquiryDetailByOrderNo(String userId, int accountId, String token, String inquiryNo) {
        DoctorApiHolder.getInstance().inquiryDetailInquiryByNo(userId, accountId, token, inquiryNo).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryDetailHospitalCallbackBean>() {
                    @Override
                    public void call(InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean) {
                        TraceLog.debug("IM 用问诊单号获取问诊详情成功");
                        callback.callBackInquiryDetailHospital(inquiryDetailHospitalCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("IM 用问诊单号获取问诊详情失败");
                        throwable.printStackTrace();
                        InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean = new InquiryDetailHospitalCallbackBean();
                        inquiryDetailHospitalCallbackBean.setCode(-1);
                        inquiryDetailHospitalCallbackBean.setMsg(throwable.getMessage());
                        callback.callBackInquiryDetailHospital(inquiryDetailHospitalCallbackBean);
                    }
                });
    }

    /**
     * 接诊、拒诊
     */
    public void requestInternetHospitalReceive(String userId, int accountId, String doctorReceive, String result) {
        // result must already be JSON text. It is wrapped unchanged as a request body with the
        // JSON media type and UTF-8 charset, and nothing here parses or validates it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result);
        // No token is sent on this call; the request carries only userId, accountId, doctorReceive
        // and the JSON body.
        DoctorApiHolder.getInstance().inquiryDetailReceptionike(userId, accountId, doctorReceive, requestBody).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryDetailOperationCallBackBean>() {
                    @Override
                    public void call(InquiryDetailOperationCallBackBean inquiryDetailOperationCallBackBean) {
                        TraceLog.debug("互联网医院接诊 、拒诊 请求成功-----");
                        callback.callBackInquiryOperation(inquiryDetailOperationCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("互联网医院接诊 、拒诊 请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        InquiryDetailOperationCallBackBean inquiryDetailOperationCallBackBean = new InquiryDetailOperationCallBackBean();
                        inquiryDetailOperationCallBackBean.setCode(-1);
                        inquiryDetailOperationCallBackBean.setMsg(throwable.getMessage());
                        callback.callBackInquiryOperation(inquiryDetailOperationCallBackBean);
                    }
                });

    }

    /**
     * 接诊、拒诊
     */
    public void updateInquiryStatus(String account, String token, String diagnoseId, int type) {

        // Uses the same agreeOrCancelDiagnose call as the inquiry list model and passes type
        // without checks. The result goes to callBackInquiryRefuseOrAccept as a
        // NotDataResponseBean.
        SystemApiHolder.getInstance().agreeOrCancelDiagnose(account, token,diagnoseId,type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.callBackInquiryRefuseOrAccept(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("任务问诊状态更新 请求异常-----" + throwable.getMessage());
                        throwable.printStackTrace();
                        NotDataResponseBean notDataResponseBean = new NotDataResponseBean();
                        notDataResponseBean.setCode(-1);
                        notDataResponseBean.setMessage(throwable.getMessage());
                        callback.callBackInquiryRefuseOrAccept(notDataResponseBean);
                    }
                });

    }
}
