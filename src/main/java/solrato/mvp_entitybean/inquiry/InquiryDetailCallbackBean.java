/*
 * Holds one response for a single consultation's detail: an envelope of code, message and
 * timestamp around a DataBean with the patient's profile fields, chat counters and status codes,
 * plus a list of ProfileDetailsBean records. None of the classes computes anything; every getter
 * returns its field and every setter overwrites it, so meanings and ranges depend on the code that
 * fills and reads them. All three classes implement Serializable, so the envelope and its nested
 * list can be serialized together.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * Same envelope shape as the consultation list response but a separate class, so a change to one
 * is not carried over to the other.
 */
public class InquiryDetailCallbackBean implements Serializable {

    /**
     * A primitive int, so it reads 0 until set, while the three object fields stay null.
     */
    private int code;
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
     * Flag-like values use mixed types: status, dayStatus and chatStatus are ints, while
     * medicalHistory is a String, so testing it for "1" needs equals("1") rather than ==.
     */
    public static class DataBean implements Serializable {

        private String appUserId;
        private String detailsUrl;
        /**
         * Held as a String here, unlike the int sex code in the consultation list rows, so the two
         * can only be compared after converting one of them.
         */
        private String gender;
        private String headImg;
        private String historyUrl;
        private String shareIcon;
        private int status;
        private String userName;
        private String wearUserId;
        /**
         * Null until setProfileDetails runs; the getter hands back this same list, so edits made
         * through it change the bean.
         */
        private List<ProfileDetailsBean> profileDetails;
        private int dayStatus;
        /**
         * age, stature and weight are ints that read 0 when never set, so a zero cannot be told
         * apart from a missing value, and any fractional part has to be dropped before a value can
         * be stored.
         */
        private int age;   //年龄
        private int stature; //身高
        private int weight; //体重


        private String medicalHistory; //	是否需要显示问诊信息  1表示真  0表示false
        private String allergicHistory; //就诊记录-过敏记录
        private String takeMedication;  //就诊记录-服用药物
        /**
         * For display, 3725 seconds gives 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes and
         * 3725 % 60 = 5 seconds; a negative value keeps its sign through each integer division.
         */
        private int distanceTime;   //距离超时的时间     根据实际返回的秒数自行转换
        private int chatMessageCount; //聊天消息数量
        /**
         * An unset field reads 0, which is neither of the two listed codes, so readers should
         * handle it as its own case.
         */
        private int chatStatus;   //  1开始聊天 2 结束聊天
        private String planForPregnancy;    //计划怀孕


        private String symptomDescriptions;//病情描述

        public int getAge() {
            return age;
        }

        public int getStature() {
            return stature;
        }

        public int getWeight() {
            return weight;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public String getAllergicHistory() {
            return allergicHistory;
        }

        public String getTakeMedication() {
            return takeMedication;
        }

        public int getDistanceTime() {
            return distanceTime;
        }

        public int getChatMessageCount() {
            return chatMessageCount;
        }

        public int getChatStatus() {
            return chatStatus;
        }

        public String getAppUserId() {
            return appUserId;
        }

        public String getDetailsUrl() {
            return detailsUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHistoryUrl() {
            return historyUrl;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getWearUserId() {
            return wearUserId;
        }

        public List<ProfileDetailsBean> getProfileDetails() {
            return profileDetails;
        }

        public int getDayStatus() {
            return dayStatus;
        }

        public String getPlanForPregnancy() {
            return planForPregnancy;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public void setDetailsUrl(String detailsUrl) {
            this.detailsUrl = detailsUrl;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setHistoryUrl(String historyUrl) {
            this.historyUrl = historyUrl;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public void setProfileDetails(List<ProfileDetailsBean> profileDetails) {
            this.profileDetails = profileDetails;
        }

        public void setDayStatus(int dayStatus) {
            this.dayStatus = dayStatus;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setStature(int stature) {
            this.stature = stature;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setMedicalHistory(String medicalHistory) {
            this.medicalHistory = medicalHistory;
        }

        public void setAllergicHistory(String allergicHistory) {
            this.allergicHistory = allergicHistory;
        }

        public void setTakeMedication(String takeMedication) {
            this.takeMedication = takeMedication;
        }

        public void setDistanceTime(int distanceTime) {
            this.distanceTime = distanceTime;
        }

        public void setChatMessageCount(int chatMessageCount) {
            this.chatMessageCount = chatMessageCount;
        }

        public void setChatStatus(int chatStatus) {
            this.chatStatus = chatStatus;
        }

        public void setPlanForPregnancy(String planForPregnancy) {
            this.planForPregnancy = planForPregnancy;
        }

        public void setSymptomDescriptions(String symptomDescriptions) {
            this.symptomDescriptions = symptomDescriptions;
        }

        public String getSymptomDescriptions() {
            return symptomDescriptions;
        }

        /**
         * One entry in the profileDetails list; the sample above shows diagnoseId and id both as
         * numbers, yet diagnoseId is kept as a String while id is an int.
         */
        public static class ProfileDetailsBean implements Serializable {
            /**
             * appOperation : 流通股
             * createTime : 2019-04-29 09:39:28
             * diagnoseId : 79
             * diagnoseStatus : 3
             * doctorOperation : 登记
             * doctorOperation2 : 该
             * id : 546
             * updateTime : 2019-04-29 09:39:28
             */
            private String appOperation;
            /**
             * createTime and updateTime stay raw strings in the form shown in the sample; nothing
             * here parses or orders them.
             */
            private String createTime;
            private String diagnoseId;
            /**
             * Defaults to 0 when unset, and no set of allowed values is enforced here.
             */
            private int diagnoseStatus;
            private String doctorOperation;
            private String doctorOperation2;
            private int id;
            private String updateTime;

            public String getAppOperation() {
                return appOperation;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiagnoseId() {
                return diagnoseId;
            }

            public int getDiagnoseStatus() {
                return diagnoseStatus;
            }

            public String getDoctorOperation() {
                return doctorOperation;
            }

            public String getDoctorOperation2() {
                return doctorOperation2;
            }

            public int getId() {
                return id;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setAppOperation(String appOperation) {
                this.appOperation = appOperation;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Takes a String, so a numeric id such as 79 has to be passed as text, and two ids
             * must be compared with equals rather than ==.
             */
            public void setDiagnoseId(String diagnoseId) {
                this.diagnoseId = diagnoseId;
            }

            public void setDiagnoseStatus(int diagnoseStatus) {
                this.diagnoseStatus = diagnoseStatus;
            }

            public void setDoctorOperation(String doctorOperation) {
                this.doctorOperation = doctorOperation;
            }

            public void setDoctorOperation2(String doctorOperation2) {
                this.doctorOperation2 = doctorOperation2;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
