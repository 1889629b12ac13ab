// Stand-in for HeyTap push's PushNotificationManager (com.heytap.msp.push.notification),
// as app.push.facade.PushFacade fetches it with PushNotificationManager.d(); nothing calls a member on it.
package com.heytap.msp.push.notification;

public class PushNotificationManager {
    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    /** getInstance(). */
    public static PushNotificationManager d() {
        return INSTANCE;
    }
}
