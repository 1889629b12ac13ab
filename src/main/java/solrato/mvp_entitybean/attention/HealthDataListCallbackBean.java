/*
 * Holds a response as an int code, a String message and an inner Data payload with a list of
 * HealthDate entries, a healthData string and three share strings. HealthDate is not imported, so
 * it resolves to a type in this same package. Data is an inner class, so each Data keeps a
 * reference to its enclosing bean.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 用户进入历史体征界面是数据解析完成后返回实体类
 */

public class HealthDataListCallbackBean implements Serializable {

    private int code;
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Returns the message field under the name Msg; it is null if never set.
     */
    public String getMsg() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public class Data implements Serializable {

        private List<HealthDate> dateList;
        private String healthData;
        private String shareIcon;
        private String shareInfo;
        private String shareTitle;

        /**
         * Returns the stored list itself, not a copy; it is null until setDateList runs.
         */
        public List<HealthDate> getDateList() {
            return dateList;
        }

        public String getHealthData() {
            return healthData;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setDateList(List<HealthDate> dateList) {
            this.dateList = dateList;
        }

        public void setHealthData(String healthData) {
            this.healthData = healthData;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public void setShareInfo(String shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }
}
