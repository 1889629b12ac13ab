/*
 * Sets up process-wide services when the app starts and tracks whether any activity is visible.
 * onCreate runs the steps in order: preferences and the Realm database first, then the
 * activity-lifecycle callbacks and initComponents (push SDK, BJCA server, IM login listener). Only
 * in the main process does it set the static instance and configure offline push from saved
 * settings. The lifecycle counter tells the IM offline-push manager when the app enters the
 * foreground or background. The login listener clears the session and sends the user to
 * LoginActivity when the IM account is signed in on another device.
 */
package com.solrato.andundoctor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.values.EnvType;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuicore.util.TUIUtil;
import com.solrato.andundoctor.base.ActivityStack;
import com.solrato.andundoctor.flutter.DoctorFlutterHostActivity;
import com.solrato.andundoctor.flutter.VideoCallIdBridge;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.solrato.andundoctor.offlinepush.bean.UserInfo;
import com.solrato.andundoctor.offlinepush.push.OfflinePushLocalReceiver;
import com.solrato.andundoctor.offlinepush.push.InquiryDetailListener;
import com.solrato.andundoctor.offlinepush.push.OfflinePushConfigs;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import solrato.glide.GlideApp;
import solrato.log.LogHelper;
import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;

public class AndunDoctorApplication extends Application {

    public static final boolean DEBUG_MODE = false;
    private static Context appContext;
    /**
     * Assigned only in onCreate when running in the main process, so getInstance returns null in
     * any other process and before onCreate.
     */
    private static AndunDoctorApplication instance;
    public static int pendingCount = 0;
    public static int retryCount = 0;
    public static String sessionId;
    /**
     * True from the first started activity until the last one stops; written only by the lifecycle
     * callbacks below.
     */
    private boolean inForeground;
    private CloudPushService cloudPushService;
    private InquiryDetailListener offlinePushHelper;
    /**
     * Number of activities between onStart and onStop. A value of 0 means nothing is visible.
     */
    private int startedActivityCount = 0;
    private OfflinePushLocalReceiver localPushReceiver = null;

    /**
     * Counts started and stopped activities instead of resumed ones, so moving between two screens
     * of the app does not look like leaving the app.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }


        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            LogHelper.logVerbose("----------onActivityStarted----------" + startedActivityCount);
            // Only the 0→1 step counts as a return to the foreground. For example, A starts (count
            // 1, foreground), A opens B, B starts (2), then A stops (1), so no background event
            // fires.
            if (startedActivityCount == 1) {
                inForeground = true;
                LogHelper.logVerbose("---------Application-----------\u4ece\u540e\u53f0\u8fdb\u5165\u5230\u4e86\u524d\u53f0");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    public void onError(int error, String desc) {
                        TraceLog.debug( "###离线消息###doForeground err = " + error + ", desc = " + desc);
                    }

                    public void onSuccess() {
                        TraceLog.debug( "###离线消息###doForeground success");
                    }
                });
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            // Reaching 0 means the last visible activity stopped. The unread total is fetched
            // first, and doBackground is called only after that fetch succeeds.
            if (startedActivityCount == 0) {
                inForeground = false;
                LogHelper.logVerbose("---------Application-----------\u5e94\u7528\u8fdb\u5165\u540e\u53f0\u8fd0\u884c");
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // The IM SDK returns a Long, which is narrowed to int because doBackground
                        // takes an int count.
                        int unreadCount = aLong.intValue();
                        V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                TraceLog.debug( "###离线消息###doBackground err = " + code + ", desc = " + desc);
                            }

                            @Override
                            public void onSuccess() {
                                TraceLog.debug( "###离线消息###应用切到后台");
                            }
                        });
                    }

                    // If the unread count can't be read, doBackground is never called for this
                    // trip to the background.
                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
        }
    };

    private final TUILoginListener loginListener = new TUILoginListener() {
        @Override
        public void onKickedOffline() {
            // The status is read up to three times and only logged. Any status other than these
            // three logs nothing.
            if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
                TraceLog.debug( "退出IM***IM状态：已登录");
            } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINING) {
                TraceLog.debug( "退出IM***IM状态：登录中");
            } else if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                TraceLog.debug( "退出IM***IM状态：无登录");
            }
            // The cached user is cleared before the redirect, so screens opened afterwards don't
            // see the old session.
            UserInfo.getInstance().cleanUserInfo();
            Toast.makeText(AndunDoctorApplication.this, "您的帐号已在其他设备登录", Toast.LENGTH_SHORT).show();
            TraceLog.debug( "##您的IM帐号已登录到其他设备");
            redirectToLogin();
        }

        // On an expired signature it only logs out of TUI. Both callbacks are empty, and unlike
        // onKickedOffline it doesn't go to the login screen.
        @Override
        public void onUserSigExpired() {
            TraceLog.debug( "###IM帐号已过期，重新登录");
            TUILogin.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
        }
    };

    /**
     * Clears the "doctorUserInfo" preference group and closes the Flutter host screen if it is
     * still alive. It then opens LoginActivity.
     */
    private void redirectToLogin() {
        TraceLog.debug( "IM登录到其他帐号，退出，执行登录");
        PreferenceUtil.clearPrefs("doctorUserInfo");
        Activity activity = ActivityStack.findActivity(DoctorFlutterHostActivity.class);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required because the activity is started from the Application context rather
        // than an Activity. CLEAR_TOP drops the screens above an existing LoginActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Uses reflection to suppress the hidden API warning dialog.
    private void disableHiddenApiWarning() {
        try {
            Class<?> vmRuntimeClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = vmRuntimeClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate before any other setup step runs. Before that it is null.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Runs in every process, because onCreate calls it before the main-process check. The screen
     * size is saved under the "system" preference group, and then the IM login listener is
     * registered.
     */
    private void initComponents() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        PreferenceUtil.putIntTo("width", "system", wm.getDefaultDisplay().getWidth());
        PreferenceUtil.putIntTo("height", "system", wm.getDefaultDisplay().getHeight());
        saveVersionInfo();
        initPushService(this);
        // Points the BJCA signing SDK at its PUBLIC environment.
        BJCASDK.getInstance().setServerUrl(EnvType.PUBLIC);
        registerLoginListener();
    }

    private void initPushService(AndunDoctorApplication application) {
        PushServiceFactory.init(application);
    }

    private void initReserved() {
    }

    private void registerLoginListener() {
        TUILogin.addLoginListener(loginListener);
    }

    /**
     * Reads both modes from the "TUIKIT_DEMO_SETTINGS" preferences, defaulting to register mode 0
     * and callback mode 1. It stores them in OfflinePushConfigs and then sets up the callback
     * path. With the defaults, registerOfflinePush later returns early, and notifications are used
     * for callbacks.
     */
    private void initOfflinePush() {
        SharedPreferences sharedPreferences = getSharedPreferences("TUIKIT_DEMO_SETTINGS", Context.MODE_PRIVATE);
        int currentOfflinePushRegisterMode = sharedPreferences.getInt("test_OfflinePushRegisterMode_v2", 0);
        int currentOfflinePushCallbackMode = sharedPreferences.getInt("test_OfflinePushCallbackMode_v2", 1);
        TraceLog.debug("initOfflinePushConfigs registerMode =" + currentOfflinePushRegisterMode);
        TraceLog.debug("initOfflinePushConfigs callbackMode =" + currentOfflinePushCallbackMode);
        OfflinePushConfigs.getInstance().setRegisterMode(currentOfflinePushRegisterMode);
        OfflinePushConfigs.getInstance().setCallbackMode(currentOfflinePushCallbackMode);
        initOfflinePushCallback();
    }

    private void initRealm() {
        Realm.init(this);
        // deleteRealmIfMigrationNeeded makes Realm delete the local file when the schema changes
        // instead of migrating it, so stored data is lost on such an upgrade.
        RealmConfiguration config = new RealmConfiguration.Builder().name("AndunDoctorRealm.realm").deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(config);
    }
    /**
     * Stores the installed versionCode and versionName in the system preferences. If the package
     * lookup throws, nothing is saved and startup continues.
     */
    private void saveVersionInfo() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            PreferenceUtil.putSystemInt("appVersionCode", info.versionCode);
            PreferenceUtil.putSystemString("appVersionName", info.versionName);
            TraceLog.error("项目启动版本号versionCode:" + info.versionCode + "     versionName:" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static AndunDoctorApplication getInstance() {
        return instance;
    }

    /**
     * Treats the process as the main one when its name equals the package name. Other processes of
     * the app carry a suffix after the package name.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (AndunDoctorApplication.this.getPackageName().equals(TUIUtil.getProcessName())) {
            return true;
        }
        return false;
    }

    /**
     * Callback mode 1 shows notifications, and mode 2 registers a local broadcast receiver through
     * the helper. Any other value sets up neither. The helper and receiver are created lazily and
     * kept, so calling this again reuses the same objects.
     */
    private void initOfflinePushCallback() {
        if (offlinePushHelper == null) {
            offlinePushHelper = new InquiryDetailListener();
        }
        int offlinePushCallbackMode = OfflinePushConfigs.getInstance().getCallbackMode();
        TraceLog.debug("OfflinePush callback mode:" + offlinePushCallbackMode);
        if (offlinePushCallbackMode == 1) {
            TraceLog.debug( "######1\u901a\u77e5\uff0c\u521d\u59cb\u5316\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
            offlinePushHelper.initNotification();
        } else if (offlinePushCallbackMode == 2) {
            TraceLog.debug( "######2\u5e7f\u64ad\uff0c\u521d\u59cb\u5316\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
            if (localPushReceiver == null) {
                localPushReceiver = new OfflinePushLocalReceiver();
            }
            // Depends on instance already being set, which onCreate does just before calling
            // initOfflinePush.
            offlinePushHelper.registerLocalReceiver(instance, localPushReceiver);
        }
    }

    /**
     * Asks the IM group manager for the logged-in user's own member record in groupId. Both
     * results are only logged.
     */
    public void loadGroupMemberInfo(String groupId) {
        List<String> list = new ArrayList<>();
        list.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                TraceLog.debug("获取会话成员信息成功数量：" + v2TIMGroupMemberFullInfos.size());
            }

            @Override
            public void onError(int i, String s) {
                TraceLog.debug( "获取失败码" + i + "**消息**：" + s);
                // Error code 10010 gets an extra log line with the group id. No other action is
                // taken here.
                if (i == 10010) {
                    TraceLog.debug( "执行删除解散了的群：" + groupId);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.previewlibrary.ZoomMediaLoader.getInstance().init(new GlideImageLoader2());
        // appContext is assigned in the same expression that initializes PreferenceUtil. Every
        // later step that writes preferences depends on this running first.
        PreferenceUtil.init(appContext = this.getApplicationContext());
        initRealm();
        // Registered before any activity can start, so the counter begins at 0 and stays balanced.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        initComponents();
        TraceLog.debug("--------------AndunDoctorApplication\uff0cinit\u6267\u884c\u7ed3\u675f");
        GlideApp.with(getAppContext());
        // The offline-push setup and the instance reference are limited to the main process, so
        // other processes don't register the push helpers.
        if (isMainProcess()) {
            instance = this;
            VideoCallIdBridge.init(this);
            TraceLog.debug("###############\u521d\u59cb\u5316\u79bb\u7ebf\u63a8\u9001");
            initOfflinePush();
        }
    }

    /**
     * Public entry point called after setup. Register mode 0, the default, skips registration
     * entirely. Otherwise it hands the main-process instance to the helper, which is null if this
     * is called from another process.
     */
    public void registerOfflinePush() {
        int offlinePushRegisterMode = OfflinePushConfigs.getInstance().getRegisterMode();
        TraceLog.debug("OfflinePush register mode:" + offlinePushRegisterMode);
        if (offlinePushRegisterMode == 0) {
            TraceLog.debug( "###############\u6ca1\u6709\u6ce8\u518c\u6210\u529f\uff0c\u76f4\u63a5\u8fd4\u56de\u4e86");
            return;
        }
        if (offlinePushHelper == null) {
            offlinePushHelper = new InquiryDetailListener();
        }
        offlinePushHelper.registerPush(instance);
    }
}
