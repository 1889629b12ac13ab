/*
 * Maps a picker mode to a six-slot visibility array in year, month, day, hour, minute, second
 * order; TIMEE shows only hour and minute.
 */
package solrato.view.picker.widget.configure;

/**
 * 时间选择器显示哪些滚轮：年、月、日、时、分、秒
 */
public enum TimePickerType {
    /** 时、分 */
    TIMEE(new boolean[]{false, false, false, true, true, false});

    private final boolean[] type;

    TimePickerType(boolean[] type) {
        this.type = type;
    }

    public boolean[] getType() {
        return type;
    }
}
