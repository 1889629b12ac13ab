/*
 * Holds the share details of a health report, three levels deep: the reply's code and msg, a
 * DataBean, and inside it a HeartRateAnalysisObjBean with title, describe text, icon and url.
 * Reaching url takes getData().getHeartRateAnalysisObj().getUrl(), and each step is null when
 * unset, so every level needs a null check.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 健康报告分享信息
 */
public class HealthReportCallbackBean implements Serializable {
    private int code;
    /**
     * The text field here is named msg, not message.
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
        private HeartRateAnalysisObjBean heartRateAnalysisObj;

        public HeartRateAnalysisObjBean getHeartRateAnalysisObj() {
            return heartRateAnalysisObj;
        }

        public void setHeartRateAnalysisObj(HeartRateAnalysisObjBean heartRateAnalysisObj) {
            this.heartRateAnalysisObj = heartRateAnalysisObj;
        }

        /**
         * All four fields are strings. icon and url are stored as given, with no check that they
         * hold valid addresses.
         */
        public static class HeartRateAnalysisObjBean implements Serializable {
            private String title;
            private String describe;
            private String icon;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
