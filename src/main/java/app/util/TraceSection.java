package app.util;

import androidx.annotation.NonNull;
import androidx.tracing.Trace;

/**
 * Opening a section in the constructor and ending it in close lets try-with-resources pair begin
 * and end, even when the body throws.
 */
public final class TraceSection implements AutoCloseable
{
    private TraceSection(String msg) {
        beginSection(msg);
    }

    /**
     * 新建Section跟踪
     *
     * @param tag 内容
     */
    public static void beginSection(@NonNull String tag) {
        Trace.beginSection(truncateName(tag));
    }

    /**
     * 开启异步Section
     *
     * @param tag    标志
     * @param cookie 识别
     */
    public static void beginAsyncSection(String tag, int cookie) {
        Trace.beginAsyncSection(truncateName(tag), cookie);
    }

    /**
     * 截断过长的Section名称
     *
     * @param string 字符数据
     * @return 处理好的字符数据
     */
    private static String truncateName(@NonNull String string) {
        // Names of 124 characters or more keep their first 124 and get "..." appended, giving at
        // most 127 characters; a 130-character tag becomes 124 + 3 = 127.
        if (string.length() >= 124) {
            return string.substring(0, 124) + "...";
        }

        return string;
    }

    /**
     * 结束Section
     *
     * @throws RuntimeException 如果存在非法操作
     */
    public static void endSection() throws RuntimeException {
        // Sections are ended without a name, so a call must pair with a beginSection on the same
        // thread in nesting order.
        Trace.endSection();
    }

    /**
     * 结束异步
     *
     * @param tag    标志
     * @param cookie 识别
     */
    public static void endAsyncSection(String tag, int cookie) {
        // The same truncation as on begin keeps the end name identical to the begin name for one
        // cookie.
        Trace.endAsyncSection(truncateName(tag), cookie);
    }

    /**
     * 以name 为内容新建一个Section
     *
     * @param name 内容
     * @return 跟踪实例
     */
    public static TraceSection create(String name) {
        return new TraceSection(name);
    }

    @Override
    public void close() {
        // Each instance must be closed exactly once; a second close would end an enclosing
        // section.
        endSection();
    }

}
