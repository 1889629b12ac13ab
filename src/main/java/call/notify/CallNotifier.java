/*
 * Keeps the Context it is created with; no other behaviour is defined here.
 */
package call.notify;

import android.content.Context;

/**
 * 通话引擎的通知者，随引擎创建
 */
public class CallNotifier {
    private final Context context;

    public CallNotifier(Context context) {
        this.context = context;
    }
}
