/*
 * Stateless helpers that trim leading zeros, parse numeric text, spot digits, split a URL query
 * into a map, and set a TextView's gravity by its line count.
 */
package solrato.utilpackage;

import android.view.Gravity;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 字符串、数字和文本显示的小工具
 */
public class DeviceAppUtils {

    /**
     * 去掉数字串前面的 0（"05" -> "5"，"0" 保持 "0"）
     */
    public static String stripLeadingZeros(String text) {
        int i = 0;
        // Stops one character short of the end, so an all-zero string keeps its last zero: "000"
        // gives "0". An empty string comes back unchanged, while null throws.
        while (i < text.length() - 1 && text.charAt(i) == '0') {
            i++;
        }
        return text.substring(i);
    }

    /**
     * 数字文本按整数显示（"08" -> "8"）
     */
    public static String formatNumber(String number) {
        // Surrounding spaces are trimmed first, so " -05" gives "-5"; text that is not an int, or
        // lies outside int range, throws NumberFormatException.
        return String.valueOf(Integer.parseInt(number.trim()));
    }

    /**
     * 内容是否含有数字（如电话号码）
     */
    public static boolean containsDigit(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // isDigit also accepts non-ASCII digits, such as full-width ones.
            if (Character.isDigit(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取链接 ? 后面的参数
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Example: "a?x=1&y&x=2#top" gives {x=2, y=""}. The fragment is cut off, and a key without
        // = maps to "". A repeated key keeps its first position but takes the last value, and
        // values are not URL-decoded.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * 提示文字一行时居中，多行时靠左
     */
    public static void adjustTextGravity(final TextView textView) {
        // Posted so it runs after layout; before layout getLineCount returns 0 and the text would
        // always be centered.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (textView.getLineCount() > 1) {
                    textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else {
                    textView.setGravity(Gravity.CENTER);
                }
            }
        });
    }
}
