/*
 * Receives the chosen Date and the clicked View when the picker is confirmed.
 */
package listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点“确定”后的回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
