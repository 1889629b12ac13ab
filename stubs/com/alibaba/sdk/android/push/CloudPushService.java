// Stand-in for Aliyun EMAS push's CloudPushService (com.alibaba.sdk.android.push): the push service that
// PushServiceFactory hands out. register() answers (on the main thread) with a device id it makes.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    /** The device id made by register, or null before it. */
    String getDeviceId();
}
