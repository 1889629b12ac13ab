package com.solrato.andundoctor.alyunreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.solrato.andundoctor.R;

import java.util.Map;

import org.json.JSONObject;

import solrato.log.TraceLog;

/**
 * 消息接收广播
 */
public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String RECEIVER_TAG = "receiver";
    private NotificationManager notificationManager;
    private int notificationCount;

    /**
     * 推送通知的回调方法
     *
     * @param title    标题
     * @param summary  内容
     * @param extraMap 扩展字段
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // The manager is looked up again on every callback, so the field always holds the one from
        // the latest context.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //  收到通知
        TraceLog.debug("收到通知，标题：" + title + "   内容:" + summary);
        // Keys absent from the push payload come back from optString as empty strings, not null.
        JSONObject jsonObject = new JSONObject(extraMap);
        String notifactionId = jsonObject.optString("_ALIYUN_NOTIFICATION_ID_");
        String code = jsonObject.optString("code");
        String createTime = jsonObject.optString("createTime");
        String from = jsonObject.optString("from");
        String icon = jsonObject.optString("icon");
        String url = jsonObject.optString("url");
        String urlTitle = jsonObject.optString("urlTitle");
        TraceLog.debug("消息ID：" + notifactionId);
        TraceLog.debug("code：" + code);
        TraceLog.debug("createTime：" + createTime);
        TraceLog.debug("from：" + from);
        TraceLog.debug("icon：" + icon);
        TraceLog.debug("url：" + url);
        TraceLog.debug("urlTitle：" + urlTitle);

        // API 26 is where notification channels are required, so newer devices go through
        // NotificationSender instead of building the notification here.
        if (Build.VERSION.SDK_INT >= 26) {
            // 设备8.0及以上
            TraceLog.debug("---------------------------------8.0及以上推送消息");
            NotificationSender.getInstance().showSimpleNotification(context, title, summary, jsonObject.toString(), notificationManager);
        } else {
            // 设备8.0以下，点击通知交给NotificationService处理
            TraceLog.debug("--------------------------8.0以下推送消息");
            Intent intent = new Intent(context, NotificationService.class);
            intent.putExtra("message", jsonObject.toString());
            intent.putExtra("title", title);
            intent.putExtra("notifactionAlert", summary);
            // This action string must equal the ACTION_SIMPLE case in
            // NotificationService.onStartCommand, or a tap on the notification does nothing.
            intent.setAction("com.android.peter.notificationdemo.ACTION_SIMPLE");
            // The notification id is used as request code, so each notification keeps its own
            // PendingIntent and opens with the extras of its own push. A push without an integer
            // id uses 0, the id the 8.0 and later path gives every notification.
            int notifyId = 0;
            try {
                notifyId = Integer.parseInt(notifactionId);
            } catch (NumberFormatException e) {
                TraceLog.debug("消息ID不是整数：" + notifactionId);
            }
            PendingIntent contentIntent = PendingIntent.getService(context, notifyId, intent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setContentIntent(contentIntent);
            // The push notification id doubles as the local notification id, so a repeated id
            // replaces the earlier notification.
            notificationManager.notify(notifyId, builder.build());
        }

    }

    /**
     * 通知点击回调
     *
     * @param title    标题
     * @param summary  内容
     * @param extraMap 扩展字段
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        TraceLog.debug("通知被点击：" + title);
        TraceLog.debug("通知被点击：" + summary);
        // The extras arrive here as one string, unlike the map that onNotification gets.
        TraceLog.debug("通知被点击：低版本手机会回调此方法：" + extraMap);
    }

    /**
     * 无动作通知点击回调。
     *
     * @param context 上下文
     * @param title   标题
     * @param summary 摘要
     * @param extraMap 扩展字段
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        TraceLog.debug("消息推送：333333333333333333333");
        Log.e("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }


    /**
     * 应用处于前台时通知到达回调。
     *
     * @param context  上下文
     * @param title    标题
     * @param summary  摘要
     * @param extraMap 扩展字段
     * @param openType 打开类型
     * @param openActivity 打开Activity
     * @param openUrl 打开URL
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               java.util.Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        TraceLog.debug("消息推送：444444444444444444444");
        Log.e("MyMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    /**
     * 通知删除回调。
     *
     * @param context 上下文
     * @param extraMap 扩展字段
     */
    @Override
    protected void onNotificationRemoved(Context context, String extraMap) {
        TraceLog.debug("消息推送：55555555555555555555");
        Log.e("MyMessageReceiver", "onNotificationRemoved");
    }

    /**
     * 收到推送消息的回调
     *
     * @param message 消息
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        // The message is only logged; nothing is shown to the user for this callback.
        TraceLog.debug("收到消息：" + message.getTitle());
        TraceLog.debug("收到消息：" + message.getContent());
        TraceLog.debug("收到消息：" + message.getAppId());
        TraceLog.debug("收到消息：" + message.getMessageId());
        TraceLog.debug("收到消息：" + message.getTraceInfo());
    }
}
