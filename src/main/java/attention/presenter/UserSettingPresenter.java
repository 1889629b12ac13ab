/*
 * Fetches and deletes settings for a followed user via UserSettingModel and forwards both replies
 * to a UserSettingListener. Each request reads the doctor's stored account and token, logs its
 * inputs and calls the model. The model, given this presenter as its UserSettingView, answers
 * through onUserSettingData or onDeleteUserNoData. Those two map to the listener's onUserSettings
 * and onDeleteUser, with no checking in between.
 */
package attention.presenter;

import android.content.Context;

import app.attention.callback.UserSettingListener;
import app.mvp.view.UserSettingView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.DeleteUserNoDatabean;
import solrato.mvp_entitybean.attention.UserSettingDataBean;
import solrato.mvp_model.attention.UserSettingModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * description ：关注用户的设置
 */
public class UserSettingPresenter extends BasePresenter implements UserSettingView {
    private UserSettingListener view;
    private UserSettingModel model;

    public UserSettingPresenter(Context context, UserSettingListener view) {

        this.context = context;
        this.view = view;
        model = new UserSettingModel(this);
    }

    /*
        请求用户相关设置
         */
    public void requestUserSettings(int type, String userId) {

        // type and userId pass through unchanged; this method returns nothing, and the settings
        // reach the listener only via onUserSettingData.
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("请求用户设置---" + accountString);
        TraceLog.d("请求用户设置---" + type);
        TraceLog.d("请求用户设置---" + userId);
        model.loadUserSettingDetail(accountString, token, type, userId);

    }

        /*
            删除关注的用户
             */


    public void deleteWatchedUser(int type, String userId) {


        // Takes the same type and userId pair as requestUserSettings but calls the model's
        // deleteUser; the reply reaches the listener's onDeleteUser through onDeleteUserNoData.
        String accountString = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.d("--------用户设置--------删除关注的用户-------" + accountString);
        TraceLog.d("--------用户设置--------删除关注的用户-------" + type);
        TraceLog.d("--------用户设置--------删除关注的用户-------" + userId);

        model.deleteUser(accountString, token, type, userId);
    }

    @Override
    public void onUserSettingData(UserSettingDataBean data) {
        view.onUserSettings(data);
    }

    @Override
    public void onDeleteUserNoData(DeleteUserNoDatabean data) {
        view.onDeleteUser(data);
    }



}
