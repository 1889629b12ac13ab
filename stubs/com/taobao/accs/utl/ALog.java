// Stand-in for the ACCS channel's logger ALog (com.taobao.accs.utl): writes to android.util.Log.
package com.taobao.accs.utl;

import android.util.Log;

import java.util.Arrays;

public class ALog {
    public static void d(String tag, String msg, Object... kvs) {
        Log.d(tag, kvs.length == 0 ? msg : msg + " " + Arrays.toString(kvs));
    }

    public static void e(String tag, String msg, Throwable t, Object... kvs) {
        Log.e(tag, kvs.length == 0 ? msg : msg + " " + Arrays.toString(kvs), t);
    }
}
