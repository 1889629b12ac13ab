/*
 * Posts app notifications through a single process-wide instance that is created on first use.
 * showSimpleNotification puts the title, alert and message into an intent for NotificationService
 * and wraps it in a PendingIntent. Tapping the notification hands those values to that service
 * with ACTION_SIMPLE, and dismissing it sends ACTION_DELETE. The notification is built on the
 * critical channel from NotificationChannels and posted with the fixed id NOTIFY_CODE_0. The other
 * action and key strings are public constants for code that builds or reads these intents.
 */
package com.solrato.andundoctor.alyunreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solrato.andundoctor.R;

/**
 * 消息通知发送中心
 */
public class NotificationSender {
    public static final String ACTION_OPTIONS_LYRICS = "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_LYRICS";
    public static final String ACTION_OPTIONS_CANCEL = "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_CANCEL";
    public static final String ACTION_YES = "com.android.peter.notificationdemo.ACTION_YES";
    public static final String ACTION_NO = "com.android.peter.notificationdemo.ACTION_NO";
    public static final String ACTION_DELETE = "com.android.peter.notificationdemo.ACTION_DELETE";
    public static final String ACTION_REPLY = "com.android.peter.notificationdemo.ACTION_REPLY";

    public static final String KEY_REMOTE_INPUT_CONTENT = "remote_input_content";
    public static final String KEY_OPTIONS = "options";
    public static final String KEY_ACTION_DELETE = "action_delete";
    public static final String KEY_ACTION_PLAY = "action_play";

    public static final String KEY_ACTION_PAUSE = "action_pause";

    public static final String KEY_ACTION_NEXT = "action_next";
    public static final String KEY_ACTION_ANSWER = "action_answer";
    public static final String KEY_ACTION_REJECT = "action_reject";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NotificationSender instance;
    public static final int NOTIFY_CODE_0 = 0;
    public static final int NOTIFY_CODE_1 = 1;
    public static final int NOTIFY_CODE_2 = 2;
    public static final int NOTIFY_CODE_3 = 3;
    public static final int NOTIFY_CODE_4 = 4;
    public static final int NOTIFY_CODE_5 = 5;
    public static final int NOTIFY_CODE_6 = 6;
    public static final int NOTIFY_CODE_7 = 7;
    public static final int NOTIFY_CODE_8 = 8;
    public static final int NOTIFY_CODE_9 = 9;
    public static final int NOTIFY_CODE_10 = 10;
    public static final String ACTION_SIMPLE = "com.android.peter.notificationdemo.ACTION_SIMPLE";
    public static final String ACTION_BUTTONS = "com.android.peter.notificationdemo.ACTION_ACTION";
    public static final String ACTION_REMOTE_INPUT = "com.android.peter.notificationdemo.ACTION_REMOTE_INPUT";
    public static final String ACTION_BIG_PICTURE_STYLE = "com.android.peter.notificationdemo.ACTION_BIG_PICTURE_STYLE";
    public static final String ACTION_BIG_TEXT_STYLE = "com.android.peter.notificationdemo.ACTION_BIG_TEXT_STYLE";
    public static final String ACTION_INBOX_STYLE = "com.android.peter.notificationdemo.ACTION_INBOX_STYLE";
    public static final String ACTION_MEDIA_STYLE = "com.android.peter.notificationdemo.ACTION_MEDIA_STYLE";
    public static final String ACTION_MESSAGING_STYLE = "com.android.peter.notificationdemo.ACTION_MESSAGING_STYLE";
    public static final String ACTION_PROGRESS = "com.android.peter.notificationdemo.ACTION_PROGRESS";
    public static final String ACTION_CUSTOM_HEADS_UP_VIEW = "com.android.peter.notificationdemo.ACTION_CUSTOM_HEADS_UP_VIEW";
    public static final String ACTION_CUSTOM_VIEW = "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW";
    public static final String ACTION_OPTIONS_LOVE = "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_LOVE";
    public static final String ACTION_OPTIONS_PREVIOUS = "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PRE";
    public static final String ACTION_OPTIONS_PLAY_OR_PAUSE = "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE";
    public static final String ACTION_OPTIONS_NEXT = "com.android.peter.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_NEXT";

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private NotificationSender() {

    }

    public static NotificationSender getInstance() {
        // The first null check skips locking once the instance exists. The second check, under the
        // class lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (NotificationSender.class) {
                if (instance == null) {
                    instance = new NotificationSender();
                }
            }
        }

        return instance;
    }

    public void cancelAll(NotificationManager nm) {
        // Removes every notification this app has posted through the given manager, not only the
        // ones from this class. nm must be non-null.
        nm.cancelAll();
    }

    public void showSimpleNotification(Context context, String title, String notifactionAlert, String message, NotificationManager nm) {
        // Title, alert and message travel as extras under the keys message, title and
        // notifactionAlert, so any reader of this intent must use those exact spellings.
        Intent fullScreenIntent = new Intent(context, NotificationService.class);
        fullScreenIntent.putExtra("message", message);
        fullScreenIntent.putExtra("title", title);
        fullScreenIntent.putExtra("notifactionAlert", notifactionAlert);
        fullScreenIntent.setAction(ACTION_SIMPLE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and overwrites
        // its extras, so a tap delivers the extras from the most recent call.
        PendingIntent fullScreenPendingIntent = PendingIntent.getService(context, 0,
                fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent deleteIntent = new Intent(context, NotificationService.class);
        deleteIntent.setAction(ACTION_DELETE);
        // The delete intent has no extras; it only signals ACTION_DELETE to the service when the
        // user swipes the notification away.
        PendingIntent deletePendingIntent = PendingIntent.getService(context, 0, deleteIntent, 0);


        Notification notification = null;
        // Below API 26 neither builder branch runs, so notification stays null and nothing is
        // posted.
        if (Build.VERSION.SDK_INT >= 26) {
            // Auto-cancel removes the notification when it is tapped. The visible text is the
            // alert; the full message travels only in the content intent.
            notification = new Notification.Builder(context, NotificationChannels.CHANNEL_CRITICAL)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(notifactionAlert)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setContentIntent(fullScreenPendingIntent)
                    .setDeleteIntent(deletePendingIntent)
                    .build();
        }

        if (notification != null) {
            // Because the id is fixed at 0, each call replaces the previous simple notification
            // instead of adding another one.
            nm.notify(NOTIFY_CODE_0, notification);
        }
    }
}
