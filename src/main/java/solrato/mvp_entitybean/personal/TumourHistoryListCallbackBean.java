/*
 * Holds a tumour registration history response: a status code, a msg text, and a data block with
 * three strings and a list of dated entries. Every field at every level has a getter and a setter,
 * and none of them checks its value.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 肿瘤登记历史
 */
public class TumourHistoryListCallbackBean implements Serializable {
    private int code;
    /**
     * Named msg rather than message as in most sibling response beans, so code reading it must
     * call getMsg.
     */
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String actual;
        private String shareInfo;
        private String shareIcon;
        /**
         * Null until set; the setter keeps the given list itself rather than a copy.
         */
        private List<DateListBean> dateList;

        public String getActual() {
            return actual;
        }

        public void setActual(String actual) {
            this.actual = actual;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(String shareInfo) {
            this.shareInfo = shareInfo;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public List<DateListBean> getDateList() {
            return dateList;
        }

        public void setDateList(List<DateListBean> dateList) {
            this.dateList = dateList;
        }

        public static class DateListBean implements Serializable {
            /**
             * Free text; nothing here parses the entries' times or orders the entries by them.
             */
            private String time;
            /**
             * Stored as a plain int with no range check.
             */
            private int proportion;
            /**
             * Each entry has its own share title, alongside the block-level shareInfo and
             * shareIcon.
             */
            private String shareTitle;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getProportion() {
                return proportion;
            }

            public void setProportion(int proportion) {
                this.proportion = proportion;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }
        }
    }
}
