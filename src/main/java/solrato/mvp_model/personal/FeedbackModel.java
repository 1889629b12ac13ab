/*
 * Submits feedback text and an image URL through one of two SystemApiHolder endpoints and reports
 * to the SubmitFeedbackCallback given at construction. Both methods deliver to the same
 * onSubmitFeedback method, so the callback cannot tell which endpoint answered. Each request runs
 * on a new thread and delivers on the Android main thread. Errors become a locally built bean with
 * code 100, not the -1 used by the other models in this package.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;

import personal.callbacks.SubmitFeedbackCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.SubmitFeedbackInfoCallbackBean;

/**
 * Description://提交反馈的网络请求  Model
 */

public class FeedbackModel {

    /**
     * Receives the results of both submit methods.
     */
    private SubmitFeedbackCallback view;

    public FeedbackModel(SubmitFeedbackCallback submitFeedbackCallback) {
        this.view = submitFeedbackCallback;
    }

    /**
     * 提交反馈
     */
    public void requestSubmitFeedback(String account, String token, int managerId, String content, String imgUrl) {
        // content and imgUrl are sent unchanged; no empty check is made here.
        SystemApiHolder.getInstance().submitFeedbackInfo(account, token, managerId, content, imgUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubmitFeedbackInfoCallbackBean>() {
                    @Override
                    public void call(SubmitFeedbackInfoCallbackBean submitFeedbackInfoCallBackBean) {
                        // The reply is passed on unchanged; the model does not read its code.
                        view.onSubmitFeedback(submitFeedbackInfoCallBackBean);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //如果接口出现异常
                        LogHelper.logInfo("reqeustSubmitFeedback   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Code 100 marks a local failure here, so the callback must treat 100, not
                        // -1, as the failure code for these requests. The throwable's message is
                        // copied and may be null.
                        SubmitFeedbackInfoCallbackBean submitFeedbackInfoCallBackBean = new SubmitFeedbackInfoCallbackBean();
                        submitFeedbackInfoCallBackBean.setCode(100);
                        submitFeedbackInfoCallBackBean.setMessage(throwable.getMessage());
                        view.onSubmitFeedback(submitFeedbackInfoCallBackBean);
                    }
                });
    }

    /**
     * 提交我的反馈
     */
    public void requestSubmitFeedbackAgain(String account, String token, int managerId, String content, String imgUrl) {
        // Takes the same parameters as requestSubmitFeedback but sends them to submitReportInfo;
        // the result handling is identical.
        SystemApiHolder.getInstance().submitReportInfo(account, token, managerId, content, imgUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubmitFeedbackInfoCallbackBean>() {
                    @Override
                    public void call(SubmitFeedbackInfoCallbackBean submitFeedbackInfoCallBackBean) {
                        view.onSubmitFeedback(submitFeedbackInfoCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //如果接口出现异常
                        LogHelper.logInfo("reqeustSubmitFeedback   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        SubmitFeedbackInfoCallbackBean submitFeedbackInfoCallBackBean = new SubmitFeedbackInfoCallbackBean();
                        // This is the same code 100 failure bean as in the first submit method, so
                        // failures from the two endpoints look identical to the callback.
                        submitFeedbackInfoCallBackBean.setCode(100);
                        submitFeedbackInfoCallBackBean.setMessage(throwable.getMessage());
                        view.onSubmitFeedback(submitFeedbackInfoCallBackBean);
                    }
                });
    }
}
