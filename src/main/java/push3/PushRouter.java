/*
 * Turns a tapped offline push into navigation. handlePushIntent and handleOfflinePush share one
 * path: if the IM SDK reports login status 3, they start LaunchActivity in a new task with the
 * push data and report false. Otherwise they parse a PushMessage, report true and cancel all
 * notifications, and for action 1 with a chat id they call openChat, which opens the one-to-one or
 * group chat page by chatType. The version-code and locale helpers stand apart from this path.
 */
package push3;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;
import com.solrato.andundoctor.offlinepush.push.PushHandledCallback;
import com.solrato.andundoctor.offlinepush.push.PushMessage;
import com.solrato.andundoctor.offlinepush.push.PushMessageParser;

import java.util.Locale;

import solrato.log.TraceLog;

/**
 * 离线推送跳转模块
*/
public class PushRouter {
    public static final String DEFAULT_TAG = "a";

    /**
     * 获取当前app的versionCode
     * @param context   上下文
     * @return  当前app的versionCode
     */
    public static int getCurrentVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            TraceLog.debug("getCurrentVersionCode exception= " + e);
        }
        return versionCode;
    }

    /**
     * 处理推送intent
     * @param intent 推送intent
     * @param handledCallback 处理结果回调
     */
    public static void handlePushIntent(Intent intent, final PushHandledCallback handledCallback) {
        // IM未登录时先打开启动页
        Context tcontext = AndunDoctorApplication.getAppContext();
        Context applicationContext = tcontext.getApplicationContext();
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        if (loginStatus == 3) {
            Intent launch = new Intent(applicationContext, LaunchActivity.class);
            if (intent != null) {
                // Copies the push intent's extras so LaunchActivity receives the push data.
                launch.putExtras(intent);
            }
            // Required because startActivity is called on the application context rather than on
            // an Activity.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(launch);
            if (handledCallback != null)
                handledCallback.onHandled(false);
        } else {
            // A null message skips everything: the callback is not called and the notifications
            // stay.
            final PushMessage message = PushMessageParser.parseIntent(intent);
            if (message != null) {
                if (handledCallback != null)
                    handledCallback.onHandled(true);
                NotificationManager manager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null)
                    manager.cancelAll();
                if (message.action == 1) {
                    // Actions other than 1, or an empty chat id, end after the cancel with no
                    // navigation.
                    if (TextUtils.isEmpty(message.chatId)) return;
                    openChat(message.chatId, message.chatName, message.chatType);
                }
            }
        }
    }

    /**
     * Same flow as handlePushIntent, but the push data arrives as an ext string that parseExt
     * reads.
     */
    public static void handleOfflinePush(String ext, PushHandledCallback callback) {
        Context tcontext = AndunDoctorApplication.getAppContext();
        Context applicationContext = tcontext.getApplicationContext();
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        if (loginStatus == 3) {
            TraceLog.debug("##---------------------IM未登录，");
            Intent launch = new Intent(applicationContext, LaunchActivity.class);
            // The ext string is passed on under the extra key ext only when it is non-empty.
            if (!TextUtils.isEmpty(ext)) {
                launch.putExtra("ext", ext);
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(launch);
            if (callback != null)
                callback.onHandled(false);
        } else {
            final PushMessage message = PushMessageParser.parseExt(ext);
            if (message != null) {
                if (callback != null)
                    callback.onHandled(true);
                NotificationManager manager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null)
                    manager.cancelAll();
                if (message.action == 1) {
                    if (TextUtils.isEmpty(message.chatId)) return;
                    TraceLog.debug("----------------离线消息跳转");
                    openChat(message.chatId, message.chatName, message.chatType);
                }
            }
        }
    }


    /**
     * True when the first configured locale's language code ends with zh; for example, zh gives
     * true and en gives false.
     */
    public static boolean isChineseLocale(Context context) {
        Locale locale;
        // Before Android N the single deprecated locale field is read; from N on, the first entry
        // of the locale list is used.
        if (TUIBuild.getVersionInt() < Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().locale;
        } else {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }

        return locale.getLanguage().endsWith("zh");
    }

    /**
     * Passes straight through to TUICore.startActivity with the given page name and bundle.
     */
    public static void startTuiActivity(String name, Bundle param) {
        TUICore.startActivity(name, param);
    }

    public static void openChat(String chatId, String chatName, int chatType) {
        Bundle param = new Bundle();
        param.putString("chatId", chatId);
        param.putString("chatName", chatName);
        param.putInt("chatType", chatType);
        // A chatType of 1 opens the one-to-one chat page and 2 opens the group page, while any
        // other value starts nothing.
        if (chatType == 1) {
            TUICore.startActivity("TUIC2CChatActivity", param);
        } else if (chatType == 2) {
            TraceLog.debug( "************跳转群组聊天页面555");
            TUICore.startActivity("TUIGroupChatActivity", param);
        }
    }
}
