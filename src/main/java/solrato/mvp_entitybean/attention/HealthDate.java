/*
 * Pairs a date string with a mark string for one day that has data. Neither is validated, so a
 * time outside the commented pattern is stored as it is.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 有数据的一天
 */
public class HealthDate implements Serializable {
    private String time; // yyyy-MM-dd
    private String icon; // 标记类型

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
