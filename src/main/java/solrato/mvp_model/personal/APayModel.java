/*
 * Makes three Alipay-related requests through SystemApiHolder and reports each outcome to the
 * APayCallback given at construction. Each request runs on a new thread and is observed on the
 * Android main thread, so the callback methods can update the UI directly. A failure becomes a
 * locally built bean with code -1 and the throwable's message. That bean goes to the same callback
 * method a success would use, so the callback tells the two apart only by the code. The requests
 * share no state, and nothing here enforces an order between them.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;

import personal.callbacks.APayCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.LogHelper;
import solrato.mvp_entitybean.personal.APayBindingCallBackBean;
import solrato.mvp_entitybean.personal.APayBindingUserInfoCallbackBean;
import solrato.mvp_entitybean.personal.APayGetUserinfoCallbackBean;

/**
 * @Description:支付宝绑定
 */
public class APayModel {
    /**
     * Receives every result and every failure of the three requests; it is set once in the
     * constructor and never replaced.
     */
    private APayCallback view;

    public APayModel(APayCallback view) {
        this.view = view;
    }

    /**
     * 获取支付宝用户信息
     */
    public void requestPayUserInfo(String account, String token, int managerId) {
        // Each call starts a new thread for the request. The Subscription returned by subscribe is
        // not stored, so nothing in this class can cancel the call.
        SystemApiHolder.getInstance().getAliBindUser(account, token, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<APayGetUserinfoCallbackBean>() {
                    @Override
                    public void call(APayGetUserinfoCallbackBean aPayGetUserinfoCallbackBean) {
                        // The server reply is passed on unchanged; this model does not inspect its
                        // code.
                        view.onGetUserinfo(aPayGetUserinfoCallbackBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestUploadAvatar   异常：" + t.getMessage());
                        t.printStackTrace();
                        // Builds a local reply so that onGetUserinfo receives the failure in the
                        // same shape as a server reply; the message is null if the throwable has
                        // none.
                        APayGetUserinfoCallbackBean aPayGetUserinfoCallbackBean = new APayGetUserinfoCallbackBean();
                        aPayGetUserinfoCallbackBean.setCode(-1);
                        aPayGetUserinfoCallbackBean.setMessage(t.getMessage());
                        view.onGetUserinfo(aPayGetUserinfoCallbackBean);
                    }
                });
    }

    /**
     * 获取支付宝用户信息,绑定返回信息
     */
    public void requestPayBindingUserInfo(String account, String token, int managerId, String authCode) {
        // authCode is passed through unchanged to the binding-info request.
        SystemApiHolder.getInstance().getbindUserInfo(account, token, managerId, authCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<APayBindingUserInfoCallbackBean>() {
                    @Override
                    public void call(APayBindingUserInfoCallbackBean aPayBindingUserInfoCallbackBean) {
                        // The binding-info reply is delivered to onBindingUserInfo without
                        // inspection.
                        view.onBindingUserInfo(aPayBindingUserInfoCallbackBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestUploadAvatar   异常：" + t.getMessage());
                        t.printStackTrace();
                        // Follows the same failure path as the user-info request, delivered to
                        // onBindingUserInfo rather than to a separate error method.
                        APayBindingUserInfoCallbackBean aPayBindingUserInfoCallbackBean = new APayBindingUserInfoCallbackBean();
                        aPayBindingUserInfoCallbackBean.setCode(-1);
                        aPayBindingUserInfoCallbackBean.setMessage(t.getMessage());
                        view.onBindingUserInfo(aPayBindingUserInfoCallbackBean);
                    }
                });
    }

    /**
     * 支付宝绑定
     */
    public void requestPayBinding(String account, String token) {
        // The arguments are given to getAliAuthCode in the order token, account.
        SystemApiHolder.getInstance().getAliAuthCode(token, account)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<APayBindingCallBackBean>() {
                    @Override
                    public void call(APayBindingCallBackBean aPayBindingCallBackBean) {
                        view.onBinding(aPayBindingCallBackBean);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        //如果接口出现异常
                        LogHelper.logInfo("requestUploadAvatar   异常：" + t.getMessage());
                        t.printStackTrace();
                        // Only code and message are set on this bean, so onBinding must check the
                        // code before using any other field.
                        APayBindingCallBackBean aPayBindingCallBackBean = new APayBindingCallBackBean();
                        aPayBindingCallBackBean.setCode(-1);
                        aPayBindingCallBackBean.setMessage(t.getMessage());
                        view.onBinding(aPayBindingCallBackBean);
                    }
                });
    }
}
