/*
 * Sends registration and password requests and reports each result to one PrimaryCallback supplied
 * at construction. Each method takes an observable from the SystemApiHolder singleton, runs it on
 * a new thread, observes on the Android main thread and passes the response code and message on.
 * register reports through notifySecondary, while registerWithCode and updatePassword report
 * through notifyPrimary, so one callback can tell the outcomes apart by channel. Errors in every
 * method arrive as code -1 with the throwable's message.
 */
package solrato.mvp_model.register;

import app.api.SystemApiHolder;

import callback2.PrimaryCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;

/**
 * 注册model
 */
public class RegisterModel
{
    /**
     * Receives every result; both notify methods get only a code and a message, never the response
     * bean itself.
     */
    private PrimaryCallback registerView;

    public RegisterModel(PrimaryCallback registerView)
    {
        this.registerView = registerView;
    }
    
    
    //注册
    public void register(String account, String password)
    {
        // Sends only account and password, with no verification code; the server reply, whatever
        // its code, goes to notifySecondary.
        SystemApiHolder.getInstance().Register(account, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean result)
                    {
                        registerView.notifySecondary(result.getCode(), result.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        TraceLog.debug("requestRegister----异常" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Failures use the same notifySecondary channel, so a receiver tells them
                        // apart only by the -1 code.
                        registerView.notifySecondary(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * Sends account, check code and password through the resetPsw endpoint and reports on
     * notifyPrimary rather than notifySecondary, so a caller using both this and register can tell
     * the replies apart by channel.
     */
    public void registerWithCode(String account, String checkCode, String password) {
        SystemApiHolder.getInstance().resetPsw(account, checkCode, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean responseBean) {
                        registerView.notifyPrimary(responseBean.getCode(), responseBean.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogHelper.logInfo("requestRegister   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        registerView.notifyPrimary(-1, throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the new password with managerId, password and verifyPassword in one request; the result and
     * any failure go to notifyPrimary.
     */
    public void updatePassword(String token, String account, int managerId, String password, String verifyPassword)
    {
        // Argument order matches pwdStatusSet: token first, then account, managerId and the two
        // password strings, which are not compared with each other here.
        SystemApiHolder.getInstance().pwdStatusSet(token, account, managerId, password, verifyPassword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotDataResponseBean>() {
                    @Override
                    public void call(NotDataResponseBean result)
                    {
                       registerView.notifyPrimary(result.getCode(), result.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable)
                    {
                        LogHelper.logInfo("requestUpdatePwd异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        registerView.notifyPrimary(-1, throwable.getMessage());
                    }
                });
    }
}
