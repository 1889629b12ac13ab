/*
 * Adds app-level wrappers around android.util.Log on top of logging.LogHelper. The methods without
 * a tag parameter log under the app tag, and the tag-taking ones pass the caller's tag through.
 */
package solrato.log;

import android.util.Log;

import com.solrato.andundoctor.AppBuildConfig;

/**
 * 日志工具：在 logging.LogHelper（IM 通话日志）之上加应用自己的分级日志
 */
public class LogHelper extends logging.LogHelper {
    private static final String TAG = "AndunDoctor";
    /** 0 不打印网络详情；调试包打印 */
    private static int level = AppBuildConfig.DEBUG ? Log.VERBOSE : 0;

    public static int getLevel() {
        return level;
    }

    public static void logInfo(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logErrorPair(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
