/*
 * Sends a medicine-advice record to the server and hands the outcome to the PrescriptionH5Callback
 * given at construction. The caller passes the record list as an already serialized JSON string,
 * which is wrapped in a request body. The network call runs on an I/O thread, and the callback
 * runs on the Android main thread. Success and failure both end in callBackPrescriptionH5, so the
 * presenter tells them apart by the bean's code, where -1 marks a local failure.
 */
package solrato.mvp_model.inquiry;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.DoctorApiHolder;

import inquiry.PrescriptionH5Callback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.PrescriptionH5CallBackBean;

public class MedicineAdviceModel {

    /**
     * Receives every result; it is set once in the constructor and nothing here replaces it.
     */
    private PrescriptionH5Callback presenter;

    public MedicineAdviceModel(PrescriptionH5Callback loginCallback) {
        presenter = loginCallback;
    }

    /**
     * 添加用药建议页面的请求接口
     */
    public void addMedicineAdvice(String UId, int accountId, String regid, String drufndcList) {

        // drufndcList is sent as the raw body without parsing or checks, so the caller must supply
        // the JSON text itself; the media type declares it as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), drufndcList);
        DoctorApiHolder.getInstance().saveTreatmentRecord(UId, accountId, regid, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者
                .subscribe(new Action1<PrescriptionH5CallBackBean>() {
                    // 请求成功
                    @Override
                    public void call(PrescriptionH5CallBackBean prescriptionH5CallBackBean) {
                        TraceLog.d("添加用药建议成功：" + prescriptionH5CallBackBean.getCode());
                        // 回调presenter
                        presenter.callBackPrescriptionH5(prescriptionH5CallBackBean);
                    }
                }, new Action1<Throwable>() {
                    // 请求异常，错误回调函数
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.d("添加用药建议失败：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // On failure a fresh bean of the normal response type is built so the
                        // presenter has one path to handle; code -1 marks the failure and msg
                        // carries the exception text, which may be null.
                        PrescriptionH5CallBackBean prescriptionH5CallBackBean = new PrescriptionH5CallBackBean();
                        prescriptionH5CallBackBean.setCode(-1);
                        prescriptionH5CallBackBean.setMsg(throwable.getMessage());
                        // 回调presenter
                        presenter.callBackPrescriptionH5(prescriptionH5CallBackBean);
                    }
                });
    }

}
