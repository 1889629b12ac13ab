/*
 * Handles the push SDK's onSysNoticeOpened callback, which receives a notification's title,
 * summary and extras map. It picks a screen from the "code" extra: MessageJGDetailActivity for "1"
 * and PublicWebView for anything else. Before opening the screen it brings the app's task forward
 * if the process runs in the background, or starts the app's launch activity if the process is not
 * running. If DeviceUtils gives no positive uid for the package, nothing opens.
 */
package com.solrato.andundoctor.alyunreceiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.mvp_view.activity.personal.MessageJGDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import solrato.log.TraceLog;
import solrato.utilpackage.DeviceUtils;

/**
 * 弹窗Activity
 */
public class PopupPushActivity extends AndroidPopupActivity {
    //定义 TAG
    static final String TAG = "PopupPushActivity";
    /**
     * Set in onCreate. onSysNoticeOpened uses it for every system service and activity start, so
     * it must be assigned before that callback runs.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
    }

    /**
     * Turns a JSON object string into a map with fastjson, as in NotificationService. Arrays
     * become lists of maps built recursively, and other values stay as fastjson returns them.
     */
    public static Map<String, Object> jsonToMap(String content) {
        Map<String, Object> map = new HashMap<>();
        //最外层解析
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(content);
        for(Object k : json.keySet()){
            Object o = json.get(k);
            if (o instanceof JSONArray) {
                List<Map<String, Object>> list = new ArrayList<>();
                Iterator<Object> it = ((JSONArray) o).iterator();
                while (it.hasNext()) {
                    // Each array element must be a JSON object, or the cast throws
                    // ClassCastException.
                    JSONObject json2 = (JSONObject) it.next();
                    list.add(jsonToMap(json2.toString()));
                }
                map.put(k.toString(), list);
            } else {
                map.put(k.toString(), o);
            }
        }
        return map;
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        TraceLog.debug("APP杀死的时候点击通知：" + title);
        TraceLog.debug("APP杀死的时候点击通知：" + summary);

        // The extras map is wrapped in an org.json object so optString can be used. optString
        // returns "" for a missing key, so none of the strings read below is null.
        org.json.JSONObject jsonObject = new org.json.JSONObject(extraMap);

        TraceLog.debug("_ALIYUN_NOTIFICATION_ID_:   "+ jsonObject.optString("_ALIYUN_NOTIFICATION_ID_"));
        TraceLog.debug("code:   "+ jsonObject.optString("code"));
        TraceLog.debug("createTime:   "+ jsonObject.optString("createTime"));
        TraceLog.debug("from:   "+ jsonObject.optString("from"));
        TraceLog.debug("icon:   "+ jsonObject.optString("icon"));
        TraceLog.debug("url:   "+ jsonObject.optString("url"));
        TraceLog.debug("urlTitle:   "+ jsonObject.optString("urlTitle"));

        // "url" is read into content and passed on as the PublicWebView url. For a code "1" push
        // it is read but not used.
        String code = jsonObject.optString("code");
        String icon = jsonObject.optString("icon");
        String content = jsonObject.optString("url");
        String createTime = jsonObject.optString("createTime");
        String urlTitle = jsonObject.optString("urlTitle");  // 跳转业务详情的信息
        // 判断app是否在运行
        String packageName = AndunDoctorApplication.getAppContext().getPackageName();

        // Only a positive uid lets the app handle the tap. Otherwise the method returns without
        // opening anything.
        int uid = DeviceUtils.getPackageUid(context, packageName);
        if (uid > 0) {
            // 判断app进程是否存活---------------------------------------
            boolean running = DeviceUtils.isPackageTaskRunning(context, packageName);
            TraceLog.debug("是否运行----------------"+running);
            if (running){
                // 判断app是否在后台-------------------------------------------
                boolean isAppInBackground = DeviceUtils.isAppInBackground(context);


                // The foreground and background branches open the same screens. The background one
                // first moves a task to the front with its home stack.
                if (isAppInBackground) {
                    TraceLog.debug("App:" + context.getPackageName() + "后台运行");
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                    // 要切到前台的任务ID
                    int rudge = AndunDoctorApplication.retryCount;

                    activityManager.moveTaskToFront(rudge, ActivityManager.MOVE_TASK_WITH_HOME);

                    // Any code but "1", including "" when the extra is missing, takes the
                    // picture-and-text branch and opens PublicWebView with whatever url and
                    // urlTitle were read, possibly "".
                    if (code.equals("1")) {
                        // 消息纯文字
                        TraceLog.debug("--------------跳转消息详情页面");
                        Intent intent = new Intent(context, MessageJGDetailActivity.class);
                        intent.putExtra("icon", icon);
                        intent.putExtra("notifyTitle", title);
                        intent.putExtra("notifyTtime", createTime);
                        intent.putExtra("notifyContent", summary);
                        // NEW_TASK lets the detail screen start in its own task from this popup
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // 图文
                        TraceLog.debug("--------------跳转url页面");
                        Intent intent = new Intent(context, PublicWebView.class);
                        intent.putExtra("url", content);
                        intent.putExtra("title", urlTitle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                } else {
                    TraceLog.debug("App:" + context.getPackageName() + "前台运行");
                    if (code.equals("1")) {
                        // 消息纯文字
                        TraceLog.debug("--------------跳转消息详情页面");
                        Intent intent = new Intent(context, MessageJGDetailActivity.class);
                        intent.putExtra("icon", icon);
                        intent.putExtra("notifyTitle", title);
                        intent.putExtra("notifyTtime", createTime);
                        intent.putExtra("notifyContent", summary);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // 图文
                        TraceLog.debug("--------------跳转url页面");
                        Intent intent = new Intent(context, PublicWebView.class);
                        intent.putExtra("url", content);
                        intent.putExtra("title", urlTitle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }else {
                // When the process is not running, the package's launch activity is started first,
                // and the detail screen is started right after it, so both start requests go out
                // in this order.
                TraceLog.debug("APP未运行----------启动APP并跳转");
                // 打开app
                PackageManager packageManager = context.getPackageManager();
                Intent intent2 = new Intent();
                // The new Intent made on the line above is replaced by the launcher intent that
                // PackageManager returns for the package.
                intent2 = packageManager.getLaunchIntentForPackage(packageName);
                context.startActivity(intent2);

                if (code.equals("1")) {
                    // 消息纯文字
                    TraceLog.debug("--------------跳转消息详情页面");
                    Intent intent = new Intent(context, MessageJGDetailActivity.class);
                    intent.putExtra("icon", icon);
                    intent.putExtra("notifyTitle", title);
                    intent.putExtra("notifyTtime", createTime);
                    intent.putExtra("notifyContent", summary);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // 图文
                    TraceLog.debug("--------------跳转url页面");
                    Intent intent = new Intent(context, PublicWebView.class);
                    intent.putExtra("url", content);
                    intent.putExtra("title", urlTitle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }

    }

}
