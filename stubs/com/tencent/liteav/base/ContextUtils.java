// Stand-in for LiteAV's ContextUtils (com.tencent.liteav.base): the application context the SDK was started with
// (TRTCCloud.sharedInstance sets it); null before.
package com.tencent.liteav.base;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
