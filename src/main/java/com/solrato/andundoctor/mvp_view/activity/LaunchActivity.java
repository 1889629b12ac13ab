/*
 * Launch screen that registers the app with WeChat, asks LaunchPresenter for version and banner
 * info, and opens the login page after a fixed delay. The openLogin runnable, posted on a
 * main-thread Handler, is the single path to login. showVersionInfo cancels it when a newer
 * version is found and sends the user to the update download page instead. onRestart re-arms it
 * and onDestroy removes it. Extras delivered with the starting intent are copied unchanged into
 * the login intent.
 */
package com.solrato.andundoctor.mvp_view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import launchview.ConversationCallback;
import solrato.glide.GlideApp;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.launch.VersionInfoCallbackBean;
import solrato.mvp_presenter.launch.LaunchPresenter;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 启动页：注册微信、检查版本、显示启动Banner图，停留片刻后进入登录页。
 * 推送接收器（小米、vivo、PushRouter）在IM未登录时打开本页，带来的 extras 原样交给登录页。
 */
public class LaunchActivity extends BaseActivity implements ConversationCallback {

    /**
     * 微信开放平台 AppID
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * 启动页停留时间
     */
    private static final long LAUNCH_DELAY = 3000;

    /**
     * 微信登录（LoginActivity）使用
     */
    public static IWXAPI wxApi;

    private ImageView bannerImage;
    private LaunchPresenter launchPresenter;
    /**
     * Bound to the main looper so openLogin runs on the UI thread and can start an activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openLogin = new Runnable() {
        @Override
        public void run() {
            openLoginActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar(true);
        setContentView(R.layout.activity_launch);
        bannerImage = findView(R.id.iv_launch_banner);
        registerToWx();

        // The stored managerId is sent with both requests, and the results come back through the
        // ConversationCallback methods below.
        int doctorId = PreferenceUtil.getDoctorInt("managerId");
        launchPresenter = new LaunchPresenter(this, this);
        launchPresenter.requestVersionInfo(doctorId);//检查版本
        launchPresenter.requestBannerInfo(doctorId);//启动Banner图
        // Starts the countdown: 3000 ms after creation the login page opens, unless a version
        // update cancels it first.
        handler.postDelayed(openLogin, LAUNCH_DELAY);
    }

    /**
     * 将应用注册到微信
     */
    private void registerToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    /**
     * 进入登录页，推送带来的 extras 一并带上
     */
    private void openLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Extras are copied only when present; getExtras returns null for an intent started
        // without any.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes the launch screen from the back stack, so pressing back on the login
        // page does not return here.
        finish();
    }

    @Override
    public void showVersionInfo(int code, String msg, VersionInfoCallbackBean.DataBean data) {
        // On a failed lookup the countdown keeps running and the user still reaches login.
        if (data == null) {
            TraceLog.debug("获取版本信息失败：" + msg);
            return;
        }
        int localVersionCode = PreferenceUtil.getSystemInt(PreferenceUtil.appVersionCodeKey);
        TraceLog.debug("服务器版本号：" + data.getVersionCode() + "  本地版本号：" + localVersionCode);
        // The server version must be strictly greater: server 12 against local 11 goes to the
        // download page, while 11 against 11 leaves the countdown running.
        if (data.getVersionCode() > localVersionCode) {//有新版本，去下载页
            PreferenceUtil.putSystemInt(PreferenceUtil.newVersionCodeKey, data.getVersionCode());
            PreferenceUtil.putSystemString(PreferenceUtil.newVersionNameKey, data.getVersionName());
            PreferenceUtil.putSystemString(PreferenceUtil.newVersionUrlKey, data.getUrl());
            // The pending login is cancelled so it does not open over the download page; the new
            // version's code, name and url have already been stored in system preferences.
            handler.removeCallbacks(openLogin);
            openActivity(UpdateDownLoadActivity.class);
        }
    }

    @Override
    public void showRefreshImage(String imageUrl) {
        GlideApp.with(this).load(imageUrl).into(bannerImage);
    }

    @Override
    public void showLaunchImage(Drawable drawable) {
        // A null drawable leaves the current banner image in place.
        if (drawable != null) {
            bannerImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void onDialogClick(DialogType dialog, String tag, Object object) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Removing before posting keeps a single pending openLogin, so returning to this screen
        // restarts the full 3000 ms wait.
        handler.removeCallbacks(openLogin);
        handler.postDelayed(openLogin, LAUNCH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Without this the runnable could still fire after the activity is gone and start the
        // login page.
        handler.removeCallbacks(openLogin);
        super.onDestroy();
    }
}
