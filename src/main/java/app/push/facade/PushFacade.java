/*
 * A static pass-through layer over the push SDK that holds no state of its own. Most methods fetch
 * PushService.getInstance() on every call, forward their arguments unchanged and return whatever
 * it returns. A few go instead to PushService static methods, PushNotificationManager,
 * PushTagHelper or g_2. Shorter overloads fill the missing JSONObject parameter with null before
 * delegating to a longer form. This class does no checks, conversions or exception handling of its
 * own.
 */
package app.push.facade;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.utils.g_2;
import com.heytap.msp.push.notification.PushNotificationManager;

import java.util.List;

import org.json.JSONObject;

import listener3.PushCallback;
import listener3.PushTagCallback;
import listener3.SizeListener;
import pushdata.PluginBinding;
import pushdata.PushTag;
import push.PushTagHelper;

/**
 * 推送SDK的静态入口，均委托给SDK单例
 */
public class PushFacade {

    public static void reportDefault() {
        // Same as reportStatistics, with a null extra object.
        reportStatistics(null);
    }

    public static void reportStatistics(JSONObject extra) {
        PushService.getInstance().g(extra);
    }

    /**
     * 注册PUSH APP
     *
     * @param context  上下文
     * @param appKey   appKey
     * @param appSecet appSecet
     */
    public static void register(Context context, String appKey, String appSecet, PushCallback pushCallback) {
        // Delegates to the five-argument register, passing a null JSON object.
        register(context, appKey, appSecet, null, pushCallback);
    }

    /**
     * 注册PUSH
     *
     * @param context      上下文
     * @param appKey       appKey
     * @param appSecet     appSecet
     * @param jsonObject   jsonObject
     * @param pushCallback pushCallback
     */
    public static void register(Context context, String appKey, String appSecet, JSONObject jsonObject, PushCallback pushCallback) {
        // Registration goes straight to PushService.getInstance(), and this facade adds no checks of its own.
        PushService.getInstance().c(context, appKey, appSecet, jsonObject, pushCallback);
    }

    public static void pausePush() {
        PushService.getInstance().h();
    }

    public static void resumePush() {
        // Passes a null extra object to the one-argument form.
        resumePush(null);
    }

    public static void resumePush(JSONObject extra) {
        PushService.getInstance().m(extra);
    }

    public static void setAlias(String oldAlias, String newAlias) {
        // Both aliases go through as given; neither is checked for null or for equality here.
        PushService.getInstance().i0(oldAlias, newAlias);
    }

    public static void setMode(int mode) {
        // Passes a null JSON object to the two-argument form.
        setMode(mode, null);
    }

    public static void setMode(int mode, JSONObject jsonObject) {
        PushService.getInstance().k(mode, jsonObject);
    }

    /**
     * 设置监听器
     */
    public static void setCallback(PushCallback callback) {
        PushService.getInstance().j0(callback);
    }

    public static void setRepeatAlarm(List<Integer> weeks, int startHour, int startMin, int endHour, int endMin) {
        // Forwards to the six-argument form with a null extra object.
        setRepeatAlarm(weeks, startHour, startMin, endHour, endMin, null);
    }

    public static void setRepeatAlarm(List<Integer> weeks, int startHour, int startMin, int endHour, int endMin, JSONObject extra)
            throws IllegalArgumentException {
        // Arguments pass through unchanged, so any IllegalArgumentException comes from PushService.getInstance().y.
        PushService.getInstance().y(weeks, startHour, startMin, endHour, endMin, extra);
    }

    public static void setTag(String tag) {
        PushService.getInstance().s(tag);
    }

    public static void sendMessage(Context context,String targetAppPkg, PluginBinding binding) {
        // Goes through PushTagHelper rather than PushService.getInstance(), unlike most methods here.
        PushTagHelper.sendTagWithOptions(context,targetAppPkg,binding);
    }

    @Deprecated
    public static void sendNotifications(Context context, List<PushTag> notifies) {
        // This deprecated path is handled by g_2 rather than PushService.getInstance().
        g_2.c(context, notifies);
    }

    @Deprecated
    public static void sendNotification(Context context, PushTag notify) {
        // The single-notification counterpart of sendNotifications, also routed through g_2.
        g_2.b(context, notify);
    }

    public static void reregister() {
        clearTags(null);
    }

    public static void reregister(Context context, String appKey, String appSecret, JSONObject jsonObject, PushCallback pushCallback) {
        // Forwards all five arguments unchanged, in the same order the register method uses.
        PushService.getInstance().m0(context, appKey, appSecret, jsonObject, pushCallback);
    }

    public static void clearTags(JSONObject extra) {
        PushService.getInstance().j(extra);
    }

    public static void reportEvent(JSONObject eventControl) {
        PushService.getInstance().d(eventControl);
    }

    public static void reportEvent() {
        reportSchedule(null);
    }

    public static void reportSchedule(JSONObject extra) {
        PushService.getInstance().l(extra);
    }

    public static void reportSchedule() {
        unregister(null);
    }

    public static void unregister(JSONObject extra) {
        PushService.getInstance().a(extra);
    }

    public static void setTagCallback(PushTagCallback callback) {
        PushService.getInstance().b(callback);
    }

    public static void setAliasCallback(PushTagCallback callback) {
        // Tag and alias callbacks are set through separate PushService members, although both take
        // a PushTagCallback.
        PushService.getInstance().r(callback);
    }

    public static void sendPayload(SizeListener sizeListener) {
        PushService.getInstance().A(sizeListener);
    }

    public static String getRegistrationId(Context context) {
        // Returns the PushService result unchanged.
        return PushService.getInstance().Q(context);
    }

    public static void unregister() {
        unregister2(null);
    }

    public static void unregister2(JSONObject extra) {
        PushService.getInstance().e(extra);
    }

    /**
     * 获取PUSH CALLBACK
     */
    public static PushCallback getCallback() {
        // Reads the callback back from PushService; this facade keeps no copy of what setCallback
        // passed.
        return PushService.getInstance().U();
    }

    public static PushNotificationManager getNotificationManager() {
        // Uses PushNotificationManager's own getInstance, not PushService.
        return PushNotificationManager.getInstance();
    }

    public static void resetCache() {
        PushService.getInstance().X();
    }

    public static int getPushVersion() {
        // Version values come straight from PushService, and nothing is cached here.
        return PushService.getInstance().Y();
    }

    public static String getSdkVersion() {
        return PushService.getInstance().Z();
    }

    public static String getDeviceId(Context context) {
        return PushService.getInstance().a0(context);
    }

    public static void clearRemind() {
        // Passes a null extra object to the one-argument form.
        clearRemind(null);
    }

    public static void clearRemind(JSONObject extra) {
        PushService.getInstance().t(extra);
    }

    public static String getRegisterStatus() {
        return PushService.getInstance().f();
    }

    public static int getPlatformCode() {
        // Static call on PushService rather than on the getInstance() instance, as is getPlatformName.
        return PushService.b0();
    }

    public static String getPlatformName() {
        return PushService.c0();
    }

    public static void setNotificationEnabled(Context context, boolean isEnabled) {
        PushService.getInstance().d0(context, isEnabled);
    }

    public static boolean isNotificationEnabled(Context context) {
        return PushService.getInstance().f0(context);
    }

    public static void requestNotifications() {
        // Passes a null extra object to the one-argument form.
        requestNotifications(null);
    }

    public static void requestNotifications(JSONObject extra) {
        PushService.getInstance().o(extra);
    }
}
