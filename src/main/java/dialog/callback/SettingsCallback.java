/*
 * Single no-argument callback that runs when a settings action fires.
 */
package dialog.callback;

public interface SettingsCallback {
    /**
     * dismiss回调方法（谨慎使用）
     */
    void onSettingsAction();
}
