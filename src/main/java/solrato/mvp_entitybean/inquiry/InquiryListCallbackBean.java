/*
 * Holds a list-style reply: a numeric code, a message and a timestamp string wrapping a DataBean
 * of four counters and a list of diagnose rows. No member computes anything, so the counters are
 * never checked against the rows the list actually holds. All three nested levels implement
 * Serializable, so a filled reply can be serialized as one graph.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

public class InquiryListCallbackBean implements Serializable {

    /**
     * Defaults to 0 when never set, so that value alone cannot tell whether a code was received.
     */
    private int code;
    private String message;
    /**
     * Kept as a String; nothing here parses it into a time.
     */
    private String timestamp;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries the summary counters next to the row list.
     */
    public static class DataBean implements Serializable {

        /**
         * These four ints are set one by one and are not computed from diagnoseList. For example,
         * finishSize can stay 0 while the list holds three finished rows, unless the caller sets
         * it.
         */
        private int dealing;
        private int undeal;
        private int notreceivedSize;
        private int finishSize;
        /**
         * Null until set; the getter returns this same list, not a copy.
         */
        private List<DiagnoseListBean> diagnoseList;

        public int getDealing() {
            return dealing;
        }

        public void setDealing(int dealing) {
            this.dealing = dealing;
        }

        public int getUndeal() {
            return undeal;
        }

        public void setUndeal(int undeal) {
            this.undeal = undeal;
        }

        public int getNotreceivedSize() {
            return notreceivedSize;
        }

        public void setNotreceivedSize(int notreceivedSize) {
            this.notreceivedSize = notreceivedSize;
        }

        public int getFinishSize() {
            return finishSize;
        }

        public void setFinishSize(int finishSize) {
            this.finishSize = finishSize;
        }

        public List<DiagnoseListBean> getDiagnoseList() {
            return diagnoseList;
        }

        public void setDiagnoseList(List<DiagnoseListBean> diagnoseList) {
            this.diagnoseList = diagnoseList;
        }

        /**
         * One diagnose row. The id is a String here, while the other inquiry beans in this package
         * use an int id.
         */
        public static class DiagnoseListBean implements Serializable {

            private String id;
            /**
             * Primitive int that defaults to 0; its values are not given meaning in this class.
             */
            private int redStatus;
            private String typeName;
            private String statusName;
            private String userName;
            private String createTime;
            private String wearUserId;
            /**
             * A plain int age, whereas the other beans in this package keep age as ageStr or as an
             * Object.
             */
            private int age;
            private String sex;
            /**
             * Defaults to 0 when never set, like redStatus.
             */
            private int resultStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getRedStatus() {
                return redStatus;
            }

            public void setRedStatus(int redStatus) {
                this.redStatus = redStatus;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getResultStatus() {
                return resultStatus;
            }

            /**
             * Overwrites the stored status without checking its range.
             */
            public void setResultStatus(int resultStatus) {
                this.resultStatus = resultStatus;
            }
        }
    }
}
