/*
 * Response bean for the mission list. It holds a status code, a message and a list of DataBean
 * entries, each describing one appointment with its nested DoubtHistoryListBean entries. It has
 * only getters and setters. Every nested class implements Serializable too, because Java
 * serialization of the outer object fails on any member that does not.
 */
package solrato.mvp_entitybean.dallato;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表
 */
public class MissionListCallbackBean implements Serializable {
    private int code;
    private String message;
    /**
     * A null list handed to MissionHistoryAdapter gives zero rows rather than an error.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One appointment. MissionHistoryAdapter reads gender, serviceType and appointmentStatus as
     * codes and shows the other strings as text.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String wearUserId;
        private String username;
        /**
         * Kept as a String, so checks must use string equality, as MissionHistoryAdapter does with
         * "1" and "2".
         */
        private String gender; // 1男 2女
        private String modle; // 疾病描述
        private int rescueType;
        private int rescueManageId;
        private int serviceType; // 1上门服务 2电话咨询
        /**
         * MissionHistoryAdapter labels only 4 through 7, as completed, expired, refused and
         * cancelled.
         */
        private int appointmentStatus;
        private String appointmentPhone;
        private String appointmentTimeStr;
        /**
         * Like appointmentTimeStr, already formatted; the adapter sets it as text without parsing.
         */
        private String createTimeStr;
        private String remark;
        private String taskInfoUrl;
        /**
         * Each entry pairs a content string with its createTime string.
         */
        private List<DoubtHistoryListBean> doubtHistoryList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWearUserId() {
            return wearUserId;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getModle() {
            return modle;
        }

        public void setModle(String modle) {
            this.modle = modle;
        }

        public int getRescueType() {
            return rescueType;
        }

        public void setRescueType(int rescueType) {
            this.rescueType = rescueType;
        }

        public int getRescueManageId() {
            return rescueManageId;
        }

        public void setRescueManageId(int rescueManageId) {
            this.rescueManageId = rescueManageId;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public int getAppointmentStatus() {
            return appointmentStatus;
        }

        public void setAppointmentStatus(int appointmentStatus) {
            this.appointmentStatus = appointmentStatus;
        }

        public String getAppointmentPhone() {
            return appointmentPhone;
        }

        public void setAppointmentPhone(String appointmentPhone) {
            this.appointmentPhone = appointmentPhone;
        }

        public String getAppointmentTimeStr() {
            return appointmentTimeStr;
        }

        public void setAppointmentTimeStr(String appointmentTimeStr) {
            this.appointmentTimeStr = appointmentTimeStr;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTaskInfoUrl() {
            return taskInfoUrl;
        }

        public void setTaskInfoUrl(String taskInfoUrl) {
            this.taskInfoUrl = taskInfoUrl;
        }

        public List<DoubtHistoryListBean> getDoubtHistoryList() {
            return doubtHistoryList;
        }

        public void setDoubtHistoryList(List<DoubtHistoryListBean> doubtHistoryList) {
            this.doubtHistoryList = doubtHistoryList;
        }

        /**
         * One entry of doubtHistoryList: a text and the time it was created, both kept as strings.
         */
        public static class DoubtHistoryListBean implements Serializable {
            private String content;
            /**
             * A String, not a date type, so any parsing is left to the reader.
             */
            private String createTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
