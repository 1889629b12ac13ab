// Stand-in for LiteAV's Log: the SDK's log with format arguments, written to android.util.Log.
package com.tencent.liteav.base;

public class Log {
    public static void e(String tag, String format, Object... args) {
        android.util.Log.e(tag, args.length == 0 ? format : String.format(format, args));
    }
}
