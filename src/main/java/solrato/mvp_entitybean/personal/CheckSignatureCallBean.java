/*
 * Holds the result of a signature certification call as a two-level value object: the outer class
 * carries a numeric code, a success flag and a server timestamp, and the nested DataBean carries
 * the doctor profile that comes with it. Neither class computes or validates anything; each
 * accessor reads or writes one field, so a caller fills the object through the setters and reads
 * it back through the getters in any order. Both classes implement Serializable, so the whole
 * graph can be written with Java serialization as long as every object held inside is serializable
 * too.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 签字认证Bean
 */

public class CheckSignatureCallBean implements Serializable {

    /**
     * Defaults to 0 when never set, so a missing code cannot be told apart from a real code of 0.
     */
    private int code;
    /**
     * Kept apart from code and never derived from it, so success can be true alongside any code
     * value; a caller that checks only one of the two sees only half of the result.
     */
    private boolean success;
    /**
     * A long, unlike the String timestamps of the other beans in this package, so it holds a raw
     * number with no date parsing; it reads 0 when never set and accepts negative values.
     */
    private long serviceTimestamp;
    /**
     * Null until setData is called, so code must check getData() for null before reading any
     * doctor field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so edits made through the returned object
     * show up in this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getServiceTimestamp() {
        return serviceTimestamp;
    }

    public void setServiceTimestamp(long serviceTimestamp) {
        this.serviceTimestamp = serviceTimestamp;
    }

    /**
     * Flat doctor profile record. It is static, so it can be built without an outer instance, and
     * Serializable, so the outer bean can still be serialized when data is set. Neither it nor the
     * outer class declares a serialVersionUID, so the JVM derives one from the class shape;
     * adding, removing or retyping a field changes that value and makes older serialized copies
     * fail to load.
     */
    public static class DataBean implements Serializable {

        private String friendQrCode;
        /**
         * This and the other int fields such as sex, doctorType, roleType, onlineStatus, status
         * and flowStatus accept any int with no range check, and they read 0 when never set, so 0
         * is both the default and a possible stored value.
         */
        private int aleradyServiceFlag;
        private int delFlag;
        private String departmentName;
        /**
         * Phone, name and number strings such as doctorPhone and idCardNo are stored exactly as
         * given, with no format or length check.
         */
        private String doctorPhone;
        private int sex;
        private String doctorName;
        private int doctorType;
        private int roleType;
        /**
         * Ids such as doctorId, memberId, departmentNo and hospitalNo are Strings, so they must be
         * compared with equals rather than ==.
         */
        private String doctorId;
        private String headPortrait;
        private int onlineStatus;
        private int status;
        private String professionalNo;
        /**
         * Typed List<?>, so a list of any element type can be stored, but code reading through
         * this field gets each element only as Object and must cast it; the same holds for
         * idCardImg, titleCertificateImg and otherImg. A null list is kept as null.
         */
        private List<?> professionalImg;
        private String idCardNo;
        private List<?> idCardImg;
        private String practicePlace;
        private String practiceScope;
        private String hospitalName;
        private int isClear;
        /**
         * Primitive boolean, so an absent value reads as false; its getter is isIsCertified, and
         * bean tools that derive property names from accessors map that getter back to the
         * property name isCertified.
         */
        private boolean isCertified;
        private int accessFlag;
        private String memberId;
        private String departmentNo;
        private String workAddress;
        private int consultationFlag;
        /**
         * Stored apart from jobCategory; nothing here keeps the two strings consistent, so setting
         * one leaves the other unchanged. positionCategory, positionCategoryName and
         * positionCategory_dictName are likewise three independent strings.
         */
        private String jobCategory_dictName;
        private String certificateNo;
        /**
         * Separate from imageAskFee; no code ties them, so the flag can be 0 while the fee is
         * nonzero, or the reverse.
         */
        private int imageAskFeeFlag;
        private String doctorIntroduction;
        private String jobCategory;
        /**
         * Dates such as birthdayDate, certificateDate and titleCertificateDate are raw strings
         * with no parsing or format check; an unset one reads as null.
         */
        private String birthdayDate;
        private List<?> titleCertificateImg;
        private List<?> otherImg;
        private String certificateDate;
        private int generalPractice;
        /**
         * Fees here are doubles, while ConSultingCallbean keeps its fees as Strings, so moving a
         * fee between the two beans needs an explicit conversion. An unset fee reads 0.0.
         */
        private double imageAskFee;
        private int visible;
        private String positionCategoryName;
        private String titleCertificateDate;
        private String specialty;
        /**
         * A plain int count; no code here increments it or rejects negative values.
         */
        private int askCount;
        private String positionCategory;
        private String positionCategory_dictName;
        private String jobNumber;
        private double consultationFee;
        private String ywxProcess;
        private String yxwOpenId;
        private String certificationType;
        private int flowStatus;
        private String hospitalNo;
        private int isFamousDoctor;
        private String patientQrCode;

        public String getFriendQrCode() {
            return friendQrCode;
        }

        public void setFriendQrCode(String friendQrCode) {
            this.friendQrCode = friendQrCode;
        }

        public int getAleradyServiceFlag() {
            return aleradyServiceFlag;
        }

        public void setAleradyServiceFlag(int aleradyServiceFlag) {
            this.aleradyServiceFlag = aleradyServiceFlag;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getDoctorPhone() {
            return doctorPhone;
        }

        public void setDoctorPhone(String doctorPhone) {
            this.doctorPhone = doctorPhone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public int getDoctorType() {
            return doctorType;
        }

        public void setDoctorType(int doctorType) {
            this.doctorType = doctorType;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getProfessionalNo() {
            return professionalNo;
        }

        public void setProfessionalNo(String professionalNo) {
            this.professionalNo = professionalNo;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it through the returned
         * reference changes this bean's contents.
         */
        public List<?> getProfessionalImg() {
            return professionalImg;
        }

        /**
         * Stores the reference as given without copying; null is accepted and later returned
         * unchanged by the getter.
         */
        public void setProfessionalImg(List<?> professionalImg) {
            this.professionalImg = professionalImg;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public List<?> getIdCardImg() {
            return idCardImg;
        }

        public void setIdCardImg(List<?> idCardImg) {
            this.idCardImg = idCardImg;
        }

        public String getPracticePlace() {
            return practicePlace;
        }

        public void setPracticePlace(String practicePlace) {
            this.practicePlace = practicePlace;
        }

        public String getPracticeScope() {
            return practiceScope;
        }

        public void setPracticeScope(String practiceScope) {
            this.practiceScope = practiceScope;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public int getIsClear() {
            return isClear;
        }

        public void setIsClear(int isClear) {
            this.isClear = isClear;
        }

        public boolean isIsCertified() {
            return isCertified;
        }

        public void setIsCertified(boolean isCertified) {
            this.isCertified = isCertified;
        }

        public int getAccessFlag() {
            return accessFlag;
        }

        public void setAccessFlag(int accessFlag) {
            this.accessFlag = accessFlag;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getDepartmentNo() {
            return departmentNo;
        }

        public void setDepartmentNo(String departmentNo) {
            this.departmentNo = departmentNo;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        public int getConsultationFlag() {
            return consultationFlag;
        }

        public void setConsultationFlag(int consultationFlag) {
            this.consultationFlag = consultationFlag;
        }

        public String getJobCategory_dictName() {
            return jobCategory_dictName;
        }

        public void setJobCategory_dictName(String jobCategory_dictName) {
            this.jobCategory_dictName = jobCategory_dictName;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public int getImageAskFeeFlag() {
            return imageAskFeeFlag;
        }

        public void setImageAskFeeFlag(int imageAskFeeFlag) {
            this.imageAskFeeFlag = imageAskFeeFlag;
        }

        public String getDoctorIntroduction() {
            return doctorIntroduction;
        }

        public void setDoctorIntroduction(String doctorIntroduction) {
            this.doctorIntroduction = doctorIntroduction;
        }

        public String getJobCategory() {
            return jobCategory;
        }

        public void setJobCategory(String jobCategory) {
            this.jobCategory = jobCategory;
        }

        public String getBirthdayDate() {
            return birthdayDate;
        }

        public void setBirthdayDate(String birthdayDate) {
            this.birthdayDate = birthdayDate;
        }

        public String getCertificateDate() {
            return certificateDate;
        }

        public void setCertificateDate(String certificateDate) {
            this.certificateDate = certificateDate;
        }

        public int getGeneralPractice() {
            return generalPractice;
        }

        public void setGeneralPractice(int generalPractice) {
            this.generalPractice = generalPractice;
        }

        public double getImageAskFee() {
            return imageAskFee;
        }

        /**
         * Accepts any double, including negative values and NaN; nothing here checks that a fee
         * makes sense.
         */
        public void setImageAskFee(double imageAskFee) {
            this.imageAskFee = imageAskFee;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public String getPositionCategoryName() {
            return positionCategoryName;
        }

        public void setPositionCategoryName(String positionCategoryName) {
            this.positionCategoryName = positionCategoryName;
        }

        public String getTitleCertificateDate() {
            return titleCertificateDate;
        }

        public void setTitleCertificateDate(String titleCertificateDate) {
            this.titleCertificateDate = titleCertificateDate;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public int getAskCount() {
            return askCount;
        }

        public void setAskCount(int askCount) {
            this.askCount = askCount;
        }

        public String getPositionCategory() {
            return positionCategory;
        }

        public void setPositionCategory(String positionCategory) {
            this.positionCategory = positionCategory;
        }

        public String getPositionCategory_dictName() {
            return positionCategory_dictName;
        }

        public void setPositionCategory_dictName(String positionCategory_dictName) {
            this.positionCategory_dictName = positionCategory_dictName;
        }

        public String getJobNumber() {
            return jobNumber;
        }

        public void setJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
        }

        public double getConsultationFee() {
            return consultationFee;
        }

        /**
         * Like setImageAskFee, any double is stored without checks.
         */
        public void setConsultationFee(double consultationFee) {
            this.consultationFee = consultationFee;
        }

        public String getYwxProcess() {
            return ywxProcess;
        }

        public void setYwxProcess(String ywxProcess) {
            this.ywxProcess = ywxProcess;
        }

        public String getYxwOpenId() {
            return yxwOpenId;
        }

        public void setYxwOpenId(String yxwOpenId) {
            this.yxwOpenId = yxwOpenId;
        }

        public String getCertificationType() {
            return certificationType;
        }

        public void setCertificationType(String certificationType) {
            this.certificationType = certificationType;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getHospitalNo() {
            return hospitalNo;
        }

        public void setHospitalNo(String hospitalNo) {
            this.hospitalNo = hospitalNo;
        }

        public int getIsFamousDoctor() {
            return isFamousDoctor;
        }

        public void setIsFamousDoctor(int isFamousDoctor) {
            this.isFamousDoctor = isFamousDoctor;
        }

        public String getPatientQrCode() {
            return patientQrCode;
        }

        public void setPatientQrCode(String patientQrCode) {
            this.patientQrCode = patientQrCode;
        }

        public List<?> getTitleCertificateImg() {
            return titleCertificateImg;
        }

        public void setTitleCertificateImg(List<?> titleCertificateImg) {
            this.titleCertificateImg = titleCertificateImg;
        }

        /**
         * Returns the stored list or null, so callers must null-check before iterating.
         */
        public List<?> getOtherImg() {
            return otherImg;
        }

        public void setOtherImg(List<?> otherImg) {
            this.otherImg = otherImg;
        }
    }
}
