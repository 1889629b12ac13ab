/*
 * Keeps the Context passed at construction. Nothing else is stored or exposed.
 */
package d;

import android.content.Context;

/**
 * 通话引擎的存储，随引擎创建
 */
public class CallStore2 {
    private final Context context;

    public CallStore2(Context context) {
        this.context = context;
    }
}
