/*
 * Builds PushTag records that pair the app's package name with a content string and passes them as
 * a list, with the Context, to g_2.c, returning its boolean. The methods differ only in how many
 * records they build and whether extra fields come from a PluginBinding.
 */
package app.push;

import android.content.Context;

import com.heytap.mcssdk.utils.g_2;

import java.util.ArrayList;
import java.util.List;

import pushdata.PluginBinding;
import pushdata.PushTag;

/**
 * Description: 推送服务
 */
public class PushSender {

  /**
   * 以当前应用包名和 content 生成一条记录并提交
   */
  public static boolean sendToSelf(Context context, String content) {
    List<PushTag> targets = new ArrayList<>();
    String packageName = context.getPackageName();
    PushTag pushTag = new PushTag(packageName, content);
    targets.add(pushTag);
    return g_2.c(context, targets);
  }

  /**
   * 以当前应用包名和 content 生成一条记录并提交
   *
   * @param bean    扩展属性，为空时只使用包名和 content
   */
  public static boolean sendWithExtras(Context context, String content, PluginBinding bean) {
    List<PushTag> targets = new ArrayList<>();
    String packageName = context.getPackageName();
    PushTag pushTag;
    // A null bean gives the same two-argument record as sendToSelf; otherwise the bean's type, ids
    // and extras are copied, with null in the sixth position.
    if (bean == null)
      pushTag = new PushTag(packageName, content);
    else
      pushTag = new PushTag(bean.getMessageType(), packageName, bean.getGlobalId(), bean.getTaskId(), content, null, bean.getStatisticsExtra(), bean.getDataExtra());
    targets.add(pushTag);
    return g_2.c(context, targets);
  }

  /**
   * 为 targets 中的每一项生成一条记录并一起提交；targets 为空时提交空列表
   */
  public static boolean sendToList(Context context, List<String> targets) {
    List<PushTag> pushTags = new ArrayList<>();
    String packageName = context.getPackageName();
    // The null check makes a null list submit an empty list instead of failing in the loop.
    if (targets != null && targets.size() != 0) {
      for (String t : targets) {
        pushTags.add(new PushTag(packageName, t));
      }
    }
    return g_2.c(context, pushTags);
  }
}
