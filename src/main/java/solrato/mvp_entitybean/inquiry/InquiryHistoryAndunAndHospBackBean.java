/*
 * Holds a reply made of a message, a numeric code and a list of inquiry rows, each row a nested
 * DataBean of ids, names, status ints and time strings. Every member is a plain getter or setter
 * with no logic, so the list keeps whatever order and length it was given. Both classes implement
 * Serializable, and unlike the detail record every row field here has a concrete type, String or
 * int.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

public class InquiryHistoryAndunAndHospBackBean implements Serializable{

    private String msg;
    private int code;
    /**
     * Null until setData is called; an empty list and a missing list are different states a reader
     * must handle.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Hands back the stored list itself, not a copy, so edits by the caller change this bean's
     * rows.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One row of the list. Its fields are independent, and int fields such as flowStatus and
     * gender read 0 when never set.
     */
    public static class DataBean implements Serializable{

        private String ageStr;
        /**
         * Primitive int that defaults to 0; no values are defined in this class.
         */
        private int dataSource;
        private int flowStatus;
        private String doctorId;
        private String wearUserId;
        private String memberId;
        private String realName;
        private int id;
        private String headPortrait;
        private String createTime;
        private int doctorFlagStatus;
        /**
         * An int here, whereas the list bean in the same package carries sex as a String.
         */
        private int gender;
        /**
         * Held as a String, while the detail bean types the same-named field as Object.
         */
        private String mainStartTime;
        private int patientId;
        private String groupId;
        private String mainEndTime;
        private String inquiryNo;

        public String getAgeStr() {
            return ageStr;
        }

        public void setAgeStr(String ageStr) {
            this.ageStr = ageStr;
        }

        public int getDataSource() {
            return dataSource;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getWearUserId() {
            return wearUserId;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDoctorFlagStatus() {
            return doctorFlagStatus;
        }

        public void setDoctorFlagStatus(int doctorFlagStatus) {
            this.doctorFlagStatus = doctorFlagStatus;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getMainStartTime() {
            return mainStartTime;
        }

        public void setMainStartTime(String mainStartTime) {
            this.mainStartTime = mainStartTime;
        }

        public int getPatientId() {
            return patientId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getMainEndTime() {
            return mainEndTime;
        }

        public void setMainEndTime(String mainEndTime) {
            this.mainEndTime = mainEndTime;
        }

        public String getInquiryNo() {
            return inquiryNo;
        }

        public void setInquiryNo(String inquiryNo) {
            // Stores the value without checking it, so duplicate or null inquiry numbers are kept
            // as given.
            this.inquiryNo = inquiryNo;
        }
    }
}
