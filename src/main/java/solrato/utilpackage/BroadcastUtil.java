/*
 * Registers a receiver for broadcasts inside the app, picking the registerReceiver overload by the
 * platform version at run time.
 */
package solrato.utilpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 注册应用内广播（页面之间以 sendBroadcast 互相通知，如 destroyMainActivity）
 */
public class BroadcastUtil {

    /**
     * Android 13 起动态注册须声明是否导出；这些广播只在本应用内收发，故不导出
     */
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        // Older versions have no export flag, so the two-argument call is used; both paths return
        // the sticky Intent that matches the filter, or null.
        return context.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return register(context, receiver, filter);
    }
}
