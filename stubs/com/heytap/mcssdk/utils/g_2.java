// Stand-in for HeyTap push's statistics helper under the shrunk name g_2 (com.heytap.mcssdk.utils), as
// app.push.PushSender and PushFacade call it: reports one or several messages through StatUtil.
package com.heytap.mcssdk.utils;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class g_2 {
    /** Reports one message. */
    public static boolean b(Context context, Object message) {
        return StatUtil.statisticMessage(context, Collections.singletonList(message));
    }

    /** Reports a list of messages. */
    public static boolean c(Context context, List<?> messages) {
        return StatUtil.statisticMessage(context, messages);
    }
}
