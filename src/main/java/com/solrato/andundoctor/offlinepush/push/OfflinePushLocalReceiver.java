/*
 * Handles the local broadcast sent when an offline push notification is clicked and passes its ext
 * string to PushRouter without a handled callback.
 */
package com.solrato.andundoctor.offlinepush.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import push3.PushRouter;
import solrato.log.TraceLog;

/**
 * 离线推送点击的本地广播：取出 ext 交给 PushRouter 跳转
 */
public class OfflinePushLocalReceiver extends BroadcastReceiver {

    public static final String BROADCAST_PUSH_RECEIVER = "com.solrato.andundoctor.OFFLINE_PUSH_RECEIVER";
    public static final String NOTIFICATION_EXT_KEY = "ext";

    @Override
    public void onReceive(Context context, Intent intent) {
        // ext is null if the sender left out the extra. It is logged and forwarded unchanged
        // either way.
        String ext = intent.getStringExtra(NOTIFICATION_EXT_KEY);
        TraceLog.debug("离线推送本地广播 ext：" + ext);
        PushRouter.handleOfflinePush(ext, null);
    }
}
