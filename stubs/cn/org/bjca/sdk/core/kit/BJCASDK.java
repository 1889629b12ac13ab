// Stand-in for the BJCA signing SDK (医网信, cn.org.bjca.sdk.core.kit.BJCASDK). It holds no real certificate
// and shows no screen: its state (a certificate record per device, the stamp picture, the ids signed) lives
// in the app's SharedPreferences "bjca_sdk", and each call answers from it, on the main thread, as JSON:
//   certDown(phone)  -> a certificate for that phone, valid one year, openId "yxw_" + phone; "0"
//   existsCert       -> whether a certificate was downloaded
//   getUserInfo      -> openId, userName, existsStamp, certUpdateTipDay, startTime, endTime; "0"
//   drawStamp        -> makes the stamp picture (PNG, base64) and answers it as "stampPic"; "0"
//   getStampPic      -> the stamp picture, or "" when none was drawn
//   sign(ids)        -> "0" and the ids marked signed; "003x070" when an id was already signed or none given
//   certResetPin     -> "0"
// Without a certificate, getUserInfo, drawStamp, sign and certResetPin answer "002x039" (证书不存在).
package cn.org.bjca.sdk.core.kit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.sdk.core.values.EnvType;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BJCASDK {
    private static final BJCASDK INSTANCE = new BJCASDK();
    private static final String NO_CERT = "002x039";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EnvType envType = EnvType.PUBLIC;

    public static BJCASDK getInstance() {
        return INSTANCE;
    }

    /** Chooses the signing server; there is none here, so only the choice is kept. */
    public void setServerUrl(EnvType envType) {
        this.envType = envType;
    }

    public boolean existsCert(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString("openId", null));
    }

    /**
     * No call of this stub reads clientId, while the SDK sends it to its signing server. Any
     * non-empty phone gets a certificate here straight away.
     */
    public void certDown(Context context, String clientId, String phone, YWXListener listener) {
        if (TextUtils.isEmpty(phone)) {
            answer(listener, result("001x002", "手机号不能为空"));
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String startTime = format.format(calendar.getTime());
        calendar.add(Calendar.YEAR, 1);
        prefs(context).edit()
                .putString("phone", phone)
                .putString("openId", "yxw_" + phone)
                .putString("startTime", startTime)
                .putString("endTime", format.format(calendar.getTime()))
                .apply();
        answer(listener, result("0", "证书下载成功"));
    }

    public void getUserInfo(Context context, String clientId, YWXListener listener) {
        if (!existsCert(context)) {
            answer(listener, result(NO_CERT, "证书不存在"));
            return;
        }
        SharedPreferences prefs = prefs(context);
        JSONObject json = result("0", "获取成功");
        try {
            json.put("openId", prefs.getString("openId", ""));
            json.put("userName", prefs.getString("phone", ""));
            json.put("existsStamp", !TextUtils.isEmpty(prefs.getString("stampPic", null)));
            json.put("certUpdateTipDay", "30");
            json.put("startTime", prefs.getString("startTime", ""));
            json.put("endTime", prefs.getString("endTime", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, json);
    }

    public void drawStamp(Context context, String clientId, YWXListener listener) {
        if (!existsCert(context)) {
            answer(listener, result(NO_CERT, "证书不存在"));
            return;
        }
        String stampPic = makeStamp(prefs(context).getString("phone", ""));
        prefs(context).edit().putString("stampPic", stampPic).apply();
        JSONObject json = result("0", "签章设置成功");
        try {
            json.put("stampPic", stampPic);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, json);
    }

    public String getStampPic(Context context) {
        return prefs(context).getString("stampPic", "");
    }

    public void sign(Context context, String clientId, List<String> uniqueIds, YWXListener listener) {
        if (!existsCert(context)) {
            answer(listener, result(NO_CERT, "证书不存在"));
            return;
        }
        Set<String> signed = new HashSet<>(prefs(context).getStringSet("signed", new HashSet<>()));
        if (uniqueIds == null || uniqueIds.isEmpty()) {
            answer(listener, result("003x070", "当前处方不存在或者已签名"));
            return;
        }
        for (String id : uniqueIds) {
            if (id == null || signed.contains(id)) {
                answer(listener, result("003x070", "当前处方不存在或者已签名"));
                return;
            }
        }
        signed.addAll(uniqueIds);
        prefs(context).edit().putStringSet("signed", signed).apply();
        answer(listener, result("0", "签名成功"));
    }

    public void certResetPin(Context context, String clientId, YWXListener listener) {
        if (!existsCert(context)) {
            answer(listener, result(NO_CERT, "证书不存在"));
            return;
        }
        answer(listener, result("0", "重置成功"));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("bjca_sdk", Context.MODE_PRIVATE);
    }

    private static JSONObject result(String status, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private void answer(YWXListener listener, JSONObject json) {
        String text = json.toString();
        mainHandler.post(() -> listener.callback(text));
    }

    /** A red stamp with the holder's phone, as a base64 PNG. */
    private static String makeStamp(String holder) {
        Bitmap bitmap = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(4, 4, 156, 76, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(20);
        canvas.drawText(holder, 12, 48, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
