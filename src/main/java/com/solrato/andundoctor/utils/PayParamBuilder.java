/*
 * Builds Alipay auth request parameters and signs them with a merchant private key. The map from
 * buildAuthInfoMap feeds both buildParams and buildSign, and both sort keys through join. Only
 * buildParams URL-encodes the values, while the signature covers the raw values.
 */
package com.solrato.andundoctor.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.util.Base64;

/**
 * 支付宝授权参数：拼接授权参数并用商户私钥签名
 */
public class PayParamBuilder {

    /**
     * 授权参数
     *
     * @param pid      商户 pid
     * @param appId    应用 app_id
     * @param targetId 商户唯一标识
     * @param rsa2     true 用 RSA2 签名，false 用 RSA
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> map = new HashMap<>();
        map.put("apiname", "com.alipay.account.auth");
        map.put("method", "alipay.open.auth.sdk.code.get");
        map.put("app_id", appId);
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("pid", pid);
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        map.put("target_id", targetId);
        map.put("auth_type", "AUTHACCOUNT");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp is taken at call time in the default time zone. Building the map twice
        // gives different timestamps, so params and signature must come from the same map.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return map;
    }

    /**
     * 参数按键排序，拼成 key=value&key=value（值做 URL 编码）
     */
    public static String buildParams(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * 对排序后的参数签名，返回 sign=签名（URL 编码）；私钥无效时签名为空
     */
    public static String buildSign(Map<String, String> map, String privateKey, boolean rsa2) {
        String sign = "";
        try {
            // privateKey must be Base64-encoded PKCS#8 bytes. Any decode, key or signing failure
            // is caught, and the method then returns just sign= with an empty value.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // RSA2 selects SHA-256 and otherwise SHA-1, which matches the sign_type in the map
            // only when the same flag was passed to buildAuthInfoMap.
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(join(map, false).getBytes("UTF-8"));
            // The signature is Base64 without line breaks, then URL-encoded so that +, / and =
            // survive inside the query string.
            sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + sign;
    }

    /**
     * Sorts keys in natural String order and joins them as key=value pairs separated by &. For
     * example, {b=2, a=1} gives a=1&b=2. Keys are never encoded.
     */
    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }
}
