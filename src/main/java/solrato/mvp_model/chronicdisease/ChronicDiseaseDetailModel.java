/*
 * Fetches a chronic-disease detail record and sends an interrupt or continue choice for a disease,
 * each as one asynchronous server request. Each method asks the SystemApiHolder singleton for an
 * Observable, runs it on a new thread, and delivers the outcome on the Android main thread to the
 * callback given at construction. Errors are turned into a bean with code -1 and the throwable's
 * message, so the callback is called once per request whether it succeeded or failed.
 */
package solrato.mvp_model.chronicdisease;

import app.api.SystemApiHolder;

import chroniccallback.ChronicDetailCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicDetailsDateBean;

/**
 * 慢性病疾病详情与疾病处理
 */
public class ChronicDiseaseDetailModel {

    /**
     * Receives every result of this model. It is set once by the constructor and must be non-null,
     * because results are passed to it without a check.
     */
    private ChronicDetailCallback view;

    public ChronicDiseaseDetailModel(ChronicDetailCallback view) {
        this.view = view;
    }

    //慢性病疾病详情
    public void getDiseaseDetail(String account, String token, int id) {
        // Token goes before account in the API call, the reverse of this method's parameter order.
        // subscribeOn starts a new thread for each call, and observeOn moves the callback to the
        // main thread so the view may touch the UI.
        SystemApiHolder.getInstance().getDiseaseDetail(token, account, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChronicDetailsDateBean>() {
                    @Override
                    public void call(ChronicDetailsDateBean reginBean) {
                        view.onDetail(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestChronicgetDiseaseDetail   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        ChronicDetailsDateBean chronicDetailsDateBean = new ChronicDetailsDateBean();
                        chronicDetailsDateBean.setCode(-1);
                        chronicDetailsDateBean.setMessage(throwable.getMessage());
                        view.onDetail(chronicDetailsDateBean);

                    }
                });
    }

    //慢性病疾病选择(中断，继续)
    public void dealDiseaseBreak(String account, String token, int id) {
        // Same pipeline as getDiseaseDetail, but the reply carries no payload and goes to
        // onNoData.
        SystemApiHolder.getInstance().diseaseDealBreak(token, account, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean reginBean) {
                        view.onNoData(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestDiseaseDealBreak   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onNoData(noDataBean);

                    }
                });
    }

}
