/*
 * Forwards home-screen navigation requests to LaunchStatusModel and returns each reply to the
 * MessageCallback view unchanged. Each request reads the token from the doctor preference group at
 * call time, plus the account for the red dot, so the latest stored login is used. There are three
 * pairs: red-dot badge, IM user signature and IM account check, each completed by its matching
 * LaunchSignCallback method.
 */
package solrato.mvp_presenter.launch;

import android.content.Context;

import app.callback.LaunchSignCallback;
import launchview.MessageCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.launch.CheckAccountCallBackBean;
import solrato.mvp_entitybean.launch.NavigationRedDotCallbackBean;
import solrato.mvp_entitybean.launch.UserSignCallbackBean;
import solrato.mvp_model.launch.LaunchStatusModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 主页MVP-P层
 */
public class NavigationPresenter extends BasePresenter implements LaunchSignCallback
{
    private MessageCallback navigationView;
    private LaunchStatusModel navigationModel;

    public NavigationPresenter(Context context, MessageCallback navigationView)
    {
        this.context = context;
        this.navigationView = navigationView;
        navigationModel = new LaunchStatusModel(this);
    }

    /**
     * 请求底部导航栏小红点
     */
    public void requestNavRedDot(int treeDepartmentId)
    {
        TraceLog.debug("--------请求底部导航栏目，小红点");
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Credentials are read fresh on every call and sent as PreferenceUtil returns them, with
        // no check for missing values.
        navigationModel.requestNavigationRedDot(account, token, treeDepartmentId);
    }

    @Override
    public void onNavigationRedDot(NavigationRedDotCallbackBean navigationRedDotBean)
    {
        // The bean's code is not checked here, so the view must handle failed replies too.
        navigationView.showNavigationRedDot(navigationRedDotBean);
    }

    /**
     * 腾讯IM userSign
     */
    public void requestUserSign(String userId)
    {
        PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("请求腾讯IM UserSign:" + userId);
        // Only the token and userId are sent; the account is not part of this request.
        navigationModel.requestUserSign(token, userId);
    }

    @Override
    public void onUserSigned(UserSignCallbackBean userSignCallbackBean)
    {
        navigationView.showUserSign(userSignCallbackBean);
    }

    /**
     * 查询用户是否已注册IM账号
     */
    public void queryImAccount(String appUserId)
    {
        PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        TraceLog.debug("查询用户是否已注册IM帐号:" + appUserId);
        // Same request shape as requestUserSign: the token plus the given user id.
        navigationModel.checkAccount(token, appUserId);
    }

    @Override
    public void onAccountChecked(CheckAccountCallBackBean checkAccountCallBackBean)
    {
        navigationView.showAccountCheck(checkAccountCallBackBean);
    }
}
