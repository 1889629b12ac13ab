/*
 * Builds lists of PushTag records keyed by the app's package name and hands them to
 * StatUtil.statisticMessage, returning its boolean result. A plain record carries only the package
 * name and the tag. When a PluginBinding is supplied, its message type, global id, task id,
 * statistics extra and data extra are passed in as well, with null in the slot after the tag. Each
 * method builds a fresh list per call, and the methods share no state.
 */
package push;

import android.content.Context;

import com.heytap.mcssdk.utils.StatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pushdata.PluginBinding;
import pushdata.PushTag;

public class PushTagHelper {

    /**
     * Sends exactly one plain tag; the package name comes from the given context.
     */
    public static boolean sendTag(Context context, String tag) {
        List<PushTag> list = new ArrayList<>();
        String command = context.getPackageName();
        list.add(new PushTag(command, tag));
        return StatUtil.statisticMessage(context, list);
    }

    public static boolean sendTagWithOptions(Context context, String tag, pushdata.PluginBinding parameterBinding) {
        List<pushdata.PushTag> list = new ArrayList<pushdata.PushTag>();
        String command = context.getPackageName();
        // A null parameterBinding falls back to the plain two-argument record, the same one
        // sendTag builds.
        if (parameterBinding == null) {
            list.add(new pushdata.PushTag(command, tag));
        } else {
            list.add(new pushdata.PushTag(parameterBinding.getMessageType(), command, parameterBinding.getGlobalId(), parameterBinding.getTaskId(), tag, null, parameterBinding.getStatisticsExtra(), parameterBinding.getDataExtra()));
        }

        return StatUtil.statisticMessage(context, list);
    }

    public static boolean sendTags(Context context, List<String> tagList) {
        List<PushTag> list = new ArrayList<>();
        String command = context.getPackageName();
        // A null or empty tagList still reaches statisticMessage, as an empty list.
        if (tagList != null && tagList.size() != 0) {
            for (String tag : tagList) {
                list.add(new PushTag(command, tag));
            }
        }

        return StatUtil.statisticMessage(context, list);
    }

    public static boolean sendTagMap(Context context, Map<String, List<pushdata.PluginBinding>> tagMap) {
        // Only a null map returns false without calling statisticMessage; an empty map sends an
        // empty list.
        if (tagMap == null) {
            return false;
        }
        String commend = context.getPackageName();
        List<pushdata.PushTag> list = new ArrayList<>();
        for (String tag : tagMap.keySet()) {
            List<pushdata.PluginBinding> parameterBindingList = tagMap.get(tag);
            // Each binding under a tag adds its own record, so a tag with three bindings yields
            // three entries. A null binding list yields one plain record, while an empty list adds
            // nothing for that tag.
            if (parameterBindingList != null) {
                for (pushdata.PluginBinding parameterBinding : parameterBindingList) {
                    list.add(new pushdata.PushTag(parameterBinding.getMessageType(), commend, parameterBinding.getGlobalId(), parameterBinding.getTaskId(), tag, null, parameterBinding.getStatisticsExtra(),
                            parameterBinding.getDataExtra()));
                }
            } else {
                list.add(new pushdata.PushTag(commend, tag));
            }
        }
        return StatUtil.statisticMessage(context, list);
    }
}
