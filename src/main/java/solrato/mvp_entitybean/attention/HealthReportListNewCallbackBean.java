/*
 * Holds a response as an int code, a String message and a DataBean whose only field is a list of
 * ShareMonthBeanBean reports. Each ShareMonthBeanBean holds twelve text and int fields plus a list
 * of ReportVoBean children. ReportVoBean repeats the same twelve fields but ends with an untyped
 * List<?> reportVo, so the typed nesting stops after two levels. All nested classes are static and
 * Serializable, and accessors only read and assign fields, with no checks, no copies and no
 * defaults beyond Java's 0 and null.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 用户进入健康云月报界面是数据解析完成后返回实体类
 */

public class HealthReportListNewCallbackBean implements Serializable {

    /**
     * Status value of the call; it reads 0 until set.
     */
    private int code;
    private DataBean data;
    /**
     * Read and written through getMsg and setMsg, whose names differ from the field name.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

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


    /**
     * Static, so it can be built without an outer bean; its only field is the ShareMonthBean list.
     */
    public static class DataBean implements Serializable {
        /**
         * The field name begins with a capital letter and the setter parameter has the same name,
         * so this. is what makes the assignment reach the field.
         */
        private List<ShareMonthBeanBean> ShareMonthBean;

        /**
         * Returns the stored list reference, which is null until set; changes made through it
         * alter this bean.
         */
        public List<ShareMonthBeanBean> getShareMonthBean() {
            return ShareMonthBean;
        }

        public void setShareMonthBean(List<ShareMonthBeanBean> ShareMonthBean) {
            this.ShareMonthBean = ShareMonthBean;
        }

        /**
         * Its scalar fields match ReportVoBean's one for one, but the two classes share no code,
         * so each must be edited separately.
         */
        public static class ShareMonthBeanBean implements Serializable {

            private String createTime;
            private String describe;
            /**
             * Holds both healthReportId and id; nothing here relates the two.
             */
            private String healthReportId;
            private String healthType;
            private String id;
            private String nickname;
            private String ownerName;
            /**
             * createTime and reportTime are both unparsed strings; no order between them is
             * checked.
             */
            private String reportTime;
            private String shareIcon;
            private String title;
            private String url;
            /**
             * An int with no range check; any value passes through setYearOrMonth unchanged.
             */
            private int yearOrMonth;
            /**
             * Child reports of this entry, null until setReportVo runs; its getter and setter come
             * after the other accessors.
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
             * Child report entry with the same scalar fields as ShareMonthBeanBean; its own
             * reportVo is List<?>, so no deeper level is typed.
             */
            public static class ReportVoBean implements Serializable {

                private String createTime;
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
                 * Wildcard list: elements can be read back only as Object, and nothing but null
                 * can be added through this reference.
                 */
                private List<?> reportVo;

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

                /**
                 * Returns the List<?> as stored; callers must cast its elements themselves.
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
