/*
 * Requests the password status through SystemApiHolder.hasManagerPassword and reports to the
 * PwdStatusCallback given at construction. The request runs on a new thread. The reply, or a code
 * -1 bean made from any error, reaches onPwdStatus on the Android main thread.
 */
package solrato.mvp_model.personal;

import app.api.SystemApiHolder;

import personal.callbacks.PwdStatusCallback;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.PwdStatusCallBackBean;

/**
 * @Description: 请求密码设置状态网络请求Mode
 */
public class PwdStatusModel {

    private PwdStatusCallback view;

    public PwdStatusModel(PwdStatusCallback pwdStatusCallback) {
        this.view = pwdStatusCallback;
    }

    /**
     * 请求密码设置状态
     */
    public void requestPasswordStatus(String token, String account, int managerId) {
        // managerId is sent unchanged alongside token.
        SystemApiHolder.getInstance().hasManagerPassword(token, account, managerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PwdStatusCallBackBean>() {
                    @Override
                    public void call(PwdStatusCallBackBean pwdStatusCallBackBean) {
                        view.onPwdStatus(pwdStatusCallBackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged through TraceLog.debug rather than LogHelper.logInfo
                        // as in most of the sibling models.
                        TraceLog.debug("请求密码设置状态异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        // Only code and message are set, so any status field keeps its default;
                        // onPwdStatus must check the code before reading the status.
                        PwdStatusCallBackBean pwdStatusCallBackBean = new PwdStatusCallBackBean();
                        pwdStatusCallBackBean.setCode(-1);
                        pwdStatusCallBackBean.setMessage(throwable.getMessage());
                        view.onPwdStatus(pwdStatusCallBackBean);
                    }
                });
    }
}
