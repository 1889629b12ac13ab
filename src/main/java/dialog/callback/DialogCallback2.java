/*
 * Callback that receives a dialog type, a boolean result and an untyped extra flag object.
 */
package dialog.callback;

import solrato.view.dialog.DialogType;

public interface DialogCallback2 {
    /**
     * 滑动回调
     *
     * @param content       手指操作过滤内容
     */
    void onDialogResult(DialogType type,boolean content,Object flag);
}
