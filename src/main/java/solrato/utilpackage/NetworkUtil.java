/*
 * Reports whether the device has an active network that is connected. A null context, a missing
 * ConnectivityManager or no active network all count as offline. The two other public methods only
 * forward to this one check.
 */
package solrato.utilpackage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 */
public class NetworkUtil {

    /**
     * 当前是否有可用的网络连接；context 为空时按无网络处理
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network gives a null NetworkInfo, which counts as offline just like a network
        // that exists but is not yet connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }
}
