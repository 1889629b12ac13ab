/*
 * uploadAvatar submits a withdrawal application through applyDrawMoney and hands the server's
 * WithDrawalCallBackBean to the WithDrawalCallback. The request runs on a new thread and the
 * result arrives on the Android main thread.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.WithDrawalCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.WithDrawalCallBackBean;

/**
 * Description:上传文件，结果以WithDrawalCallBackBean回调
 */
public class AvatarUploadModel2 {
    /**
     * Fixed at construction; receives both the server's bean and the locally built error bean.
     */
    private WithDrawalCallback callback;

    public AvatarUploadModel2(WithDrawalCallback callback) {
        this.callback = callback;
    }

    /**
     * checkCode is passed as a String. What it holds, and what managerId and totalMoney mean, are
     * defined by the API.
     */
    public void uploadAvatar(String account, String token, int managerId, String checkCode, int totalMoney) {
        // All five values are forwarded in the order received. totalMoney is a plain int with no
        // check here, so zero or negative amounts reach the server unchanged.
        SystemApiHolder.getInstance().applyDrawMoney(account, token, managerId,checkCode,totalMoney)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WithDrawalCallBackBean>() {
                    @Override
                    public void call(WithDrawalCallBackBean withDrawalCallBackBean) {
                        callback.onWithDrawal(withDrawalCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestUploadAvatar   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        // On failure a fresh bean is built with code -1 and the exception text, so
                        // the callback sees the same type on both paths and can branch on the code
                        // alone.
                        WithDrawalCallBackBean callBackBean = new WithDrawalCallBackBean();
                        callBackBean.setCode(-1);
                        callBackBean.setMessage(throwable.getMessage());
                        callback.onWithDrawal(callBackBean);
                    }
                });
    }
}
