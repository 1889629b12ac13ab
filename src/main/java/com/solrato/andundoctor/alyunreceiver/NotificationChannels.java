/*
 * Registers the app's five notification channels with the system notification manager on Android
 * 8.0 and later, and only logs on older releases. Each channel id is a public constant, so senders
 * such as NotificationSender can target a channel when they build a notification. The Context is
 * used only to reach the manager and to load the localized channel names. Call this before posting
 * anything to these ids.
 */
package com.solrato.andundoctor.alyunreceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.solrato.andundoctor.R;

import java.util.Arrays;
import java.util.List;

import solrato.log.TraceLog;

/**
 * 通知通道管理
 */

public class NotificationChannels {

    /**
     * Channel ids map to importance as follows: critical is high, importance is default, default
     * is low, low is min, and media is default with no sound or vibration.
     */
    public static final String CHANNEL_CRITICAL = "critical";
    public static final String CHANNEL_IMPORTANCE = "importance";
    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_LOW = "low";
    public static final String CHANNEL_MEDIA = "media";

    public static void createNotificationChannels(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // If the notification service is missing, the call does nothing.
        if (nm == null) {
            return;
        }

        // 针对 Build >= Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TraceLog.debug("-------------------------------8.0以上手机通知初始化");
            NotificationChannel criticalChannel = new NotificationChannel(CHANNEL_CRITICAL,
                    context.getString(R.string.channel_critical), NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel importanceChannel = new NotificationChannel(CHANNEL_IMPORTANCE,
                    context.getString(R.string.channel_importance), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationChannel defaultChannel = new NotificationChannel(CHANNEL_DEFAULT,
                    context.getString(R.string.channel_default), NotificationManager.IMPORTANCE_LOW);
            NotificationChannel lowChannel = new NotificationChannel(CHANNEL_LOW,
                    context.getString(R.string.channel_low), NotificationManager.IMPORTANCE_MIN);

            //媒体通道不播放声音也不振动
            NotificationChannel mediaChanne = new NotificationChannel(CHANNEL_MEDIA,
                    context.getString(R.string.channel_media), NotificationManager.IMPORTANCE_DEFAULT);
            // Setting the sound and vibration pattern to null keeps the media channel at default
            // importance but makes it silent.
            mediaChanne.setSound(null, null);
            mediaChanne.setVibrationPattern(null);


            List<NotificationChannel> notificationChannels = Arrays.asList(criticalChannel, importanceChannel, defaultChannel, lowChannel, mediaChanne);
            nm.createNotificationChannels(notificationChannels);
        } else {
            TraceLog.debug("8.0手机不支持NotificationChannel");
        }
    }
}
