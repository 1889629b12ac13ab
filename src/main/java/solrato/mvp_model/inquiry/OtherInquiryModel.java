/*
 * Fetches two kinds of external-jump data for the inquiry page, a prescription list and a
 * western-medicine result, and reports each to the OtherPrescriptionCallback given at
 * construction. Each method subscribes on an I/O thread, delivers on the main thread, and sends
 * both success and failure to its own callback method, callBackOtherPrescription or
 * callBackOtherWestern. A failure is turned into a bean of the same response type with code -1 and
 * the exception message, so the presenter checks the code rather than catching an exception. The
 * two requests share no state besides the presenter, and no call order between them is needed.
 */
package solrato.mvp_model.inquiry;

import app.api.SystemApiHolder;

import inquiry.OtherPrescriptionCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.mvp_entitybean.inquiry.OtherPrescriptionCallBackBean;
import solrato.mvp_entitybean.inquiry.OtherWesternCallBackBean;

public class OtherInquiryModel {

    private OtherPrescriptionCallback presenter;

    public OtherInquiryModel(OtherPrescriptionCallback loginCallback) {
        presenter = loginCallback;
    }

    /**
     * 添加问诊页面的外部跳转请求接口(处方)
     */
    public void requestOtherPrescription(String account, String token, String diagnoseId, String content, String gender, int type) {
        // All six arguments, including the int type, go to the server unchanged; the model does
        // not check gender or content.
        SystemApiHolder.getInstance().getOtherPrescriptionList(account, token, diagnoseId, content, gender, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者
                .subscribe(new Action1<OtherPrescriptionCallBackBean>() {
                    // 请求成功
                    @Override
                    public void call(OtherPrescriptionCallBackBean callBackBean) {
                        // 回调presenter
                        presenter.callBackOtherPrescription(callBackBean);
                    }
                }, new Action1<Throwable>() {
                    // 请求异常，错误回调函数
                    @Override
                    public void call(Throwable throwable) {
                        // The stack trace is only printed; the presenter learns of the error only
                        // through the bean built below.
                        throwable.printStackTrace();
                        OtherPrescriptionCallBackBean callBackBean = new OtherPrescriptionCallBackBean();
                        callBackBean.setCode(-1);
                        callBackBean.setMessage(throwable.getMessage());
                        // 回调presenter
                        presenter.callBackOtherPrescription(callBackBean);
                    }
                });
    }


    /**
     * 添加问诊页面的外部跳转请求接口(西药)
     */
    public void requestOtherWestern(String account, String token, String content) {

        // Unlike the prescription request, this call sends no diagnoseId, gender or type, only the
        // credentials and the content.
        SystemApiHolder.getInstance().getOtherWesternCallBack(account, token, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者
                .subscribe(new Action1<OtherWesternCallBackBean>() {
                    // 请求成功
                    @Override
                    public void call(OtherWesternCallBackBean callBackBean) {
                        // 回调presenter
                        presenter.callBackOtherWestern(callBackBean);
                    }
                }, new Action1<Throwable>() {
                    // 请求异常，错误回调函数
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // getMessage() may return null, and in that case the bean carries code -1
                        // with a null message.
                        OtherWesternCallBackBean callBackBean = new OtherWesternCallBackBean();
                        callBackBean.setCode(-1);
                        callBackBean.setMessage(throwable.getMessage());
                        // 回调presenter
                        presenter.callBackOtherWestern(callBackBean);
                    }
                });
    }
}
