/*
 * Holds a response as an int code, a String message, a String timestamp and a DataBean with a
 * wearUserName and a list of HealthReportListBean reports. Each HealthReportListBean holds twelve
 * text and int fields and a list of ReportVoBean children; ReportVoBean repeats those fields, adds
 * dateTime and ends with an untyped List<?> reportVo. The shape parallels
 * HealthReportListNewCallbackBean but uses a separate set of classes, so a change to one does not
 * reach the other. Every nested class is static and Serializable, and every accessor only reads or
 * assigns a field.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 用户进入健康云周报界面是数据解析完成后返回实体类
 */

public class HealthReportListPreNewCallbackBean implements Serializable {

    private int code;
    private DataBean data;
    /**
     * Unlike HealthReportListNewCallbackBean, the accessors here are named getMessage and
     * setMessage, matching the field.
     */
    private String message;
    /**
     * Kept as raw text; no time format is parsed or checked.
     */
    private String timestamp;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean implements Serializable {

        /**
         * A single name for the whole list, stored apart from each entry's nickname and ownerName.
         */
        private String wearUserName;
        /**
         * Null until setHealthReportList runs; the getter returns this same list, not a copy.
         */
        private List<HealthReportListBean> healthReportList;

        public String getWearUserName() {
            return wearUserName;
        }

        public void setWearUserName(String wearUserName) {
            this.wearUserName = wearUserName;
        }

        public List<HealthReportListBean> getHealthReportList() {
            return healthReportList;
        }

        public void setHealthReportList(List<HealthReportListBean> healthReportList) {
            this.healthReportList = healthReportList;
        }

        /**
         * One report entry with the same fields, in the same order, as ShareMonthBeanBean, but
         * with its own ReportVoBean type.
         */
        public static class HealthReportListBean implements Serializable {

            private String createTime;
            private String describe;
            /**
             * Holds both healthReportId and id; this class does not link them.
             */
            private String healthReportId;
            private String healthType;
            private String id;
            private String nickname;
            private String ownerName;
            /**
             * Like createTime, reportTime is an unparsed string.
             */
            private String reportTime;
            private String shareIcon;
            private String title;
            private String url;
            /**
             * Any int is accepted; no range is enforced.
             */
            private int yearOrMonth;
            /**
             * Typed list of child entries, null until set; it is read and written through the
             * accessors at the end of this class.
             */
            private List<ReportVoBean> reportVo;

            public String getCreateTime() {
                return createTime;
            }

            public String getDescribe() {
                return describe;
            }

            public String getHealthReportId() {
                return healthReportId;
            }

            public String getHealthType() {
                return healthType;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public String getReportTime() {
                return reportTime;
            }

            public String getShareIcon() {
                return shareIcon;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getYearOrMonth() {
                return yearOrMonth;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setHealthReportId(String healthReportId) {
                this.healthReportId = healthReportId;
            }

            public void setHealthType(String healthType) {
                this.healthType = healthType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public void setShareIcon(String shareIcon) {
                this.shareIcon = shareIcon;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setYearOrMonth(int yearOrMonth) {
                this.yearOrMonth = yearOrMonth;
            }

            public List<ReportVoBean> getReportVo() {
                return reportVo;
            }

            public void setReportVo(List<ReportVoBean> reportVo) {
                this.reportVo = reportVo;
            }

            /**
             * Child entry of a report; compared with its parent, its only extra field is dateTime.
             */
            public static class ReportVoBean implements Serializable {

                private String createTime;
                /**
                 * This time string exists only in this ReportVoBean, not in the parent entry or in
                 * the ReportVoBean of HealthReportListNewCallbackBean; it is also unparsed.
                 */
                private String dateTime;
                private String describe;
                private String healthReportId;
                private String healthType;
                private String id;
                private String nickname;
                private String ownerName;
                private String reportTime;
                private String shareIcon;
                private String title;
                private String url;
                private int yearOrMonth;
                /**
                 * Wildcard list: elements come back as Object and only null can be added through
                 * it, so the typed nesting stops here.
                 */
                private List<?> reportVo;

                public String getCreateTime() {
                    return createTime;
                }

                public String getDateTime() {
                    return dateTime;
                }

                public String getDescribe() {
                    return describe;
                }

                public String getHealthReportId() {
                    return healthReportId;
                }

                public String getHealthType() {
                    return healthType;
                }

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getOwnerName() {
                    return ownerName;
                }

                public String getReportTime() {
                    return reportTime;
                }

                public String getShareIcon() {
                    return shareIcon;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public int getYearOrMonth() {
                    return yearOrMonth;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDateTime(String dateTime) {
                    this.dateTime = dateTime;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public void setHealthReportId(String healthReportId) {
                    this.healthReportId = healthReportId;
                }

                public void setHealthType(String healthType) {
                    this.healthType = healthType;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setOwnerName(String ownerName) {
                    this.ownerName = ownerName;
                }

                public void setReportTime(String reportTime) {
                    this.reportTime = reportTime;
                }

                public void setShareIcon(String shareIcon) {
                    this.shareIcon = shareIcon;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setYearOrMonth(int yearOrMonth) {
                    this.yearOrMonth = yearOrMonth;
                }

                /**
                 * Returns the stored reference; any cast of its elements is left to the caller.
                 */
                public List<?> getReportVo() {
                    return reportVo;
                }

                public void setReportVo(List<?> reportVo) {
                    this.reportVo = reportVo;
                }
            }
        }
    }
}
