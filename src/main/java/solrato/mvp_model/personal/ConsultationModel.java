/*
 * Wraps three independent server calls behind one ConsulationRelationCallback: updating a
 * consultation relation, fetching inquiry details that include the hospital, and updating a
 * message's state. Each method starts an RxJava request on a new thread, switches to the Android
 * main thread for the result, and forwards it to its own callback method. Errors are turned into a
 * bean of the expected type carrying code -1 and the exception message, so the callback never
 * receives a Throwable. The methods share nothing but the callback field and can run in any order
 * or at the same time.
 */
package solrato.mvp_model.personal;

import app.api.DoctorApiHolder;
import app.api.SystemApiHolder;
import personal.callbacks.ConsulationRelationCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.personal.ConsulationRelationParam;

/**
 * Description:咨询关系管理 rx请求回调写在Model层
 */
public class ConsultationModel {
    /**
     * Single sink for all three methods' results; each method targets a different method on it.
     */
    private ConsulationRelationCallback callback;

    public ConsultationModel(ConsulationRelationCallback callback) {
        this.callback = callback;
    }

    /**
     * 咨询关系更新
     */
    public void updateConsultationRelation(String account, String token, String consultId) {
        // The API takes token before account, the reverse of this method's parameters. Keep the
        // swap when changing either signature.
        SystemApiHolder.getInstance().getConsulationRelationParam(token, account, consultId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConsulationRelationParam>() {
                    // Success: the parsed relation bean is forwarded unchanged, including whatever
                    // code the server placed in it.
                    @Override
                    public void call(ConsulationRelationParam consulationRelationParam) {
                        callback.onConsulationRelation(consulationRelationParam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestUpdateMessageState   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // This error bean sets its text with setMessage, while the inquiry bean
                        // below uses setMsg. Each bean class names its text field differently, so
                        // copy the matching setter when adding an error path.
                        ConsulationRelationParam relationParam = new ConsulationRelationParam();
                        relationParam.setCode(-1);
                        relationParam.setMessage(throwable.getMessage());
                        callback.onConsulationRelation(relationParam);
                    }
                });

    }

    /**
     * Description:获取问诊详情
     * 包含就诊医院等信息
     */
    public void getInquiryDetailHospital(String userId, int accountId, String id, String inquiryNo) {
        // Arguments are passed in the same order as received. The meaning of accountId and inquiryNo is
        // left to the API.
        DoctorApiHolder.getInstance().inquiryDetailInquiryByNo(userId, accountId, id, inquiryNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InquiryDetailHospitalCallbackBean>() {
                    // The debug trace is written before forwarding, so it appears even when the
                    // bean carries a non-success code from the server.
                    @Override
                    public void call(InquiryDetailHospitalCallbackBean inquiryDetailHospitalCallbackBean) {
                        TraceLog.debug("IM \u7528\u95ee\u8bca\u5355\u53f7\u83b7\u53d6\u95ee\u8bca\u8be6\u60c5\u6210\u529f");
                        callback.callBackInquiryDetailHospital(inquiryDetailHospitalCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.debug("IM \u7528\u95ee\u8bca\u5355\u53f7\u83b7\u53d6\u95ee\u8bca\u8be6\u60c5\u5931\u8d25");
                        throwable.printStackTrace();
                        // Failure builds an InquiryDetailHospitalCallbackBean holding only code -1
                        // and the exception text. Callers must check the code before reading
                        // hospital data, which this fresh bean does not fill.
                        InquiryDetailHospitalCallbackBean callbackBean = new InquiryDetailHospitalCallbackBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMsg(throwable.getMessage());
                        callback.callBackInquiryDetailHospital(callbackBean);
                    }
                });
    }

    /**
     * Description：更新消息状态 rx请求回调写在Model层
     */
    public void updateMessageState(String account, String token, int messageId) {
        // token goes before account here, again reversing this method's parameter order.
        SystemApiHolder.getInstance().querySystemMessageDetail(token, account, messageId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // Forwards the server's status bean for the message update unchanged to
                    // onConsulationNoData.
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onConsulationNoData(notDataResponseBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures go through the same callback method as success and differ only
                        // by code -1.
                        LogHelper.logInfo("requestUpdateMessageState   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        NotDataResponseBean callbackBean = new NotDataResponseBean();
                        callbackBean.setCode(-1);
                        callbackBean.setMessage(throwable.getMessage());
                        callback.onConsulationNoData(callbackBean);
                    }
                });

    }
}
