/*
 * Asks PwdStatusModel for the password status of a manager id and passes the returned bean
 * straight to the view callback.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.PwdStatusCallback;
import solrato.mvp_entitybean.personal.PwdStatusCallBackBean;
import solrato.mvp_model.personal.PwdStatusModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

public class PwdStatusPresenter extends BasePresenter implements PwdStatusCallback {
    private PwdStatusCallback view;
    private PwdStatusModel model;

    public PwdStatusPresenter(Context mContext, PwdStatusCallback view) {
        this.context = mContext;
        this.view = view;
        this.model = new PwdStatusModel(this);
    }

    /**
     * 请求密码状态接口
     */
    public void getPwdStatus(int managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The token comes before the account in this call, the reverse of the order in which they
        // are read; swapping the two would send each value in the other's place.
        model.requestPasswordStatus(token, account, managerId);
    }

    @Override
    public void onPwdStatus(PwdStatusCallBackBean bean) {
        view.onPwdStatus(bean);
    }
}
