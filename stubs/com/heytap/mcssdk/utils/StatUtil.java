// Stand-in for HeyTap push's StatUtil: reports message statistics to the HeyTap push service. No such service
// runs here; a report is accepted when it has a context and a list to send.
package com.heytap.mcssdk.utils;

import android.content.Context;

import java.util.List;

public class StatUtil {
    public static boolean statisticMessage(Context context, List<?> messages) {
        return context != null && messages != null;
    }
}
