/*
 * Holds a health analysis result as an int code, a String message and a Data payload. Data holds
 * two text fields, a URL string and a HealthWearUserBean with one user's profile, counters and
 * sharing text. Data and HealthWearUserBean are inner (non-static) classes, so each instance is
 * tied to an enclosing HealthDataAnalyzeCallBackBean, and serializing one also writes that
 * enclosing object. Accessors only read and assign fields; unset ints read 0 and unset references
 * read null.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 用户主动请求进入首页健康报告后获取该用户的分析报告详情返回实体类
 */

public class HealthDataAnalyzeCallBackBean implements Serializable {

    private int code;
    private Data data;
    /**
     * Exposed through getMsg and setMsg, so code that works by accessor name sees a property
     * called msg, not message.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Named Msg although it returns the message field.
     */
    public String getMsg() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    /**
     * As an inner class, a Data is created through an outer instance (outer.new Data()) and
     * carries a hidden reference back to that instance.
     */
    public class Data implements Serializable {

        private String AboutBloodPress;
        private String AboutBloodSugar;
        private String healthDetailUrlPregnant;
        /**
         * Holds the HealthWearUserBean by reference; nothing in Data ties it to the outer bean's
         * code or message.
         */
        private HealthWearUserBean healthWearUserBean;

        public String getAboutBloodPress() {
            return AboutBloodPress;
        }

        public String getAboutBloodSugar() {
            return AboutBloodSugar;
        }

        public String getHealthDetailUrlPregnant() {
            return healthDetailUrlPregnant;
        }

        public HealthWearUserBean getHealthWearUserBean() {
            return healthWearUserBean;
        }

        /**
         * The parameter has the same name as the field, so this. is required; without it the
         * assignment would only change the parameter.
         */
        public void setAboutBloodPress(String AboutBloodPress) {
            this.AboutBloodPress = AboutBloodPress;
        }

        public void setAboutBloodSugar(String AboutBloodSugar) {
            this.AboutBloodSugar = AboutBloodSugar;
        }

        public void setHealthDetailUrlPregnant(String healthDetailUrlPregnant) {
            this.healthDetailUrlPregnant = healthDetailUrlPregnant;
        }

        public void setHealthWearUserBean(HealthWearUserBean healthWearUserBean) {
            this.healthWearUserBean = healthWearUserBean;
        }
    }

    /**
     * Declared beside Data in the outer class rather than inside Data, although Data refers to it;
     * it is also an inner class, so it too needs an outer instance to be created.
     */
    public class HealthWearUserBean implements Serializable {

        /**
         * Age and birthday are stored separately; neither is derived from the other.
         */
        private int age;
        private int alarmCount;
        /**
         * Used as named; this class does not interpret its int values.
         */
        private int attemtonLevel;
        private String birthday;
        private int gender;
        private String healthDetailUrl;
        /**
         * An int rather than a boolean, so any int is accepted, not only 0 or 1.
         */
        private int isInsurance;
        private String medicalHistory;
        private String nickName;
        private String nickNameId;
        private String shareIcon;
        private String shareInfo;
        private String shareTitle;
        /**
         * Stature and weight are plain ints with no unit and no range check.
         */
        private int stature;
        /**
         * Time values are kept as unparsed strings; no date format is enforced.
         */
        private String useDueTime;
        private String username;
        /**
         * An int with no bounds; this class does not define what its values mean.
         */
        private int vip;
        private String warningTime;
        private String wearUserId;
        private int weight;

        public int getAge() {
            return age;
        }

        public int getAlarmCount() {
            return alarmCount;
        }

        public int getAttemtonLevel() {
            return attemtonLevel;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getHealthDetailUrl() {
            return healthDetailUrl;
        }

        public int getIsInsurance() {
            return isInsurance;
        }

        public String getMedicalHistory() {
            return medicalHistory;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNickNameId() {
            return nickNameId;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public int getStature() {
            return stature;
        }

        public String getUseDueTime() {
            return useDueTime;
        }

        public String getUsername() {
            return username;
        }

        public int getVip() {
            return vip;
        }

        public String getWarningTime() {
            return warningTime;
        }

        public String getWearUserId() {
            return wearUserId;
        }

        public int getWeight() {
            return weight;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }

        public void setAttemtonLevel(int attemtonLevel) {
            this.attemtonLevel = attemtonLevel;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHealthDetailUrl(String healthDetailUrl) {
            this.healthDetailUrl = healthDetailUrl;
        }

        public void setIsInsurance(int isInsurance) {
            this.isInsurance = isInsurance;
        }

        public void setMedicalHistory(String medicalHistory) {
            this.medicalHistory = medicalHistory;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNickNameId(String nickNameId) {
            this.nickNameId = nickNameId;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public void setShareInfo(String shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setStature(int stature) {
            this.stature = stature;
        }

        public void setUseDueTime(String useDueTime) {
            this.useDueTime = useDueTime;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setWarningTime(String warningTime) {
            this.warningTime = warningTime;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
