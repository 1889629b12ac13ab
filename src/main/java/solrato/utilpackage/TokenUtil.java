/*
 * Masks a token string by wrapping it with random hex characters and Base64-encoding the result.
 * generateToken also keeps its latest result in cachedToken.
 */
package solrato.utilpackage;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import solrato.log.TraceLog;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.UUID;

/**
 * token 加密解密
 */

public class TokenUtil {
    private static String generateUuid() {
        // A random UUID without dashes is 32 hex chars; callers take only its first 4.
        String token = UUID.randomUUID().toString().replaceAll("-", "");
        return token;
    }

    private static String cachedToken = "";
    /**
     * base64解码
     */
    @RequiresApi(api = 26)
    private static String decodeBase64(String string) {
        // The basic decoder throws IllegalArgumentException on non-Base64 input, and nothing here
        // catches it.
        Base64.Decoder decoder = Base64.getDecoder();
        String string1 = "";
        try {
            string1 = new String(decoder.decode(string), "UTF-8");
            TraceLog.debug("解密后的结果：");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string1;
    }

    /**
     * base64编码
     */
    private static String encodeBase64(String string) {
        Base64.Encoder encoder = Base64.getEncoder();
        try {
            string = encoder.encodeToString(string.getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return string;
    }


    public static String generateToken(String token) {
        //参数不为空的取值
        TraceLog.debug("原始token：");
        if (!TextUtils.isEmpty(token)) {
            String uuid = generateUuid();
            uuid = uuid.substring(0, 4);
            // A token shorter than 4 chars throws StringIndexOutOfBoundsException here.
            cachedToken = token.substring(0, 4) + uuid + token.substring(4);
            uuid = generateUuid();
            uuid = uuid.substring(0, 4);
            cachedToken = uuid + cachedToken;
            uuid = generateUuid();
            uuid = uuid.substring(0, 4);
            cachedToken = cachedToken + uuid;
            // For "abcdefgh" the string is now R2 + "abcd" + R1 + "efgh" + R3, 20 chars, which
            // encode to 28 Base64 chars; java.util.Base64 adds no line breaks.
            cachedToken = encodeBase64(cachedToken);
            return cachedToken;
        }
        return "";

    }
}
