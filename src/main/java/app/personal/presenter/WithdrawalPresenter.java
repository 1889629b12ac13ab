/*
 * Submits a doctor's withdrawal application and passes the reply straight to the view. The request
 * goes through the model's uploadAvatar method, carrying the stored account and token with type,
 * reason and totel_flow. The presenter registers itself as the model's callback, so the reply
 * arrives in onWithDrawal.
 */
package app.personal.presenter;

import android.content.Context;

import personal.callbacks.WithDrawalCallback;


import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.WithDrawalCallBackBean;
import solrato.mvp_model.personal.AvatarUploadModel2;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 医生提现
 */
public class WithdrawalPresenter extends BasePresenter implements WithDrawalCallback {

    private AvatarUploadModel2 model;
    private WithDrawalCallback view;

    public WithdrawalPresenter(Context context, WithDrawalCallback view) {
        super.context = context;
        this.view = view;
        model = new AvatarUploadModel2(this);
    }

    /**
     * 提现申请
     */
    public void applyWithdrawal(int type,String reason,int totel_flow){
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("提现申请参数："+account);
        TraceLog.d("提现申请参数："+type);
        TraceLog.d("提现申请参数："+reason);
        TraceLog.d("提现申请参数："+totel_flow);
        // All values are forwarded unchanged; reason and totel_flow are not checked here.
        model.uploadAvatar(account,token,type,reason,totel_flow);
    }

    @Override
    public void onWithDrawal(WithDrawalCallBackBean withDrawalCallBackBean) {
        // The view receives the reply bean without any code check.
        view.onWithDrawal(withDrawalCallBackBean);
    }
}
