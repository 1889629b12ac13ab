// Stand-in for Luban (top.zibin.luban), the entry point under its shrunk name.
package top.zibin.luban;

import android.content.Context;

public class e_2 {
    /** Shrunk with(context): a new compression job. */
    public static Luban.Builder n(Context context) {
        return Luban.with(context);
    }
}
