/*
 * Runs the phone-verification and code-sending requests of the register flow and reports each
 * outcome to one ResultCallback given at construction. Every method takes an observable from the
 * SystemApiHolder singleton, runs it on a fresh thread, switches to the Android main thread, and
 * hands the response code and message to the callback. checkPhone and verifyCode send both replies
 * and errors to onFailure, while checkPhoneExists and sendCode send them to onSuccess, so the
 * callback method alone does not tell success from failure; the code does. Errors arrive with code
 * -1 and the throwable's message.
 */
package solrato.mvp_model.register;

import app.api.SystemApiHolder;

import callback2.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.LogHelper;
import solrato.mvp_entitybean.base.CodeSendResponseBean;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.personal.CodeVerifyCallBackBean;

public class PhoneVerifyModel
{
    /**
     * Shared by all four requests; with several calls in flight, replies reach it in whatever
     * order they complete, and nothing in a reply says which request it answers.
     */
    private ResultCallback phoneVerifyView;

    public PhoneVerifyModel(ResultCallback phoneVerifyView)
    {
        this.phoneVerifyView = phoneVerifyView;
    }

    /**
     * 网络请求验证手机号
     */
    public void checkPhone(String account, String code, int codeType)
    {
        // The returned Subscription is not kept, so nothing in this class can cancel the request
        // once it has started.
        SystemApiHolder.getInstance().verifyCheckCode(account, code, codeType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean result)
                    {
                        // Every server reply, whatever its code, goes to onFailure; the receiver
                        // must inspect the code to see whether verification passed.
                        phoneVerifyView.onFailure(result.getCode(), result.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogHelper.logInfo("requestCheckPhone   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // -1 marks a local or network error rather than a server reply; the
                        // message may be null when the throwable has none.
                        phoneVerifyView.onFailure(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * 检查手机号是否已经注册
     */
    public void checkPhoneExists(String account, int codeType)
    {
        SystemApiHolder.getInstance().getCheckCode(account, codeType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean result)
                    {
                        // Unlike checkPhone, the reply goes to onSuccess with its code unchanged,
                        // so callers decide from the code whether the number is registered.
                        phoneVerifyView.onSuccess(result.getCode(), result.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogHelper.logInfo("requestCheckPhone   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Errors also go to onSuccess here, told apart only by code -1.
                        phoneVerifyView.onSuccess(-1, throwable.getMessage());
                    }
                });
    }


    /**
     * 网络请求发送验证码
     */
    public void sendCode(String token, String account, int managerId, int codeType)
    {
        // Sends token, account, managerId and codeType in that order to codeGenerator; only the
        // code and message of the CodeSendResponseBean are passed on.
        SystemApiHolder.getInstance().codeGenerator(token, account, managerId, codeType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CodeSendResponseBean>() {
                    @Override
                    public void call(CodeSendResponseBean result)
                    {
                       phoneVerifyView.onSuccess(result.getCode(), result.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogHelper.logInfo("requestCodeSend异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        phoneVerifyView.onSuccess(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * 网络请求验证码校验
     */
    public void verifyCode(String token, String account, int managerId, String code, int codeType)
    {
        SystemApiHolder.getInstance().codeVerify(token, account, managerId, code, codeType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CodeVerifyCallBackBean>() {
                    @Override
                    public void call(CodeVerifyCallBackBean result)
                    {
                        // As in checkPhone, the reply goes to onFailure whatever its code; no
                        // other content of CodeVerifyCallBackBean is passed on.
                        phoneVerifyView.onFailure(result.getCode(), result.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogHelper.logInfo("requestCodeVerify异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        phoneVerifyView.onFailure(-1, throwable.getMessage());
                    }
                });
    }
}
