// Stand-in for HeyTap push's PushService (com.heytap.mcssdk), as
// app.push.facade.PushFacade calls it through PushService.getInstance(). It keeps the push settings in memory; register makes a
// registration id; settings that nothing reads back (pause, alias, tag, mode, push time, the tag/alias/size
// callbacks) and the reports go nowhere, as no HeyTap push service runs here. The push callback is the app's own
// type (listener3.PushCallback), kept and handed back as given.
package com.heytap.mcssdk;

import android.content.Context;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PushService {
    private static final PushService INSTANCE = new PushService();

    private String appKey;
    private String registerId;
    private String deviceId;
    private Object pushCallback;
    private boolean notificationEnabled = true;

    public static PushService getInstance() {
        return INSTANCE;
    }

    /** register(context, appKey, appSecret, extra, callback): a registration id is made for a non-empty key. */
    public void c(Context context, String appKey, String appSecret, JSONObject extra, Object callback) {
        this.pushCallback = callback;
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty()) {
            return;
        }
        if (registerId == null || !appKey.equals(this.appKey)) {
            this.appKey = appKey;
            this.registerId = "HT" + UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** register again: drops the old registration id and makes a new one. */
    public void m0(Context context, String appKey, String appSecret, JSONObject extra, Object callback) {
        registerId = null;
        c(context, appKey, appSecret, extra, callback);
    }

    /** unRegister(extra). */
    public void a(JSONObject extra) {
        registerId = null;
    }

    /** unRegister(extra), the second entry the facade calls. */
    public void e(JSONObject extra) {
        a(extra);
    }

    /** getRegisterID(context): the id made by register, or null. */
    public String Q(Context context) {
        return registerId;
    }

    /** The registration state. */
    public String f() {
        return registerId != null ? "registered" : "unregistered";
    }

    /** pausePush(). */
    public void h() {
    }

    /** resumePush(extra). */
    public void m(JSONObject extra) {
    }

    /** setAlias(old, new). */
    public void i0(String oldAlias, String newAlias) {
    }

    /** setMode(mode, extra). */
    public void k(int mode, JSONObject extra) {
    }

    /** setPushCallback(callback). */
    public void j0(Object callback) {
        pushCallback = callback;
    }

    /** getPushCallback(). */
    @SuppressWarnings("unchecked")
    public <T> T U() {
        return (T) pushCallback;
    }

    /** setPushTime(weeks, startHour, startMin, endHour, endMin, extra): refuses days or times out of range. */
    public void y(List<Integer> weeks, int startHour, int startMin, int endHour, int endMin, JSONObject extra) {
        if (weeks == null || weeks.isEmpty()) {
            throw new IllegalArgumentException("weekDays is empty");
        }
        for (Integer day : weeks) {
            if (day == null || day < 0 || day > 6) {
                throw new IllegalArgumentException("weekDays out of range: " + day);
            }
        }
        if (startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23
                || startMin < 0 || startMin > 59 || endMin < 0 || endMin > 59) {
            throw new IllegalArgumentException("push time out of range");
        }
    }

    /** setTag(tag). */
    public void s(String tag) {
    }

    /** clearTags(extra). */
    public void j(JSONObject extra) {
    }

    /** setTagCallback(callback). */
    public void b(Object callback) {
    }

    /** setAliasCallback(callback). */
    public void r(Object callback) {
    }

    /** setSizeListener(listener). */
    public void A(Object listener) {
    }

    /** statistics report (extra): no push service receives it here. */
    public void g(JSONObject extra) {
    }

    /** event report (eventControl): no push service receives it here. */
    public void d(JSONObject eventControl) {
    }

    /** schedule report (extra): no push service receives it here. */
    public void l(JSONObject extra) {
    }

    /** clearNotifications(extra): nothing is shown by this SDK here. */
    public void t(JSONObject extra) {
    }

    /** resets the SDK's cached settings (none are kept here). */
    public void X() {
    }

    /** getPushVersionCode(): the installed HeyTap push service's version; none is installed here. */
    public int Y() {
        return 0;
    }

    /** getSDKVersionName(). */
    public String Z() {
        // This stub always gives this fixed text, where the SDK answers its own version name.
        return "stand-in";
    }

    /** the device id this SDK made for the device. */
    public String a0(Context context) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /** the push platform's code. */
    public static int b0() {
        return 1;
    }

    /** the push platform's name. */
    public static String c0() {
        return "HeyTap";
    }

    /** enables or disables this app's notifications. */
    public void d0(Context context, boolean enabled) {
        notificationEnabled = enabled;
    }

    /** whether this app's notifications are enabled. */
    public boolean f0(Context context) {
        return notificationEnabled;
    }

    /** requestNotificationPermission(extra): granted here. */
    public void o(JSONObject extra) {
        notificationEnabled = true;
    }
}
