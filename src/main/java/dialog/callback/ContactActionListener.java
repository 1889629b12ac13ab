/*
 * Single no-argument callback that implementers run when a contact action is confirmed.
 */
package dialog.callback;

public interface ContactActionListener {

    /**
     * 点击确定回调
     */
    void onContactActionConfirm();
}
