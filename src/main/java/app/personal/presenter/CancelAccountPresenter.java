/*
 * Drives account cancellation through AccountCancelModel. verifyCancelAccount requests a
 * verification code, and applyCancelAccount submits a code together with the doctor's id. Both
 * read the account and token from stored preferences. The model's results, an integer code plus a
 * message, come back through this presenter to the view callback unchanged.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.ParamErrorCallback;
import solrato.log.TraceLog;
import solrato.mvp_model.personal.AccountCancelModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class CancelAccountPresenter extends BasePresenter implements ParamErrorCallback {
    private ParamErrorCallback view;
    private AccountCancelModel model;

    public CancelAccountPresenter(Context mContext, ParamErrorCallback view) {
        this.context = mContext;
        this.view = view;
        this.model = new AccountCancelModel(this);
    }

    /**
     * 请求注销接口
     */
    public void applyCancelAccount(int managerId, String code) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求注销account：" + account);
        TraceLog.debug("请求注销managerId：" + managerId);
        TraceLog.debug("请求注销code：" + code);
        // The code argument is sent as given; this class neither checks it nor records whether a
        // verification code was ever requested.
        model.cancelAccount(account, token, managerId, code);
    }

    /**
     * 请求获取注销验证码接口
     */
    public void verifyCancelAccount(int managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求注销校验码account：" + account);
        TraceLog.debug("请求注销校验码managerId：" + managerId);
        model.getCancelVerificationCode(account, token, managerId);
    }

    @Override
    public void onCancelAccountResult(int code, String msg) {
        // The code and message pass through untouched, so interpreting them is left to the view.
        view.onCancelAccountResult(code, msg);
    }

    @Override
    public void onCancelVerificationCodeResult(int code, String msg) {
        view.onCancelVerificationCodeResult(code, msg);
    }
}
