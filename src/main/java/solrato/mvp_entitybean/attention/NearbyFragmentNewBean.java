/*
 * Carries a response envelope of code, message and timestamp around a list of DataBean entries.
 * Each entry describes one worn-device user with identifiers, profile details, distance and
 * counters. All state lives in private fields behind plain getters and setters. Both classes are
 * Serializable, so the list travels with its envelope.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

public class NearbyFragmentNewBean implements Serializable {

    private int code;
    private String message;
    private String timestamp;
    /**
     * Null until set. An absent list and an empty one are different cases, so callers should check
     * for null as well as for emptiness.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Carries the same user fields as UserFragmentCustomChildEntity but lacks its rescue and
     * remark fields. The two types are unrelated, so moving data from one to the other has to be
     * done field by field.
     */
    public static class DataBean implements Serializable{

        private String  wearUserName;      // 用户名称
        private String  wearUserId;      // 用户id
        private String  deviceId;    // 设备id
        private int  icon; //图标
        /**
         * A double that defaults to 0.0, so an unset distance cannot be told apart from a distance
         * of zero.
         */
        private double  distance;   // 距离
        private String  wearUserMedicalHistory;  // 病史
        private String  wearUserAlarmInfo;    //告警
        private int wearUserGender;  // 性别
        /**
         * Age and birthday are stored independently; nothing here derives wearUserAge from
         * wearUserBirthday. The two can therefore disagree if only one is set.
         */
        private String  wearUserBirthday;// 生日
        /**
         * Defaults to 0 when never set, which reads the same as a user with nothing unread.
         */
        private int notSeeMessageAmount;   // 未查看消息的数量
        private int wearUserAge;     // 用户年龄
        private int attentionStatus;   // 关注状态

        public String getWearUserName() {
            return wearUserName;
        }

        public String getWearUserId() {
            return wearUserId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getIcon() {
            return icon;
        }

        public double getDistance() {
            return distance;
        }

        public String getWearUserMedicalHistory() {
            return wearUserMedicalHistory;
        }

        public String getWearUserAlarmInfo() {
            return wearUserAlarmInfo;
        }

        public int getWearUserGender() {
            return wearUserGender;
        }

        public String getWearUserBirthday() {
            return wearUserBirthday;
        }

        public int getNotSeeMessageAmount() {
            return notSeeMessageAmount;
        }

        public int getWearUserAge() {
            return wearUserAge;
        }

        public int getAttentionStatus() {
            return attentionStatus;
        }

        public void setWearUserName(String wearUserName) {
            this.wearUserName = wearUserName;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setWearUserMedicalHistory(String wearUserMedicalHistory) {
            this.wearUserMedicalHistory = wearUserMedicalHistory;
        }

        public void setWearUserAlarmInfo(String wearUserAlarmInfo) {
            this.wearUserAlarmInfo = wearUserAlarmInfo;
        }

        public void setWearUserGender(int wearUserGender) {
            this.wearUserGender = wearUserGender;
        }

        public void setWearUserBirthday(String wearUserBirthday) {
            this.wearUserBirthday = wearUserBirthday;
        }

        public void setNotSeeMessageAmount(int notSeeMessageAmount) {
            this.notSeeMessageAmount = notSeeMessageAmount;
        }

        public void setWearUserAge(int wearUserAge) {
            this.wearUserAge = wearUserAge;
        }

        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }
    }
}
