// Stand-in for the Tencent IM SDK's V2TIMOfflinePushManager: records whether the app said it is in the foreground
// or background, and the unread badge it gave (StandInServer.isAppInForeground / getBackgroundBadge).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void doForeground(V2TIMCallback callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (StandInServer.class) {
            StandInServer.foreground = true;
        }
        StandInServer.success(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (!StandInServer.loggedIn()) {
            StandInServer.error(callback, StandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (StandInServer.class) {
            StandInServer.foreground = false;
            StandInServer.backgroundBadge = unreadCount;
        }
        StandInServer.success(callback);
    }
}
