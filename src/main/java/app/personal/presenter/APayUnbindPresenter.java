/*
 * Sends an unbind request built from the caller's identifiers plus the stored token, and hands the
 * model's data-less response straight to the view callback.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.NotDataResponseCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_model.personal.AvatarUploadModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * Unbind presenter; the request goes through AvatarUploadModel.requestUnbindAlipay, whose callback
 * arrives as onNotDataResponse.
 */
public class APayUnbindPresenter extends BasePresenter implements NotDataResponseCallback {
    private NotDataResponseCallback view;
    private AvatarUploadModel model;

    public APayUnbindPresenter(Context mContext, NotDataResponseCallback view) {
        this.context = mContext;
        this.view = view;
        this.model = new AvatarUploadModel(this);
    }

    /**
     * 解除绑定
     */
    public void unbindAPay(String alipayUserId, String userName, int userId) {
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("解除绑定参数：" + alipayUserId);
        TraceLog.debug("解除绑定参数：" + userName);
        TraceLog.debug("解除绑定参数：" + userId);

        // Only the token is read from preferences here; no account is sent. The three arguments
        // are logged before the call, and the result comes back later rather than as a return
        // value.
        model.requestUnbindAlipay(alipayUserId, token, userName, userId);
    }

    @Override
    public void onNotDataResponse(NotDataResponseBean response) {
        view.onNotDataResponse(response);
    }
}
