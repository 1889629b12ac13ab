package app.flags;

/**
 * 应用全局标志位管理
 */
public class AppFlags {

    /**
     * 隐私政策是否同意 默认为false
     */
    public static boolean isPrivacyAccepted;

    /**
     * @Description 消息推送是否开启
     */
    public static boolean isNotifyEnabled;
}
