/*
 * Static checks for names, ID numbers, free text and digit strings built on precompiled patterns,
 * plus two InputFilter factories that strip unwanted characters as they are typed. isValidIdCard
 * adds a birth date check and a checksum on top of the format test in isIdCardNumber.
 */
package solrato.utilpackage;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入内容校验：姓名、身份证号、普通文本，以及过滤特殊字符的 InputFilter
 */
public class InputValidator {
    /** 中文姓名，可含少数民族姓名中的“·” */
    private static final Pattern NAME = Pattern.compile("^[\u4e00-\u9fa5]+(·[\u4e00-\u9fa5]+)*$");
    /**
     * Letters only, with no digits or spaces; because of the +, an empty string fails.
     */
    private static final Pattern CHINESE_ENGLISH = Pattern.compile("^[\u4e00-\u9fa5A-Za-z]+$");
    /** 普通文本：中英文、数字、空白和常用标点 */
    private static final Pattern TEXT = Pattern.compile("^[\u4e00-\u9fa5A-Za-z0-9\\s，。！？、；：“”‘’（）《》,.!?;:'\"()\\-]+$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    /** 特殊符号 */
    private static final String SYMBOLS = "`~@#$%^&*+=|{}[]<>/\\￥…—【】『』「」";
    /** 18 位身份证校验码，按前 17 位加权和 mod 11 取 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 姓名：2-20 个汉字（可含“·”）
     */
    public static boolean isValidName(String name) {
        // The length check counts the "·" too, and the pattern rejects a "·" at either end or two
        // in a row, so "张三" passes while "张" fails on length.
        return name != null && name.length() >= 2 && name.length() <= 20 && NAME.matcher(name).matches();
    }

    /**
     * 只含中文和英文字母
     */
    public static boolean isChineseEnglishText(String text) {
        return text != null && CHINESE_ENGLISH.matcher(text).matches();
    }

    /**
     * 身份证号格式：15 位数字，或 17 位数字加数字/X
     */
    public static boolean isIdCardNumber(String idCard) {
        // Tests format only, with no date or checksum check, so a lowercase x passes here.
        return idCard != null && (ID_15.matcher(idCard).matches() || ID_18.matcher(idCard).matches());
    }

    /**
     * 身份证号：格式、出生日期都正确，18 位的校验码也要对得上（15 位的先按 IdCardUtil 补成 18 位）
     */
    public static boolean isValidIdCard(String idCard) {
        if (!isIdCardNumber(idCard)) {
            return false;
        }
        // Upper-casing lets a final x match the 'X' in CHECK_CODES.
        String full = idCard.length() == 15 ? IdCardUtil.completeIdCard(idCard) : idCard.toUpperCase(Locale.ROOT);
        // Characters 6 to 13 hold the birth date as yyyyMMdd, so the string must have at least 18
        // characters, including a 15-digit number after completeIdCard.
        if (!isBirthday(full.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Position i gets the weight 2^(17-i) mod 11: position 0 gets 131072 mod 11 = 7 and
            // position 16 gets 2, and the sum stays far below int overflow.
            sum += (full.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // sum % 11 picks one of the 11 table entries, which must equal the 18th character exactly.
        return CHECK_CODES[sum % 11] == full.charAt(17);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as month 13 or February 30 instead of
        // rolling them over; a new formatter is made on each call.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 输入框内容：不能为空，只能是中英文、数字和常用标点
     */
    public static boolean isValidInput(String text) {
        // TEXT allows whitespace, but the trim check rejects input made only of whitespace.
        return text != null && !text.trim().isEmpty() && TEXT.matcher(text).matches();
    }

    public static boolean isValidText(String text) {
        return isValidInput(text);
    }

    public static boolean isValidContent(String text) {
        return isValidInput(text);
    }

    public static boolean isAllDigits(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * 过滤表情等特殊字符（输入时直接去掉并提示）
     */
    public static InputFilter createSpecialCharFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Dropping surrogates removes every character outside the basic plane, such as
                    // most emoji; other symbols and private-use characters go too.
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL && type != Character.PRIVATE_USE) {
                        kept.append(c);
                    }
                }
                // Returning null keeps the typed text unchanged, while a returned string replaces
                // source[start, end).
                if (kept.length() == end - start) {
                    return null;
                }
                // Shown on each edit that drops at least one character; the kept text comes back
                // as a plain String, so any spans in the source are lost.
                Toast.makeText(context, "不支持输入表情等特殊字符", Toast.LENGTH_SHORT).show();
                return kept.toString();
            }
        };
    }

    /**
     * 过滤 @#$% 等特殊符号
     */
    public static InputFilter createSymbolFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Example: typing "a@b" inserts "ab" and shows the toast, while characters not
                    // listed in SYMBOLS pass through.
                    if (SYMBOLS.indexOf(c) < 0) {
                        kept.append(c);
                    }
                }
                if (kept.length() == end - start) {
                    return null;
                }
                Toast.makeText(context, "不支持输入特殊符号", Toast.LENGTH_SHORT).show();
                return kept.toString();
            }
        };
    }
}
