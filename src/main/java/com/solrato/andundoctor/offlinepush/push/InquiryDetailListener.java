/*
 * Sets up offline push in three separate steps. It creates the notification channels, registers a
 * local receiver for push-click broadcasts, and registers the device with the Alibaba Cloud push
 * service. On success the returned device id is saved to system preferences. Failure is only
 * logged.
 */
package com.solrato.andundoctor.offlinepush.push;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.alyunreceiver.NotificationChannels;

import solrato.log.TraceLog;
import solrato.utilpackage.PreferenceUtil;

/**
 * 离线推送的初始化：通知渠道、本地广播接收、推送注册
 */
public class InquiryDetailListener {

    /**
     * 点击方式为通知：先建好通知渠道
     */
    public void initNotification() {
        NotificationChannels.createNotificationChannels(AndunDoctorApplication.getAppContext());
    }

    /**
     * 点击方式为本地广播：接收离线推送点击的广播
     */
    public void registerLocalReceiver(Context context, OfflinePushLocalReceiver receiver) {
        // Only broadcasts sent through LocalBroadcastManager with the OfflinePushLocalReceiver
        // action reach this receiver. System-wide broadcasts do not.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter(OfflinePushLocalReceiver.BROADCAST_PUSH_RECEIVER));
    }

    /**
     * 向推送服务注册本设备，保存推送 deviceID
     */
    public void registerPush(Context context) {
        // Declared final so the anonymous callback can read the device id from this same service
        // instance.
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                TraceLog.debug("推送注册成功 deviceID：" + pushService.getDeviceId());
                // The id is read again from the service at success time, not taken from the
                // response string.
                PreferenceUtil.putSystemString(PreferenceUtil.alPushDeviceIdKey, pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                TraceLog.debug("推送注册失败：" + errorCode + " " + errorMessage);
            }
        });
    }
}
