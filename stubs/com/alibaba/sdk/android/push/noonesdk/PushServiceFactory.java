// Stand-in for Aliyun EMAS push's PushServiceFactory: init() starts the push SDK for the application and
// getCloudPushService() hands out its service. No push channel connects here: registering makes a device id
// (the same one for the whole process, as the SDK keeps it per device), and pushes reach MessageReceiver only
// when a run or test sends it an intent.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final Service SERVICE = new Service();
    private static boolean initialized;

    /**
     * The context is ignored in this stub, while the SDK's init uses the application context to
     * start push.
     */
    public static void init(Context context) {
        initialized = true;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class Service implements CloudPushService {
        private String deviceId;

        @Override
        public void register(Context context, CommonCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            if (!initialized) {
                main.post(() -> callback.onFailed("10001", "请先调用 PushServiceFactory.init"));
                return;
            }
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            main.post(() -> callback.onSuccess("success"));
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}
