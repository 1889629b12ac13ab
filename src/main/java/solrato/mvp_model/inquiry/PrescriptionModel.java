/*
 * Requests prescription data for one wearer and diagnosis and passes the reply to the
 * PrescriptionCallback given at construction. The call runs on an I/O thread, and the callback
 * runs on the Android main thread for both success and failure. A failure arrives as a
 * PrescriptionCallBackBean with code -1 and the exception message.
 */
package solrato.mvp_model.inquiry;

import app.api.SystemApiHolder;

import inquiry.PrescriptionCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;

public class PrescriptionModel {
    /**
     * The only receiver of results; nothing in this class reassigns it after the constructor.
     */
    private PrescriptionCallback presenter;

    public PrescriptionModel(PrescriptionCallback loginCallback) {
        presenter = loginCallback;
    }

    /**
     * 添加问诊页面内的外部跳转请求接口(处方)
     */
    public void requestPrescription(String account, String token, String wearUserId,
                                    String diagnoseId, int type) {

        // All values go to the server unchanged.
        SystemApiHolder.getInstance().getPrescriptionCallBack(account, token, wearUserId, diagnoseId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者
                .subscribe(new Action1<PrescriptionCallBackBean>() {
                    // 请求成功
                    @Override
                    public void call(PrescriptionCallBackBean callBackBean) {
                        // 回调presenter
                        presenter.callBackPrescription(callBackBean);
                    }
                }, new Action1<Throwable>() {
                    // 请求异常，错误回调函数
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Building a bean of the normal response type lets the presenter handle
                        // errors through the same method by checking for code -1.
                        PrescriptionCallBackBean callBackBean = new PrescriptionCallBackBean();
                        callBackBean.setCode(-1);
                        callBackBean.setMessage(throwable.getMessage());
                        // 回调presenter
                        presenter.callBackPrescription(callBackBean);
                    }
                });
    }

}
