package dialog.callback;

import solrato.view.dialog.DialogType;

/**
 * The dialog type, the typed content and an untyped index arrive in one call.
 */
public interface DialogClickCallback {
    /**
     *
     * @param type  弹框类型
     * @param content   输入框手动输入的内容
     * @param index
     */
    void getDialogResult(DialogType type, String content,Object index);
}
