/*
 * Holds a reply made of a timestamp, an int code, a message and a list of DataBean records. Each
 * record is a flat set of string fields plus an int managerId. Every method is a plain getter or
 * setter, and lists and strings are stored and returned as the same references, with no copying or
 * validation.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 医生缓存查询医生工作经历返回
 */

public class DoctorCacheCareerExperienceCallbackBean implements Serializable {

    private String timestamp;
    private int code;
    private String message;
    /**
     * Null until set. A null list and an empty list are different states, so callers iterating it
     * must guard against null.
     */
    private List<DataBean> data;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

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
     * Static nested and Serializable, so records can be created on their own and serialized along
     * with the list, provided the list's own runtime class is serializable.
     */
    public static class DataBean  implements Serializable {

        /**
         * gmtModified, gmtCreate, entryTime and endTime are kept as raw strings, and nothing in
         * this class parses, orders or checks their format.
         */
        private String gmtModified;
        private String gmtCreate;
        private String id;
        private String positions;
        private String departments;
        private String entryTime;
        /**
         * hospitalId is a string while managerId is an int that defaults to 0, so the two kinds of
         * identifier cannot be compared directly without conversion.
         */
        private String hospitalId;
        private int managerId;
        private String descriptions;
        private String endTime;
        private String hospital;

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPositions() {
            return positions;
        }

        public void setPositions(String positions) {
            this.positions = positions;
        }

        public String getDepartments() {
            return departments;
        }

        public void setDepartments(String departments) {
            this.departments = departments;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public int getManagerId() {
            return managerId;
        }

        public void setManagerId(int managerId) {
            this.managerId = managerId;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }
    }
}
