/*
 * Loads the user's chronic symptom list and submits the handling result for a disease, each as an
 * asynchronous request through SystemApiHolder. Both methods run the request on a new thread and
 * switch to the Android main thread. Each then reports success or failure to the stored callback
 * through one method per request, and a failure is marked by code -1.
 */
package solrato.mvp_model.chronicdisease;

import app.api.SystemApiHolder;

import chroniccallback.ChronicSymptomCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicSuccessDateBean;

/**
 * 慢性病症状列表与疾病处理提交
 */
public class ChronicSymptomModel {

    /**
     * Callback for both requests. onSymptomList receives the list replies and onDealResult
     * receives the submit replies, and each gets both successes and failures.
     */
    private ChronicSymptomCallback view;

    public ChronicSymptomModel(ChronicSymptomCallback view) {
        this.view = view;
    }

    //获取慢性病症状列表
    public void getSymptomList(String account, String token) {
        // Token comes before account in the API call, the reverse of this method's parameter
        // order.
        SystemApiHolder.getInstance().userSympthomList(token, account)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChronicSuccessDateBean>() {
                    @Override
                    public void call(ChronicSuccessDateBean reginBean) {
                        view.onSymptomList(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestChronicSymptomList   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        ChronicSuccessDateBean chronicSuccessDateBean = new ChronicSuccessDateBean();
                        chronicSuccessDateBean.setCode(-1);
                        chronicSuccessDateBean.setMessage(throwable.getMessage());
                        view.onSymptomList(chronicSuccessDateBean);

                    }
                });
    }

    //慢性病疾病选择(中断，继续)
    public void submitDiseaseDeal(String account, String token,int id,int userSympthom,String dealResult) {
        // userSympthom and dealResult are passed to the server without checks, so validating them is
        // up to the caller.
        SystemApiHolder.getInstance().diseaseDealFinish(token, account,id,userSympthom,dealResult)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoDataBean>() {
                    @Override
                    public void call(NoDataBean reginBean) {
                        view.onDealResult(reginBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logs under the same requestDiseaseDealBreak tag as dealDiseaseBreak in
                        // ChronicDiseaseDetailModel, so the tag alone does not tell the two
                        // requests apart in the log.
                        LogHelper.logInfo("requestDiseaseDealBreak   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        //异常
                        NoDataBean noDataBean = new NoDataBean();
                        noDataBean.setCode(-1);
                        noDataBean.setMessage(throwable.getMessage());
                        view.onDealResult(noDataBean);

                    }
                });
    }

}
