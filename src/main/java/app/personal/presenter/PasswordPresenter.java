/*
 * Sends a password change to MyTaskCenterModel with the stored account and token, then reduces the
 * model's response to its code and message for ChangePasswordView.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.NotDataResponseListener;
import views.ChangePasswordView;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_model.personal.MyTaskCenterModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class PasswordPresenter extends BasePresenter implements NotDataResponseListener {
    private ChangePasswordView view;
    private MyTaskCenterModel model;

    public PasswordPresenter(Context mContext, ChangePasswordView view) {
        this.context = mContext;
        this.view = view;
        this.model = new MyTaskCenterModel(this);
    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPwd, String newPwd, int phone) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // phone is an int, so it reaches the model as a number rather than text; the old and new
        // passwords are passed on unchanged.
        model.requestResetPassword(account, token, oldPwd, newPwd, phone);
    }

    @Override
    public void onNotDataResponseV(NotDataResponseBean response) {
        view.onNotDataResponseV(response.getCode(), response.getMessage());
    }
}
