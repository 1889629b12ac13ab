/*
 * Base class for the app's FragmentActivity screens that builds shared behavior into the
 * lifecycle. onCreate registers the activity with ActivityStack, reads the stored screen size,
 * sets up the status bar and creates the loading and confirm dialogs; onDestroy tears these down
 * and unregisters the activity. Requests to show or hide loading go through a Handler as message
 * codes, and dialog results are forwarded to the abstract onDialogClick. An expired login, or a
 * back press on the last stacked screen, redirects to LoginActivity or LaunchActivity. The static
 * click-debounce helpers share one last-click record across all activities.
 */
package com.solrato.andundoctor.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.flutter.DoctorFlutterHostActivity;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;

import dialog.callback.ConfirmListener;

import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.ToastUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.LoadingDialog2;
import solrato.view.dialog.TwoButtonDialog;

/**
 * BaseActivity
 */

public abstract class BaseActivity extends FragmentActivity implements ConfirmListener {

    private static final String TAG = "BaseActivity";
    public String pageTitle = "";
    public RelativeLayout titleBar;
    public ImageView leftIcon, shareImage, historyImage;
    public TextView leftTwoText, rightOneText, rightTwoText, centerTitle;
    /**
     * Created in onCreate with this activity as its ConfirmListener and set to null in onDestroy,
     * so it can be used only between those two calls.
     */
    public TwoButtonDialog confirmDialog;
    protected Context context;
    protected Resources resources;
    /**
     * 获取屏幕宽度
     */
    protected int screenWidth;
    /**
     * 获取屏幕高度
     */
    protected int screenHeight;
    /**
     * 沉浸式工具
     */
    protected ImmersionBar immersionBar;

    /**
     * Shown and hidden only through uiHandler messages; it is null after onDestroy.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Read by applyStatusBarColor on every setContentView(int), so set it before that call for it
     * to take effect.
     */
    private boolean transparentStatusBar;
    private int statusBarState;

    /**
     * Logs the class name when the garbage collector finalizes this instance, which shows whether
     * an activity is ever released.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        LogHelper.logInfo(this.getClass().getSimpleName() + "   被回收!");
    }

    /**
     * 防止字体大小受系统字号影响
     */
    @Override
    public Resources getResources() {
        // When the system font scale is not 1 (for example 1.3), the configuration's scale is
        // reset to 1 and the resources of a context built on that configuration are returned, so
        // sp sizes render as if the scale were 1. The original display metrics also get
        // scaledDensity set equal to density.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (config.fontScale != 1) {
            //非默认值
            config.fontScale = 1;
            Context configurationContext = createConfigurationContext(config);
            res = configurationContext.getResources();
            dm.scaledDensity = dm.density * config.fontScale;
        }
        return res;
    }


    /**
     * Receives every result that the dialogs pass to onDialogResult; subclasses branch on the
     * dialog type and the tag.
     */
    public abstract void onDialogClick(DialogType dialog, String tag, Object object);

    @Override
    public void onDialogResult(DialogType dialog, String tag, Object object) {
        onDialogClick(dialog, tag, object);
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // Posted as message 9999 instead of showing the dialog directly, so the dialog is touched
        // only on the handler's looper.
        uiHandler.sendEmptyMessage(9999);
    }

    /**
     * 取消加载框
     */
    protected void dismissLoading() {
        uiHandler.sendEmptyMessage(10000);
    }

    /**
     * 友好弹出吐司信息
     *
     * @param message 吐司内容
     */
    protected void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    /**
     * 跳转Activity
     *
     * @param clz 类名
     */
    protected void openActivity(Class clz) {
        Intent intent = new Intent(BaseActivity.this, clz);
        startActivity(intent);
    }

    /**
     * Calls TUILogin.logout only when IM is logged in or logging in. The callback only logs the
     * resulting status, and errors are logged, not rethrown.
     */
    private void logoutIm() {
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED ||
                V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINING) {
            TraceLog.debug("***IM：已登录");
            TUILogin.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                    if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {

                        TraceLog.debug("退出IM***IM状态：已登录");
                    } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINING) {
                        TraceLog.debug("退出IM***IM状态：登录中");

                    } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                        TraceLog.debug("退出IM***IM状态：无登录");
                    }

                }

                @Override
                public void onError(int code, String desc) {
                    TraceLog.debug("退出IM失败：code:" + code + "**desc**" + desc);
                }
            });
        } else {
            TraceLog.debug("***IM：未登录");
        }
    }

    // 9999：显示加载框；10000：关闭加载框
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both cases skip work while the activity is finishing. Case 9999 also skips when the
            // dialog is already visible, so repeated showLoading calls show a single dialog.
            switch (msg.what) {
                case 9999:
                    if (!isFinishing()) {
                        if (!loadingDialog.isVisible()) {
                            String message;
                            // sendEmptyMessage leaves obj null, so showLoading always gets the
                            // default text; only a message sent with a String obj changes it.
                            if (TextUtils.isEmpty((String) msg.obj)) {
                                message = "加载中";
                            } else {
                                message = (String) msg.obj;
                            }
                            loadingDialog.showLoading(message);
                        }
                    }
                    break;

                case 10000:
                    if (!isFinishing() && loadingDialog.isShowing()) {
                        loadingDialog.dismissLoading();
                    }
                    break;

            }
        }
    };

    /**
     * 登录失效返回的状态值
     *
     * @param errorCode   errorCode=101异常状态
     * @param loginPrompt 登录失效提示
     */
    protected void handleLoginExpired(int errorCode, String loginPrompt) {
        // Only error code 101 acts: it closes any open confirm dialog, logs out of IM, shows the
        // prompt, opens LoginActivity and finishes this screen. Any other code does nothing.
        if (errorCode == 101) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            logoutIm();
            showToast(loginPrompt);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * 判断网络状态
     */
    protected boolean isNetworkConnected() {
        return NetworkUtil.isConnected(context);
    }

    public <V extends View> V findView(int id) {
        // V is inferred from the assignment target, and the unchecked cast means a wrong type
        // fails with ClassCastException at the caller, not here.
        return (V) findViewById(id);
    }

    /**
     * 初始化标题View
     */
    public void initTitleViews() {
        // Must run after setContentView; any id missing from the current layout leaves its field
        // null.
        titleBar = (RelativeLayout) findViewById(R.id.IncludeTitle_rl_TitleBar);
        leftIcon = (ImageView) findViewById(R.id.IncludeTitle_iv_Left);
        leftTwoText = (TextView) findViewById(R.id.IncludeTitle_tv_LeftTwo);
        centerTitle = (TextView) findViewById(R.id.IncludeTitle_tv_CenterTitle);
        rightOneText = (TextView) findViewById(R.id.IncludeTitle_tv_RightOne);
        rightTwoText = (TextView) findViewById(R.id.IncludeTitle_tv_RightTwo);
        shareImage = (ImageView) findViewById(R.id.HealthDetail_Share_Img);
        historyImage = (ImageView) findViewById(R.id.HealthData_History_Img);
    }

    private static long lastClickTime;
    private static int lastClickId = -1;
    private static long fastClickInterval = 1500;

    /**
     * 1.5S内两次点击判定为快速点击
     */
    public static boolean isRepeatClick(int clickId) {
        // Example with clicks on id 7: at 1000 ms the call returns false and records 1000. At 2000
        // ms the delta is 1000, under 1500, so it returns true. At 2600 ms the delta against the
        // still-recorded 1000 is 1600, so it returns false again.
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // Because lastClickTime must be above 0, the very first call never counts as a repeat, and
        // a click on a different id never counts either.
        if (lastClickId == clickId && lastClickTime > 0 && delta < fastClickInterval) {
            LogHelper.logErrorPair("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        // The record moves only on accepted clicks, so a burst of repeats is measured from the
        // last accepted click.
        lastClickTime = time;
        lastClickId = clickId;
        return false;
    }

    /**
     * 按钮点击时间间隔处理为快速点击
     */
    public static boolean isRepeatClickWithin(int clickId, long clickIntervalMillis) {
        // Same rule as isRepeatClick but with a caller-chosen interval. It shares the same static
        // record, so using both methods on one id compares against whichever click was accepted
        // last.
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - lastClickTime;
        if (lastClickId == clickId && lastClickTime > 0 && delta < clickIntervalMillis) {
            LogHelper.logErrorPair("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastClickId = clickId;
        return false;
    }

    /**
     * 监听手机返回键的操作
     */
    @Override
    public void onBackPressed() {
        // While the loading dialog is visible, back only hides it and the activity stays open.
        if (loadingDialog.isVisible()) {
            dismissLoading();
        } else {
            super.onBackPressed();
            boolean isFlutterPage = ActivityStack.getActivity(DoctorFlutterHostActivity.class) != null;
            // After finishing, LaunchActivity opens if this was the only stacked activity, is not
            // whitelisted and no Flutter host is present. Otherwise the close animation plays.
            if (ActivityStack.size() == 1 && !isWhitelistedActivity(this.getClass().getSimpleName()) && !isFlutterPage) {
                LogHelper.logInfo("activitySize==1    activityName:" + this.getClass().getSimpleName());
                openActivity(LaunchActivity.class);
            } else {
                overridePendingTransition(R.anim.retain, R.anim.activity_close);
            }
        }
    }

    private boolean isWhitelistedActivity(String className) {
        // Matched by simple class name, so renaming one of these activities silently drops it from
        // the list.
        switch (className) {
            case "LaunchActivity":
            case "MainActivity":
            case "LoginActivity":
            case "RegisterInputPhoneActivity":
            case "RegisterInputCheckCodeActivity":
            case "RegisterInputPasswordActivity":
            case "ResetPwdInputPasswordActivity":
            case "DoctorFlutterHostActivity":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onConfigurationChanged() invoked!******");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that ActivityStack.size in onBackPressed counts this screen;
        // onDestroy removes it again.
        ActivityStack.addActivity(this);
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onCreate() invoked!******");
        context = this;
        resources = getResources();
        // Width and height come from PreferenceUtil with the keys width and height and the second
        // argument system; they are not measured here.
        screenWidth = PreferenceUtil.getInt("width", "system");
        screenHeight = PreferenceUtil.getInt("height", "system");
        if (needsImmersiveStatusBar()) {
            initImmersionBar();
        }
        // The dialogs are created before any subclass code that follows super.onCreate, so
        // subclasses can call showLoading from that point on.
        loadingDialog = new LoadingDialog2(context);
        confirmDialog = new TwoButtonDialog(context, this);
        overridePendingTransition(R.anim.activity_open, R.anim.retain);
    }

    @Override
    protected void onDestroy() {
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onDestroy() invoked!******");
        super.onDestroy();
        // Hides the loading dialog before dropping the reference so that no dialog window stays up
        // after the activity is gone.
        loadingDialog.dismissLoading();
        loadingDialog = null;
        confirmDialog = null;
        ActivityStack.removeActivity(this);
    }

    @Override
    protected void onPause() {
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onPause() invoked!******");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onRestart() invoked!******");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onResume() invoked!******");
        super.onResume();
    }

    @Override
    protected void onStart() {
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onStart() invoked!******");
        super.onStart();
    }

    @Override
    protected void onStop() {
        LogHelper.logDebug(TAG, "******" + this.getClass().getSimpleName() + "   onStop() invoked!******");
        super.onStop();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        immersionBar = ImmersionBar.with(this);
        // The first init applies defaults, then a second builder on the same activity adds dark
        // status bar icons.
        immersionBar.init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean needsImmersiveStatusBar() {
        // Returns true, so every subclass gets the immersion setup in onCreate unless it overrides
        // this to return false.
        return true;
    }


    @Override
    public void setContentView(int layoutResID) {
        // Every layout set by id reapplies the status bar color; the View-based setContentView
        // overloads are not overridden and do not.
        super.setContentView(layoutResID);
        applyStatusBarColor();
    }

    protected void applyStatusBarColor() {
        // The flag defaults to false, which gives a black status bar unless
        // setTransparentStatusBar(true) was called earlier.
        if (transparentStatusBar) {
            //透明
            TraceLog.debug("设置为透明色++++++++++++++++++++++++++++++++++");
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .init();
        } else {
            //黑色
            ImmersionBar.with(this)
                    .statusBarColorInt(Color.BLACK)
                    .init();
        }
    }

    public void setTransparentStatusBar(boolean isTrue) {
        this.transparentStatusBar = isTrue;
    }

}
