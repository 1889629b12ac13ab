/*
 * Single no-argument callback that implementers run when a dialog action fires.
 */
package dialog.callback;

public interface ActionCallback {
    /**
     * 取消按钮和外部点击事件回调
     */
    void onAction();
}
