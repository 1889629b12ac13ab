// Stand-in for TUICore's ServiceInitializer (in the SDK a content provider that keeps the application context when
// the process starts): answers the application of the running process.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.StandInServer;

public class ServiceInitializer {
    public static Context getAppContext() {
        return StandInServer.currentApplication();
    }
}
