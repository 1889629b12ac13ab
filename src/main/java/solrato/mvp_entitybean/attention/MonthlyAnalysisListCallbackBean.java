/*
 * Holds a response as an int code, a String message and a static DataBean with three text fields,
 * a list of HealthDate entries and three share strings. HealthDate is not imported, so it resolves
 * to a type in this package. Accessors only read and assign fields, so unset ints stay 0 and unset
 * references stay null.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 用户进入月度数据界面是数据解析完成后返回实体类
 */

public class MonthlyAnalysisListCallbackBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        private String AboutIllness;
        private String AboutOrgan;
        private String actual;
        /**
         * Same element type as the date list in HealthDataListCallbackBean; the getter returns
         * this list itself, not a copy.
         */
        private List<HealthDate> dateList;
        private String shareIcon;
        private String shareInfo;
        private String shareTitle;

        public String getAboutIllness() {
            return AboutIllness;
        }

        public String getAboutOrgan() {
            return AboutOrgan;
        }

        public String getActual() {
            return actual;
        }

        public List<HealthDate> getDateList() {
            return dateList;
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

        /**
         * The parameter shadows the capital-letter field of the same name, so this. is required
         * for the assignment to reach the field.
         */
        public void setAboutIllness(String AboutIllness) {
            this.AboutIllness = AboutIllness;
        }

        public void setAboutOrgan(String AboutOrgan) {
            this.AboutOrgan = AboutOrgan;
        }

        public void setActual(String actual) {
            this.actual = actual;
        }

        public void setDateList(List<HealthDate> dateList) {
            this.dateList = dateList;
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
