package dialog.callback;

import solrato.view.dialog.DialogType;

/**
 * Both the value and the flag arrive as strings alongside the dialog type.
 */
public interface CalendarClickListener {

    /**
     * 获取输入框
     * @param type 弹框类型
     * @param text value
     * @param flag 加号（+）flag
     */
    void onDateSelected(DialogType type,String text,String flag);
}
