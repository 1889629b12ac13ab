package dialog.callback;

import solrato.view.dialog.DialogType;

/**
 * 排班列表点击事件接口回调
 */
public interface DialogCallback {

    /**
     * 表格内容点击事件
     *
     * @param ditType
     * @param flag  类型
     */
    void onDialogCallback(DialogType ditType,String str,Object flag);

    void onDialogResult(DialogType ditType,String str,Object flag);






}
