/*
 * Presenter that relays payment-account requests from the view to APayModel and passes each model
 * result back to the view unchanged. Every request method reads the stored account and token from
 * PreferenceUtil before calling the model. The presenter registers itself as the model's
 * APayCallback, so the model calls onGetUserinfo, onBinding and onBindingUserInfo, and each
 * forwards its bean to the view callback.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.APayCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.APayBindingCallBackBean;
import solrato.mvp_entitybean.personal.APayBindingUserInfoCallbackBean;
import solrato.mvp_entitybean.personal.APayGetUserinfoCallbackBean;
import solrato.mvp_model.personal.APayModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 功能描述：A支付
 */
public class APayPresenter extends BasePresenter implements APayCallback {
    private APayCallback view;
    private APayModel model;

    public APayPresenter(Context mContext, APayCallback view) {
        this.context = mContext;
        this.view = view;
        // Passing this routes every model result through the presenter, which then hands it to the
        // view.
        this.model = new APayModel(this);
    }

    @Override
    public void onGetUserinfo(APayGetUserinfoCallbackBean bean) {
        view.onGetUserinfo(bean);
    }

    public void getUserInfo(int managerId) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.requestPayUserInfo(account, token, managerId);
    }

    public void bindUserInfo(int manager_id, String code) {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("-----" + account);
        TraceLog.debug("-----" + manager_id);
        TraceLog.debug("-----" + code);

        // Account and token come from stored preferences, not from arguments, so they must already
        // be saved when this runs; the id and code are logged before the request goes out.
        model.requestPayBindingUserInfo(account, token, manager_id, code);
    }

    public void getAuthInfo() {
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        model.requestPayBinding(account, token);
    }


    @Override
    public void onBinding(APayBindingCallBackBean bean) {
        view.onBinding(bean);
    }

    @Override
    public void onBindingUserInfo(APayBindingUserInfoCallbackBean bean) {
        view.onBindingUserInfo(bean);
    }
}
