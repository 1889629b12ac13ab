package dialog.callback;

import solrato.view.dialog.DialogType;

/**
 * The hospital name and hospital id both arrive as strings with the dialog type.
 */
public interface AliPayUserInfoView {
    /**
     * 滚动医院回调
     *
     * @param content 医院名称
     * @param flag    医院id
     */
    void onProgressConfirmDialogClick(DialogType type,String content,String flag);

}
