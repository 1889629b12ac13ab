// Stand-in for LiteAV's LiteavSystemInfo: the device's model and OS version.
package com.tencent.liteav.base.system;

import android.os.Build;

public class LiteavSystemInfo {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
