// Stand-in for HeyTap push's PushNotificationManager (com.heytap.msp.push.notification),
// as app.push.facade.PushFacade fetches it with PushNotificationManager.getInstance(); nothing calls a member on it.
package com.heytap.msp.push.notification;

public class PushNotificationManager {
    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    public static PushNotificationManager getInstance() {
        return INSTANCE;
    }
}
