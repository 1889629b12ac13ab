/*
 * Holds a reply made of an int code, a message, a timestamp and one DataBean record of string and
 * int fields. Every method is a plain getter or setter with no checks or conversions, so values
 * come back exactly as stored. Unset fields stay at the Java defaults: null for strings and 0 for
 * ints.
 */
package solrato.mvp_entitybean.chronicdisease;

import java.io.Serializable;

/**
 * Description: 打电话获取慢病详情
 */

public class ChronicDetailsDateBean implements Serializable {

    /**
     * A primitive int, so an unset code reads as 0 and cannot be told apart from a stored 0.
     */
    private int code;
    /**
     * Null until setData is called, so readers must check for null before using the result of
     * getData.
     */
    private DataBean data;
    private String message;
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
     * Static nested, so it can be created without an enclosing ChronicDetailsDateBean instance.
     * Being Serializable lets it be written out through the outer object's data field.
     */
    public static class DataBean implements Serializable {

        /**
         * age, dealStatus and id are ints that default to 0, while height and weight are strings,
         * so any arithmetic on the latter needs parsing by the caller.
         */
        private int age;
        /**
         * Every time field here, such as alarmTime and dealTime, is kept as a raw string, and no
         * format is checked or parsed in this class.
         */
        private String alarmData;
        private String alarmTime;
        private String alarmType;
        private String dealProgress;
        private String dealResult;
        private int dealStatus;
        private String dealTime;
        private String height;
        private int id;
        private String medicineHistory;
        private String sex;
        private String userName;
        private String userSymPtom;
        private String wearUserId;
        private String weight;

        public int getAge() {
            return age;
        }

        public String getAlarmData() {
            return alarmData;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public String getDealProgress() {
            return dealProgress;
        }

        public String getDealResult() {
            return dealResult;
        }

        public int getDealStatus() {
            return dealStatus;
        }

        public String getDealTime() {
            return dealTime;
        }

        public String getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public String getMedicineHistory() {
            return medicineHistory;
        }

        public String getSex() {
            return sex;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Accessor names follow the JavaBeans rules, so this pair exposes a property named
         * userSymPtom with its capitalization as it stands. Renaming the method changes the
         * property name that reflective tools see.
         */
        public String getUserSymPtom() {
            return userSymPtom;
        }

        public String getWearUserId() {
            return wearUserId;
        }

        public String getWeight() {
            return weight;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAlarmData(String alarmData) {
            this.alarmData = alarmData;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public void setDealProgress(String dealProgress) {
            this.dealProgress = dealProgress;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }

        public void setDealStatus(int dealStatus) {
            this.dealStatus = dealStatus;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMedicineHistory(String medicineHistory) {
            this.medicineHistory = medicineHistory;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserSymPtom(String userSymPtom) {
            this.userSymPtom = userSymPtom;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
