// Stand-in for HeyTap push's notification manager under the shrunk name c_2 (com.heytap.msp.push.notification),
// as app.push.facade.PushFacade fetches it with c_2.d(); nothing calls a member on it.
package com.heytap.msp.push.notification;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** getInstance(). */
    public static c_2 d() {
        return INSTANCE;
    }
}
