/*
 * Static helpers that log under one tag: wtf formats its arguments with String.format and logs at
 * warn level, json and xml log their input unchanged at debug level, and init does nothing.
 */
package solrato.log.logger;

import android.util.Log;

/**
 * 格式化日志：按格式串打印、打印 JSON/XML 内容
 */
public class PrettyLogger {
    private static final String TAG = "PrettyLogger";

    public static void init() {
        // 无需配置：直接使用 android.util.Log
    }

    /**
     * A format string whose placeholders don't match args makes String.format throw before
     * anything is logged.
     */
    public static void wtf(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }

    public static void json(Object json) {
        Log.d(TAG, String.valueOf(json));
    }

    public static void xml(String xml) {
        Log.d(TAG, String.valueOf(xml));
    }
}
