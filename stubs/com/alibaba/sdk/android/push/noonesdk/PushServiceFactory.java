// Stand-in for Aliyun EMAS push's PushServiceFactory: init() starts the push SDK for the application.
// No push channel connects here: pushes reach MessageReceiver only when a run or test sends it an intent.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

public class PushServiceFactory {
    public static void init(Context context) {
    }
}
