/*
 * Holds search results over followed wearers: code and message plus a list of DataBean. Each entry
 * gives one wearer's id, name, gender, age, medical history and alarm text, an icon number and two
 * rescue fields. Every class is Serializable, and data is null until set, so check it before
 * iterating.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 关注人搜索结果
 */
public class FollowSearchCallbackBean implements Serializable {
    private int code;
    private String message;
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

    public static class DataBean implements Serializable {
        private String wearUserId;
        private String wearUserName;
        /**
         * Gender is an int here, and an absent value reads 0.
         */
        private int wearUserGender;
        private int wearUserAge;
        private String wearUserMedicalHistory;
        /**
         * Alarm info is a single string, so any type or time inside it must be parsed by whoever
         * reads it.
         */
        private String wearUserAlarmInfo;
        private int icon;
        /**
         * rescueType and rescueManageId are plain ints with no codes defined in this class. Both
         * read 0 when absent, so a missing value looks the same as a real 0.
         */
        private int rescueType;
        private int rescueManageId;

        public String getWearUserId() {
            return wearUserId;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public String getWearUserName() {
            return wearUserName;
        }

        public void setWearUserName(String wearUserName) {
            this.wearUserName = wearUserName;
        }

        public int getWearUserGender() {
            return wearUserGender;
        }

        public void setWearUserGender(int wearUserGender) {
            this.wearUserGender = wearUserGender;
        }

        public int getWearUserAge() {
            return wearUserAge;
        }

        public void setWearUserAge(int wearUserAge) {
            this.wearUserAge = wearUserAge;
        }

        public String getWearUserMedicalHistory() {
            return wearUserMedicalHistory;
        }

        public void setWearUserMedicalHistory(String wearUserMedicalHistory) {
            this.wearUserMedicalHistory = wearUserMedicalHistory;
        }

        public String getWearUserAlarmInfo() {
            return wearUserAlarmInfo;
        }

        public void setWearUserAlarmInfo(String wearUserAlarmInfo) {
            this.wearUserAlarmInfo = wearUserAlarmInfo;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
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
    }
}
