package dialog.callback;

/**
 * 提示接口回调
 */
public interface PromptCallback {
    /**
     * 确定按钮点击回调
     */
    void onPromptConfirm();
}
