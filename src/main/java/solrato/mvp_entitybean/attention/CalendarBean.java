/*
 * Pairs a day number with a mark string for calendar display. An unset date reads 0, which is no
 * valid day of the month, and an unset sign reads null.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 日历上标记的一天
 */
public class CalendarBean implements Serializable {
    private int date; // 几号
    private String sign; // 标记类型

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
