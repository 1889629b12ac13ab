/*
 * Holds one response as plain mutable fields: an int code, a String message, a String timestamp
 * and a DataBean payload. DataBean holds three text fields, an int countTask and a list of
 * AttentionListBean entries, each describing one wear user and the device tied to that user. Every
 * getter returns its stored field and every setter replaces it without checks, so null, empty or
 * negative values are kept as given. Fields never set keep Java defaults: 0 for int, 0.0 for
 * double, null for String and List. All three classes implement Serializable, so the whole object
 * graph can be written with Java serialization.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 二次关注
 */
public class FollowSecondaryBean implements Serializable {

    /**
     * Status value of the response; it stays 0 until setCode runs, so here a 0 cannot be told
     * apart from a code that was never set.
     */
    private int code;
    /**
     * Null until setData is called, so readers must check it before calling getAttentionList or
     * any other DataBean getter.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as text and never parsed into a time type; no format is checked.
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

    /**
     * Static nested, so it can be created and serialized without a FollowSecondaryBean instance;
     * it must stay Serializable because the outer bean holds it in a field.
     */
    public static class DataBean implements Serializable {

        /**
         * These three field names begin with a capital letter; the setters assign them without
         * this because their lower-case parameters do not shadow the fields.
         */
        private String AboutBloodPress;
        private String AboutBloodSugar;
        private String AboutIllness;
        /**
         * Null until set; an empty list and a missing list are different states, and callers must
         * handle both.
         */
        private List<AttentionListBean> attentionList;
        /**
         * Stored on its own and not derived from attentionList, so it need not equal the list
         * size.
         */
        private int countTask;

        public String getAboutBloodPress() {
            return AboutBloodPress;
        }

        public String getAboutBloodSugar() {
            return AboutBloodSugar;
        }

        public String getAboutIllness() {
            return AboutIllness;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean.
         */
        public List<AttentionListBean> getAttentionList() {
            return attentionList;
        }

        public int getCountTask() {
            return countTask;
        }

        public void setAboutBloodPress(String aboutBloodPress) {
            AboutBloodPress = aboutBloodPress;
        }

        public void setAboutBloodSugar(String aboutBloodSugar) {
            AboutBloodSugar = aboutBloodSugar;
        }

        public void setAboutIllness(String aboutIllness) {
            AboutIllness = aboutIllness;
        }

        public void setAttentionList(List<AttentionListBean> attentionList) {
            this.attentionList = attentionList;
        }

        public void setCountTask(int countTask) {
            this.countTask = countTask;
        }

        /**
         * One entry per wear user; each field is independent, and nothing in this class links
         * deviceId, wearUserId and rescueManageId.
         */
        public static class AttentionListBean implements Serializable {

            private String deviceId;
            /**
             * The only double field in the file; it defaults to 0.0, so an unset distance reads as
             * zero.
             */
            private double distance;
            private int icon;
            /**
             * Count kept exactly as given; nothing keeps it non-negative.
             */
            private int notSeeMessageAmount;
            private String remarkInfo;
            private int rescueManageId;
            private int rescueType;
            private int wearUserAge;
            private String wearUserAlarmInfo;
            /**
             * Birthday is text while wearUserAge is a separate int; nothing keeps the two
             * consistent.
             */
            private String wearUserBirthday;
            /**
             * Raw int code whose meaning this class does not define; any int is accepted.
             */
            private int wearUserGender;
            private String wearUserId;
            private String wearUserMedicalHistory;
            private String wearUserName;
            private String wearUserPhone;

            public String getDeviceId() {
                return deviceId;
            }

            public double getDistance() {
                return distance;
            }

            public int getIcon() {
                return icon;
            }

            public int getNotSeeMessageAmount() {
                return notSeeMessageAmount;
            }

            public String getRemarkInfo() {
                return remarkInfo;
            }

            public int getRescueManageId() {
                return rescueManageId;
            }

            public int getRescueType() {
                return rescueType;
            }

            public int getWearUserAge() {
                return wearUserAge;
            }

            public String getWearUserAlarmInfo() {
                return wearUserAlarmInfo;
            }

            public String getWearUserBirthday() {
                return wearUserBirthday;
            }

            public int getWearUserGender() {
                return wearUserGender;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public String getWearUserMedicalHistory() {
                return wearUserMedicalHistory;
            }

            public String getWearUserName() {
                return wearUserName;
            }

            public String getWearUserPhone() {
                return wearUserPhone;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public void setNotSeeMessageAmount(int notSeeMessageAmount) {
                this.notSeeMessageAmount = notSeeMessageAmount;
            }

            public void setRemarkInfo(String remarkInfo) {
                this.remarkInfo = remarkInfo;
            }

            public void setRescueManageId(int rescueManageId) {
                this.rescueManageId = rescueManageId;
            }

            public void setRescueType(int rescueType) {
                this.rescueType = rescueType;
            }

            public void setWearUserAge(int wearUserAge) {
                this.wearUserAge = wearUserAge;
            }

            public void setWearUserAlarmInfo(String wearUserAlarmInfo) {
                this.wearUserAlarmInfo = wearUserAlarmInfo;
            }

            public void setWearUserBirthday(String wearUserBirthday) {
                this.wearUserBirthday = wearUserBirthday;
            }

            public void setWearUserGender(int wearUserGender) {
                this.wearUserGender = wearUserGender;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public void setWearUserMedicalHistory(String wearUserMedicalHistory) {
                this.wearUserMedicalHistory = wearUserMedicalHistory;
            }

            public void setWearUserName(String wearUserName) {
                this.wearUserName = wearUserName;
            }

            public void setWearUserPhone(String wearUserPhone) {
                this.wearUserPhone = wearUserPhone;
            }
        }
    }
}
