/*
 * Passes four strings in order; meaning depends on each implementer.
 */
package personal.callbacks;

/****
 * 四个字符串参数
 */
public interface FourStringCallback {
    void onFourStrings(String str1, String str2, String str3,String str4);
}
