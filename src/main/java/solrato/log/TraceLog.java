/*
 * Static helpers that log one message under a fixed tag through android.util.Log, and
 * String.valueOf turns any object, null included, into the text. debug and d both log at debug
 * level, e and error at error level, print at info and log at verbose.
 */
package solrato.log;

import android.util.Log;

/**
 * 调试日志：各处以一行文字打印，标签统一为 AndunDoctor
 */
public class TraceLog {
    private static final String TAG = "AndunDoctor";

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
