/*
 * Relays requests for a watched wearer's info and for warning thresholds to WarningSettingModel,
 * and forwards that model's results to a ScanListener. The model is built with this presenter,
 * which implements UserScanView, so results arriving through onScanNoData and onScanUserInfo go
 * straight on to the listener. Each request reads the doctor's account and token from preferences
 * at call time, so they need to be stored before a request is made.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.ScanListener;
import app.mvp.view.UserScanView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;
import solrato.mvp_model.attention.WarningSettingModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * description ：关注用户设置的P层
 */
public class AttentionSettingPresenter extends BasePresenter implements UserScanView {
    /**
     * Receives every forwarded result; it is set once in the constructor and never null-checked.
     */
    private ScanListener view;
    private WarningSettingModel model;

    public AttentionSettingPresenter(Context context, ScanListener view) {

        this.context = context;
        this.view = view;
        model = new WarningSettingModel(this);
    }

    /**
     * Renames the hop: a no-data result passed in here reaches the listener as onUnbindNoData.
     */
    @Override
    public void onScanNoData(NoDataBean noDataBean) {
        view.onUnbindNoData(noDataBean);
    }

    /*
    获取佩戴人信息
     */
    public void getMaskedUserInfo(String watchingUserId, int holterNumber) {
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("获取佩戴人信息---" + accountString);
        TraceLog.d("获取佩戴人信息---" + watchingUserId);
        TraceLog.d("获取佩戴人信息---" + holterNumber);
        model.scanUserInfo(accountString, token, watchingUserId, holterNumber);
    }

    /*
        设置预警值
         */
    public void setWarningValue(int type, String userId, Double min, Double max) {
        // min and max are boxed Doubles passed to the model unchanged, so null bounds reach it
        // as-is; only logging happens before the call.
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("设置预警值---" + accountString);
        TraceLog.d("设置预警值---" + type);
        TraceLog.d("设置预警值---" + userId);
        TraceLog.d("设置预警值---" + min);
        TraceLog.d("设置预警值---" + max);
        model.setWarningValue(accountString, token, type, userId, min, max);
    }

    @Override
    public void onScanUserInfo(ScanUserInfoCallbackBean userInfoCallbackBean) {
        view.onScanUserInfo(userInfoCallbackBean);
    }


}
