/*
 * Holds a list of nearby people: code and message plus a list of DataBean. Each entry gives one
 * person's distance, icon number, modle text, name, phone, sex, ids, age, link state and medical
 * history. Both classes are Serializable. data is null until set, so a reply without a list must
 * be checked before iterating.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的人
 */
public class NearbyFragmentBean implements Serializable {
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
        /**
         * distance is a double with no unit fixed here, and this bean does no sorting, so list
         * order is as received.
         */
        private double distance;
        private int icon;
        private String modle;
        private String name;
        /**
         * The phone number is kept as a String, so leading zeros and symbols are preserved.
         */
        private String phone;
        /**
         * sex is a String here, so comparisons need equals.
         */
        private String sex;
        private String userId;
        private int age;
        /**
         * An unset isship reads 0, which none of the listed states uses, so 0 marks a missing
         * value.
         */
        private int isship; // 未关联为3，申请中为1，已关联为2
        /**
         * shipId is stored apart from isship, and nothing here keeps the two consistent, so a 0
         * shipId can appear with any isship value.
         */
        private int shipId;
        private String medicalHistory;
        private String appUserId;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getModle() {
            return modle;
        }

        public void setModle(String modle) {
            this.modle = modle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getIsship() {
            return isship;
        }

        public void setIsship(int isship) {
            this.isship = isship;
        }

        public int getShipId() {
            return shipId;
        }

        public void setShipId(int shipId) {
            this.shipId = shipId;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public void setMedicalHistory(String medicalHistory) {
            this.medicalHistory = medicalHistory;
        }

        public String getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }
    }
}
