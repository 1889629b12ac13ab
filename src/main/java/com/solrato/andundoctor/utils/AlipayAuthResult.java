/*
 * Wraps the map returned by an Alipay auth call and splits its result string into result code,
 * auth code and open id. All parsing happens once in the constructor, and the getters only return
 * stored fields. A field stays null when the map, the result string or the matching key is
 * missing.
 */
package com.solrato.andundoctor.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2 返回的 Map：resultStatus、result、memo）
 * result 形如 "success=true&result_code=200&auth_code=xxx&user_id=xxx"
 */
public class AlipayAuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param rawResult      授权返回的结果
     * @param removeBrackets 是否去掉值两端的引号或括号
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: success=true&result_code=200&auth_code=abc gives resultCode 200 and authCode
        // abc. The success pair matches no key and is ignored.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // Skips pairs with no '=' (index -1) or an empty key (index 0). The value is cut at
            // the first '=', so any later '=' stays inside the value.
            if (index <= 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    /**
     * Strips one outer pair of double quotes or braces, so {200} becomes 200. The length check
     * leaves a single quote character unchanged, and mixed ends such as {200" are kept as they
     * are.
     */
    private String removeBrackets(String value) {
        if (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("{") && value.endsWith("}"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
