package solrato.mvp_model.inquiry;

import app.api.SystemApiHolder;

import inquiry.NoDataCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.mvp_entitybean.attention.NoDataBean;

/**
 * Model that submits a medicine prescription. The result always reaches the presenter through
 * callBackNoData, whether the request succeeds or fails.
 */
public class InquirySubmitModel {
    private NoDataCallback presenter;

    public InquirySubmitModel(NoDataCallback loginCallback) {
        presenter = loginCallback;
    }


    /**
     * 添加中药或西药处方
     */
    public void submitPrescription(String account, String token, String diagnoseId,
                                   String chineseName, String chineseTeamParty, String chineseTheTime,
                                   String chineseUsage, String chinesePeriodTime, String westContent,
                                   String westPeriodTime, String westConsideration, String chineseMedicineBp,
                                   String chineseMedicineHr, String chineseMedicineBo, String westPeculiarity, String chineseConsideration) {

        // All sixteen strings are forwarded in this exact order. Their positions must match the
        // parameter order of insertDiagnoseChineseOrWest, because every argument is a String and a swap would still
        // compile.
        SystemApiHolder.getInstance().insertDiagnoseChineseOrWest(account, token,
                diagnoseId, chineseName, chineseTeamParty,
                chineseTheTime, chineseUsage, chinesePeriodTime, westContent, westPeriodTime,
                westConsideration, chineseMedicineBp, chineseMedicineHr, chineseMedicineBo, westPeculiarity, chineseConsideration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者
                .subscribe(new Action1<NoDataBean>() {
                    // 请求成功
                    @Override
                    public void call(NoDataBean noDataBean) {
                        // 回调presenter
                        presenter.callBackNoData(noDataBean);
                    }
                }, new Action1<Throwable>() {
                    // 请求异常，错误回调函数
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed request is reported as a NoDataBean with code -1 and the
                        // exception message. Callers can treat -1 as a client-side failure rather
                        // than a server response.
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        // 回调presenter
                        presenter.callBackNoData(noDataBean);
                    }
                });
    }
}
