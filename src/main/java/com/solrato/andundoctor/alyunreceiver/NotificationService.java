/*
 * Handles start intents that carry notification actions. ACTION_SIMPLE is the action
 * MyMessageReceiver sets on the tap intent it builds below Android 8.0, with the push extras as a
 * JSON string. That case reads the string's "code" and opens MessageJGDetailActivity or
 * PublicWebView. If the app's process is running but in the background, it first moves a task to
 * the front. The other actions cancel notifications by fixed ids, or they change state kept in
 * this instance (optionIndex, loved, playing) between start commands. onCreate must run first,
 * because each handler uses the context and notificationManager fields it sets.
 */
package com.solrato.andundoctor.alyunreceiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.R;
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
 *  service接收推送消息的类
 */
public class NotificationService extends Service {
    private static final String TAG = "NotificationService";
    /**
     * Set to the service itself in onCreate, and used for resources, system services and starting
     * activities.
     */
    private Context context;
    private NotificationManager notificationManager;
    public static final String ACTION_SEND_PROGRESS_NOTIFICATION = "com.android.peter.notificationdemo.ACTION_SEND_PROGRESS_NOTIFICATION";

    /**
     * Flipped by the LOVE and PLAY_OR_PAUSE actions, and kept only as long as this service
     * instance lives.
     */
    private boolean loved;
    private boolean playing = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Filled by loadOptions with exactly three entries, so valid indexes are 0 to 2.
     */
    private List<NotificationPayload> items = new ArrayList<>();

    /**
     * Starts at the middle entry. PRE and NEXT change it by one, and nextOption folds a value one
     * step past either end back into range.
     */
    private int optionIndex = 1;
    /**
     * Kept in fields, so values read from a code "2" push stay after the call ends. They are
     * overwritten only by a later code "2" push.
     */
    private String url;  // 跳转业务详情的信息
    private String urlTitle;  // 跳转业务详情的信息

    /**
     * The "options" extra picks the media action. A missing extra returns at once, and any value
     * but "action_delete" does nothing.
     */
    private void handleMediaOption(Intent intent) {
        String option = intent.getStringExtra("options");
        Log.i(TAG, "media option = " + option);

        if (option == null) {
            return;
        }

        if (option.equals("action_delete")) {
            // cancel this notification
            notificationManager.cancel(6);
        }
    }

    /**
     * RemoteInput.getResultsFromIntent needs API 20, hence the annotation that onStartCommand also
     * carries.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    private void handleReply(Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        // The result Bundle is null when the intent holds no reply text, and then notification 2
        // stays shown.
        if (remoteInput != null) {
            CharSequence content = remoteInput.getString("remote_input_content");
            Log.i(TAG, "content = " + content);
            notificationManager.cancel(2);

        }
    }

    /**
     * Wraps the index before reading it. For example, NEXT from 2 gives 3, which becomes 0, and
     * PRE from 0 gives -1, which becomes 2. Only one step past either end is folded back.
     */
    private NotificationPayload nextOption() {

        if (optionIndex == -1) {
            optionIndex = 2;
        } else if (optionIndex == 3) {
            optionIndex = 0;
        }
        return items.get(optionIndex);
    }

    /**
     * Clears first, so calling it again still leaves three entries. It needs context, so it must
     * run after context is set.
     */
    private void loadOptions() {
        items.clear();
        items.add(new NotificationPayload(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), "安顿", "安顿"));
        items.add(new NotificationPayload(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), "安顿", "安顿"));
        items.add(new NotificationPayload(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), "安顿", "安顿"));
    }

    /**
     * Parses the top-level JSON object with fastjson into a plain map. Each array value becomes a
     * list of maps, built by calling this method on each element. Other values, nested objects
     * included, are stored as fastjson gives them.
     */
    public static Map<String, Object> jsonToMap(String content) {
        Map<String, Object> map = new HashMap<>();
        //最外层解析
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(content);
        for (Object k : json.keySet()) {
            Object o = json.get(k);
            if (o instanceof JSONArray) {
                List<Map<String, Object>> list = new ArrayList<>();
                Iterator<Object> it = ((JSONArray) o).iterator();
                while (it.hasNext()) {
                    // Each array element is cast to an object, so an array of numbers or strings
                    // throws ClassCastException.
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
    public void onCreate() {
        super.onCreate();
        // Assigned before loadOptions below, which reads resources through this field.
        context = this;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        loadOptions();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public int onStartCommand(Intent intent, int flags, int startId) {

        // After the system restarts a START_STICKY service, it may deliver a null intent, and an
        // intent may also lack an action. Both are ignored here.
        if (intent != null && intent.getAction() != null) {
            intent.getExtras();
            TraceLog.debug("点击事件：" + intent.getAction());
            Log.i(TAG, "onStartCommand action = " + intent.getAction());
            switch (intent.getAction()) {
                case "com.android.peter.notificationdemo.ACTION_REPLY":
                    handleReply(intent);
                    break;
                case "com.android.peter.notificationdemo.ACTION_DELETE":
                    TraceLog.debug("删除了通知11111111111");
                    break;
                case "com.android.peter.notificationdemo.ACTION_YES":
                    notificationManager.cancel(1);
                    break;
                case "com.android.peter.notificationdemo.ACTION_NO":
                    notificationManager.cancel(1);
                    break;
                case "com.android.peter.notificationdemo.ACTION_MEDIA_STYLE":
                    handleMediaOption(intent);
                    break;
                case "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_CANCEL":
                    notificationManager.cancel(10);
                    break;
                case "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PRE":
                    --optionIndex;
                    break;
                case "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_NEXT":
                    ++optionIndex;
                    break;
                case "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_LOVE":
                    loved = !loved;
                    break;
                case "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE":
                    playing = !playing;
                    break;
                // The extras "message", "title" and "notifactionAlert" match the keys
                // MyMessageReceiver puts on this intent.
                case "com.android.peter.notificationdemo.ACTION_SIMPLE":
                    TraceLog.debug("-----------------------------用户点击通知");
                    String message = intent.getStringExtra("message");
                    String notifactionTitle = intent.getStringExtra("title");
                    String notifactionAlert = intent.getStringExtra("notifactionAlert");
                    TraceLog.debug("点击了通知,新消息体：" + message);
                    TraceLog.debug("点击了通知,新标题：" + notifactionTitle);
                    TraceLog.debug("点击了通知,新内容：" + notifactionAlert);

                    try {
                        // The fastjson map is wrapped in an org.json object so optString can be
                        // used. optString gives "" for a missing key, so none of the code checks
                        // below match and no screen opens.
                        Map<String, Object> map = jsonToMap(message);
                        org.json.JSONObject jsonObject = new org.json.JSONObject(map);
                        String code = jsonObject.optString("code");
                        String icon = jsonObject.optString("icon");
                        String createTime = jsonObject.optString("createTime");
                        TraceLog.debug("--------------" + code);
                        TraceLog.debug("--------------" + icon);
                        TraceLog.debug("--------------" + createTime);
                        // Only a picture-and-text push (code "2") carries a link, so url and
                        // urlTitle are refreshed just in this case.
                        if ("2".equals(code)) {
                            // 消息图文 点详情能够跳转的url
                            urlTitle = jsonObject.optString("urlTitle");
                            url = jsonObject.optString("url");
                        }

                        // 判断app是否在运行
                        String packageName = AndunDoctorApplication.getAppContext().getPackageName();
                        // Nothing happens unless DeviceUtils returns a positive uid for the app's
                        // package.
                        int uid = DeviceUtils.getPackageUid(context, packageName);
                        TraceLog.debug("uid-------------" + uid);
                        if (uid > 0) {
                            // 判断app进程是否存活---------------------------------------
                            boolean running = DeviceUtils.isPackageTaskRunning(context, packageName);
                            TraceLog.debug("APP是否正在运行----------------" + running);
                            if (running) {
                                // 判断app是否在后台-------------------------------------------
                                boolean isAppInBackground = DeviceUtils.isAppInBackground(context);
                                // When the process runs in the background, the task is first
                                // brought forward with its home stack. The screen for the code is
                                // then opened the same way as in the foreground.
                                if (isAppInBackground) {
                                    TraceLog.debug("APP在后台运行----------------");
                                    ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                                    // 要切到前台的任务ID
                                    int rudge = AndunDoctorApplication.retryCount;

                                    activityManager.moveTaskToFront(rudge, ActivityManager.MOVE_TASK_WITH_HOME);

                                }
                                // 跳转页面--------------------------------------------------
                                if ("1".equals(code)) {
                                    // 消息纯文字
                                    Intent notifyIntent = new Intent(context, MessageJGDetailActivity.class);
                                    notifyIntent.putExtra("icon", icon);
                                    notifyIntent.putExtra("notifyTitle", notifactionTitle);
                                    notifyIntent.putExtra("notifyTtime", createTime);
                                    notifyIntent.putExtra("notifyContent", notifactionAlert);
                                    // A Service is not an Activity context, so startActivity needs
                                    // FLAG_ACTIVITY_NEW_TASK here.
                                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(notifyIntent);
                                } else if ("2".equals(code)) {
                                    // 图文
                                    Intent notifyIntent = new Intent(context, PublicWebView.class);
                                    notifyIntent.putExtra("url", url);
                                    notifyIntent.putExtra("title", urlTitle);
                                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(notifyIntent);
                                } else if ("0".equals(code)) {
                                    // Code "0" is only logged, and any code other than "0", "1" or
                                    // "2" does nothing.
                                    TraceLog.debug("青禾---消息");
                                }

                            } else {
                                // app未在运行-----------------------------------------
                                TraceLog.debug("应用在后台---------先调起应用");
                                // The same task move and the same routing by code as the
                                // background branch, run when the process is not reported as
                                // running.
                                ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                                // 要切到前台的任务ID
                                int rudge = AndunDoctorApplication.retryCount;
                                activityManager.moveTaskToFront(rudge, ActivityManager.MOVE_TASK_WITH_HOME);


                                // 跳转页面------------------------------------------
                                if ("1".equals(code)) {
                                    // 消息纯文字
                                    Intent notifyIntent = new Intent(context, MessageJGDetailActivity.class);
                                    notifyIntent.putExtra("icon", icon);
                                    notifyIntent.putExtra("notifyTitle", notifactionTitle);
                                    notifyIntent.putExtra("notifyTtime", createTime);
                                    notifyIntent.putExtra("notifyContent", notifactionAlert);
                                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(notifyIntent);
                                } else if ("2".equals(code)) {
                                    // 图文
                                    Intent notifyIntent = new Intent(context, PublicWebView.class);
                                    notifyIntent.putExtra("url", url);
                                    notifyIntent.putExtra("title", urlTitle);
                                    notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(notifyIntent);
                                } else if ("0".equals(code)) {
                                    TraceLog.debug("青禾---消息");
                                }
                            }

                        }


                    } catch (Exception e) {
                        // Any failure in this case only prints a stack trace, so the tap opens
                        // nothing. This includes a message that is not valid JSON, or a failed
                        // cast in jsonToMap.
                        e.printStackTrace();
                    }


                    break;

            }
        }

        // Asks the system to recreate the service after it is killed. The recreated service
        // receives a null intent, which the check above skips.
        return START_STICKY;
    }
}
