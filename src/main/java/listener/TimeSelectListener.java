/*
 * Receives each new Date while the time picker wheels scroll, before confirmation.
 */
package listener;

import java.util.Date;

/**
 * 时间选择器滚动中选中时间变化的回调
 */
public interface TimeSelectListener {
    void onTimeSelectChanged(Date date);
}
