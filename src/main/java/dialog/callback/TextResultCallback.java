package dialog.callback;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface TextResultCallback {
    /**
     * 标签text回调修改
     *
     * @param text 修改后的内容
     */
    void onTextResult(String text);
}
