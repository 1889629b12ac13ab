package app.util;

import androidx.annotation.Nullable;

public final class Preconditions
{

    private Preconditions() {
    }

    /**
     * 确保对象是非null
     *
     * @param reference 对象
     * @param <T>       类型
     * @return 如果满足要求，直接返回对象
     * @throws NullPointerException 如果对象是null
     */
    public static <T> T requireNonNull(T reference) {
        // Returns the same reference unchanged, so a call can wrap an argument inline; a null
        // always fails with a NullPointerException carrying no message.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 确保表达式为true
     *
     * @param expression 表达式
     * @throws IllegalStateException 如果为false
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * 确保表达式为true
     *
     * @param expression   表达式
     * @param errorMsg     异常消息
     * @throws IllegalStateException 如果为false
     */
    public static void checkStateWithMessage(boolean expression, @Nullable Object errorMsg) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" rather than failing, so the
            // exception is always thrown with some message.
            throw new IllegalStateException(String.valueOf(errorMsg));
        }
    }
}
