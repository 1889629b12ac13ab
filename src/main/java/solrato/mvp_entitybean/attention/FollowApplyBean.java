/*
 * Holds a list of follow requests. code and message describe the reply, and data holds one
 * DataBean per applicant with ids, profile fields and the request status. Both classes are
 * Serializable. data is null until set, so an absent list must be checked before iterating.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 关注申请列表
 */
public class FollowApplyBean implements Serializable {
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
        private int shipId; // 关联id
        private String userId; // 用户id
        /**
         * A second string id kept beside userId. The two are independent fields, and neither is
         * derived from the other.
         */
        private String appUserId;
        private String name;
        /**
         * sex is an int here, and when unset it reads 0, which is neither listed code.
         */
        private int sex; // 1男 2女
        private int age;
        private int icon;
        private String modle;
        /**
         * distance is a double with no unit fixed here. It reads 0.0 when absent, which can't be
         * told apart from a real zero distance.
         */
        private double distance;
        private String medicalHistory; // 病史
        /**
         * An unset status reads 0, which is outside the listed codes, so 0 marks a missing value.
         */
        private int status; // 1同意 2拒绝 3申请中 4待处理

        public int getShipId() {
            return shipId;
        }

        public void setShipId(int shipId) {
            this.shipId = shipId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public void setMedicalHistory(String medicalHistory) {
            this.medicalHistory = medicalHistory;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
