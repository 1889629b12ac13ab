/*
 * Static logging helpers: newBuilder starts a StringBuilder holding a message, and logError writes
 * one TUILog error entry.
 */
package logging;

import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;

public class LogHelper {
    public static StringBuilder newBuilder(String message) {
        return new StringBuilder().append(message);
    }

    public static void logError(String tag, int code, String msg, String moreMsg, String separator) {
        // separator becomes TUILog's tag argument, and tag, code, msg and moreMsg are joined with
        // no spaces between them.
        TUILog.e(separator, tag + code + msg + moreMsg);
    }
}
