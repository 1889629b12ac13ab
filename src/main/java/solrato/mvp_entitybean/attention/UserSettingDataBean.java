/*
 * Holds one followed user's settings: the reply's code and message plus a DataBean with the user's
 * name, group id and group name, two alarm thresholds, the alarm config and a remark. Every
 * DataBean field is a String, groupId and the thresholds included.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 关注用户设置信息
 */
public class UserSettingDataBean implements Serializable {
    private int code;
    private String message;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String userName;
        /**
         * groupId is a String, while the group ids in FollowFragmentBean and
         * GroupingManageCallBackBean are ints. Matching them needs a conversion such as
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        private String groupId;
        private String groupName;
        /**
         * Thresholds are text, so numeric comparison means parsing first, and parsing a null or
         * empty value fails. Nothing here keeps highValue above lowValue.
         */
        private String highValue; // 高预警值
        private String lowValue; // 低预警值
        private String alarmConfig; // 预警值设置情况
        private String remarkInfo; // 备注

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getHighValue() {
            return highValue;
        }

        public void setHighValue(String highValue) {
            this.highValue = highValue;
        }

        public String getLowValue() {
            return lowValue;
        }

        public void setLowValue(String lowValue) {
            this.lowValue = lowValue;
        }

        public String getAlarmConfig() {
            return alarmConfig;
        }

        public void setAlarmConfig(String alarmConfig) {
            this.alarmConfig = alarmConfig;
        }

        public String getRemarkInfo() {
            return remarkInfo;
        }

        public void setRemarkInfo(String remarkInfo) {
            this.remarkInfo = remarkInfo;
        }
    }
}
