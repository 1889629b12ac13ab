// Stand-in for Aliyun EMAS push's MessageReceiver: the broadcast receiver the SDK hands pushes to.
// onReceive turns the intent a run or test sends into the SDK callback:
//   action com.alibaba.sdk.android.push.RECEIVE, extra "type": "message" -> onMessage,
//     "inapp" -> onNotificationReceivedInApp, else -> onNotification;
//   action com.alibaba.push2.action.NOTIFICATION_OPENED -> onNotificationOpened, or
//     onNotificationClickedWithNoAction when "openType" is 4 (no action);
//   action com.alibaba.push2.action.NOTIFICATION_REMOVED -> onNotificationRemoved("messageId").
// Extras "title", "summary", "content", "messageId", "appId", "traceInfo", "openType", "openActivity",
// "openUrl" fill the callback; every other String extra goes into its extraMap, and a notification without
// "_ALIYUN_NOTIFICATION_ID_" gets one made here, as the SDK gives each notification an id.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class MessageReceiver extends BroadcastReceiver {
    private static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    private static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    private static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    private static final int OPEN_TYPE_NO_ACTION = 4;
    private static final List<String> FIELDS = Arrays.asList("type", "title", "summary", "content", "messageId",
            "appId", "traceInfo", "openType", "openActivity", "openUrl");
    private static int nextNotificationId = 1;

    /**
     * This onReceive only reads plain extras from the intent and calls the matching callback. It
     * never shows anything in the notification tray. The SDK itself posts the system notification
     * for a notification push.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        Map<String, String> extraMap = extraMap(intent.getExtras());
        if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            String extras = new JSONObject(extraMap).toString();
            if (intent.getIntExtra("openType", 1) == OPEN_TYPE_NO_ACTION) {
                onNotificationClickedWithNoAction(context, title, summary, extras);
            } else {
                onNotificationOpened(context, title, summary, extras);
            }
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, intent.getStringExtra("messageId"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String type = intent.getStringExtra("type");
            if ("message".equals(type)) {
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), intent.getStringExtra("appId"),
                        title, intent.getStringExtra("content"), intent.getStringExtra("traceInfo")));
                return;
            }
            if (!extraMap.containsKey("_ALIYUN_NOTIFICATION_ID_")) {
                extraMap.put("_ALIYUN_NOTIFICATION_ID_", String.valueOf(nextNotificationId++));
            }
            if ("inapp".equals(type)) {
                onNotificationReceivedInApp(context, title, summary, extraMap, intent.getIntExtra("openType", 1),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
            } else {
                onNotification(context, title, summary, extraMap);
            }
        }
    }

    private static Map<String, String> extraMap(Bundle extras) {
        Map<String, String> map = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!FIELDS.contains(key) && value instanceof String) {
                    map.put(key, (String) value);
                }
            }
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
