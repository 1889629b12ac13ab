/*
 * Runs the two server steps of cancelling an account: getCancelVerificationCode asks the server to
 * send a code, and cancelAccount submits that code together with account, token and managerId, so
 * the code request comes first. Both calls go through SystemApiHolder as RxJava observables, start
 * the request on a new thread and deliver the outcome on the Android main thread. Each outcome is
 * reduced to a code and message pair on the ParamErrorCallback given to the constructor. A thrown
 * error becomes code -1 with the exception's message.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;
import personal.callbacks.ParamErrorCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.base.NotDataResponseBean;

/**
 * Description: 注销账号
 */
public class AccountCancelModel {

    /**
     * Receives every result of both methods; it is set only by the constructor, so it cannot be
     * swapped for a running request.
     */
    private ParamErrorCallback callback;

    public AccountCancelModel(ParamErrorCallback callback) {
        this.callback = callback;
    }

    /**
     * 账号注销
     *
     * @param account      用户id
     * @param token access_token
     * @param managerId 医生id
     * @param code  验证码
     */
    public void cancelAccount(String account, String token, int managerId, String code) {
        // The returned Subscription is not kept, so this request runs to completion and cannot be
        // cancelled from this class.
        SystemApiHolder.getInstance().checkCode(account, token, managerId, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    // Success passes on only the server's code and message, not the bean, so any
                    // other field in the response is dropped here.
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onCancelAccountResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure path: logs the error text and prints the stack trace, then
                        // reports -1. getMessage() can be null for exceptions built without a
                        // message, so the callback must accept a null message.
                        LogHelper.logInfo("\u8d26\u53f7\u6ce8\u9500   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        callback.onCancelAccountResult(-1, throwable.getMessage());
                    }
                });

    }

    /**
     * 账号注销 获取验证码
     *
     * @param account      用户id
     * @param token access_token
     * @param managerId 医生id
     */
    public void getCancelVerificationCode(String account, String token, int managerId) {
        SystemApiHolder.getInstance().sendCode(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean notDataResponseBean) {
                        callback.onCancelVerificationCodeResult(notDataResponseBean.getCode(), notDataResponseBean.getMessage());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("\u8d26\u53f7\u6ce8\u9500\u83b7\u53d6\u6821\u9a8c\u7801   \u5f02\u5e38\uff1a" + throwable.getMessage());
                        throwable.printStackTrace();
                        callback.onCancelVerificationCodeResult(-1, throwable.getMessage());
                    }
                });

    }
}
