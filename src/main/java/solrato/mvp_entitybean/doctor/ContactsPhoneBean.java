/*
 * Holds a reply made of an int code, a message, a timestamp and a DataBean whose only content is a
 * list of ContactsBean records. Each ContactsBean is a flat set of string and int fields with
 * plain getters and setters, and nothing is validated, converted or copied, so a caller reads back
 * exactly the references it stored. Readers go through getData, then getContacts, then each
 * element, and must check for null at each step, since every object field starts as null.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 获取手表联系人
 */

public class ContactsPhoneBean implements Serializable {

    /**
     * A primitive int, so 0 is both the default and a possible stored code.
     */
    private int code;
    /**
     * Null until set, so a chained getData().getContacts() throws NullPointerException if either
     * link is missing.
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
     * Static nested and Serializable, so it can be built without an outer instance and written out
     * with the outer object. With no declared serialVersionUID, Java computes one from the class
     * shape, so adding or removing a field stops previously serialized instances from loading.
     */
    public static class DataBean implements Serializable {
        /**
         * The list reference is stored as given. For the whole object to serialize, the list's
         * runtime class and each element must be serializable too, as ArrayList and ContactsBean
         * are.
         */
        private List<ContactsBean> contacts;

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this DataBean.
         */
        public List<ContactsBean> getContacts() {
            return contacts;
        }

        /**
         * Accepts null or an empty list without complaint, so readers must handle both.
         */
        public void setContacts(List<ContactsBean> contacts) {
            this.contacts = contacts;
        }

        /**
         * One contact record with no behavior beyond field access. Its Serializable marker lets it
         * be serialized inside the contacts list.
         */
        public static class ContactsBean implements Serializable {

            /**
             * Identifiers are mixed in type: accountId, id and userId are strings, while areaId,
             * cityId and provinceId are ints that read as 0 when never set.
             */
            private String accountId;
            private String accountType;
            private String address;
            /**
             * Int counters and flags such as age, ageSign, alarmCount, attentionLevel, flag,
             * isSugar and isTumour all start at 0, so a 0 read back may mean either unset or a
             * real stored 0.
             */
            private int age;
            private int ageSign;
            private int alarmCount;
            private int areaId;
            private int attentionLevel;
            /**
             * Dates and times here, such as birthday, createTime, firstWearTime, leaseDueTime,
             * useDueTime and vipDueTime, are raw strings, and this class never parses them or
             * checks their format.
             */
            private String birthday;
            private String bpStandard;
            private int cityId;
            private int country;
            private String createTime;
            private String emcontact;
            private String emergencyPeople;
            private String emergencyPhone;
            private String firstCommunicationTime;
            private String firstWearTime;
            private int flag;
            private String gender;
            private String healthDays;
            private String historyName;
            private String id;
            private String idcard;
            /**
             * isInsurance and vipSign are strings, while isSugar, isTumour and the other sign
             * fields are ints. The strings are therefore compared with equals and the ints with
             * ==.
             */
            private String isInsurance;
            private int isSugar;
            private int isTumour;
            private String leaseDueTime;
            private String medicalHistory;
            private String nearestCommunicationTime;
            private String occupation;
            private String phoneNum;
            private int provinceId;
            private String remark;
            private String residence;
            /**
             * stature and weight are ints here, unlike the string height and weight in
             * ChronicDetailsDateBean.DataBean, so values moved between the two need explicit
             * conversion.
             */
            private int stature;
            private int useDueSign;
            private String useDueTime;
            private String userId;
            private String username;
            private int vipDueCount;
            private String vipDueTime;
            private String vipSign;
            private int voiceSign;
            private int voiceSignN;
            /**
             * The field name starts with a lower-case letter followed by an upper-case one; the
             * accessor pair for it below shows how that maps to a bean property.
             */
            private int wTSyn;
            private int waySign;
            private int weight;

            /**
             * Getters return fields directly, so any string getter returns null for a field that
             * was never set.
             */
            public String getAccountId() {
                return accountId;
            }

            public String getAccountType() {
                return accountType;
            }

            public String getAddress() {
                return address;
            }

            public int getAge() {
                return age;
            }

            public int getAgeSign() {
                return ageSign;
            }

            public int getAlarmCount() {
                return alarmCount;
            }

            public int getAreaId() {
                return areaId;
            }

            public int getAttentionLevel() {
                return attentionLevel;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getBpStandard() {
                return bpStandard;
            }

            public int getCityId() {
                return cityId;
            }

            public int getCountry() {
                return country;
            }

            public String getCreateTime() {
                return createTime;
            }

            /**
             * Accessor names come from the field names with only the first letter capitalized, so
             * emcontact becomes getEmcontact and the bean property keeps the name emcontact.
             */
            public String getEmcontact() {
                return emcontact;
            }

            public String getEmergencyPeople() {
                return emergencyPeople;
            }

            public String getEmergencyPhone() {
                return emergencyPhone;
            }

            public String getFirstCommunicationTime() {
                return firstCommunicationTime;
            }

            public String getFirstWearTime() {
                return firstWearTime;
            }

            public int getFlag() {
                return flag;
            }

            public String getGender() {
                return gender;
            }

            public String getHealthDays() {
                return healthDays;
            }

            public String getHistoryName() {
                return historyName;
            }

            public String getId() {
                return id;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getIsInsurance() {
                return isInsurance;
            }

            public int getIsSugar() {
                return isSugar;
            }

            public int getIsTumour() {
                return isTumour;
            }

            public String getLeaseDueTime() {
                return leaseDueTime;
            }

            public String getMedicalHistory() {
                return medicalHistory;
            }

            public String getNearestCommunicationTime() {
                return nearestCommunicationTime;
            }

            public String getOccupation() {
                return occupation;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public String getRemark() {
                return remark;
            }

            public String getResidence() {
                return residence;
            }

            public int getStature() {
                return stature;
            }

            public int getUseDueSign() {
                return useDueSign;
            }

            public String getUseDueTime() {
                return useDueTime;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * The field here is username, lower case after the first letter, so its property is
             * username, not userName as in ChronicDetailsDateBean.DataBean.
             */
            public String getUsername() {
                return username;
            }

            public int getVipDueCount() {
                return vipDueCount;
            }

            public String getVipDueTime() {
                return vipDueTime;
            }

            public String getVipSign() {
                return vipSign;
            }

            public int getVoiceSign() {
                return voiceSign;
            }

            public int getVoiceSignN() {
                return voiceSignN;
            }

            /**
             * Under the JavaBeans decapitalization rule, a name whose first two letters are upper
             * case keeps its case. getWTSyn and setWTSyn therefore expose a property named WTSyn
             * while the field is wTSyn, and tools that match by property name see WTSyn.
             */
            public int getWTSyn() {
                return wTSyn;
            }

            public int getWaySign() {
                return waySign;
            }

            public int getWeight() {
                return weight;
            }

            /**
             * Setters mirror the getters one to one and assign without checks, so a null string is
             * stored as null and an int is stored as given.
             */
            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setAgeSign(int ageSign) {
                this.ageSign = ageSign;
            }

            public void setAlarmCount(int alarmCount) {
                this.alarmCount = alarmCount;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public void setAttentionLevel(int attentionLevel) {
                this.attentionLevel = attentionLevel;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setBpStandard(String bpStandard) {
                this.bpStandard = bpStandard;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setCountry(int country) {
                this.country = country;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEmcontact(String emcontact) {
                this.emcontact = emcontact;
            }

            public void setEmergencyPeople(String emergencyPeople) {
                this.emergencyPeople = emergencyPeople;
            }

            public void setEmergencyPhone(String emergencyPhone) {
                this.emergencyPhone = emergencyPhone;
            }

            public void setFirstCommunicationTime(String firstCommunicationTime) {
                this.firstCommunicationTime = firstCommunicationTime;
            }

            public void setFirstWearTime(String firstWearTime) {
                this.firstWearTime = firstWearTime;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setHealthDays(String healthDays) {
                this.healthDays = healthDays;
            }

            public void setHistoryName(String historyName) {
                this.historyName = historyName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setIsInsurance(String isInsurance) {
                this.isInsurance = isInsurance;
            }

            public void setIsSugar(int isSugar) {
                this.isSugar = isSugar;
            }

            public void setIsTumour(int isTumour) {
                this.isTumour = isTumour;
            }

            public void setLeaseDueTime(String leaseDueTime) {
                this.leaseDueTime = leaseDueTime;
            }

            public void setMedicalHistory(String medicalHistory) {
                this.medicalHistory = medicalHistory;
            }

            public void setNearestCommunicationTime(String nearestCommunicationTime) {
                this.nearestCommunicationTime = nearestCommunicationTime;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setResidence(String residence) {
                this.residence = residence;
            }

            public void setStature(int stature) {
                this.stature = stature;
            }

            public void setUseDueSign(int useDueSign) {
                this.useDueSign = useDueSign;
            }

            public void setUseDueTime(String useDueTime) {
                this.useDueTime = useDueTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setVipDueCount(int vipDueCount) {
                this.vipDueCount = vipDueCount;
            }

            public void setVipDueTime(String vipDueTime) {
                this.vipDueTime = vipDueTime;
            }

            public void setVipSign(String vipSign) {
                this.vipSign = vipSign;
            }

            public void setVoiceSign(int voiceSign) {
                this.voiceSign = voiceSign;
            }

            public void setVoiceSignN(int voiceSignN) {
                this.voiceSignN = voiceSignN;
            }

            /**
             * Pairs with getWTSyn, and renaming one without the other splits the read-write
             * property WTSyn for reflective tools.
             */
            public void setWTSyn(int wTSyn) {
                this.wTSyn = wTSyn;
            }

            public void setWaySign(int waySign) {
                this.waySign = waySign;
            }

            /**
             * Like every setter in this record, it stores the value with no range check, so a zero
             * or negative weight is kept as is.
             */
            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }
}
