/*
 * Holds one inquiry-detail reply as a plain data carrier. An outer envelope has a success flag, a
 * numeric code, a message, a trace value and a service timestamp, and it wraps one nested DataBean
 * that carries the inquiry record. No method computes, checks or converts anything: each getter
 * returns the field as stored and each setter overwrites it, so the caller that fills and reads
 * the bean owns every rule about its content. Both levels implement Serializable, so a filled
 * instance can go through Java serialization as one object graph, as long as each value placed in
 * an Object-typed field is itself serializable.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * 获取问诊详情接口返回数据
 */
public class InquiryDetailOperationCallBackBean implements Serializable{

    /**
     * Stays null until setData is called, so readers must check for null before reaching into the
     * nested record.
     */
    private DataBean data;
    /**
     * A primitive boolean that defaults to false, so a reply that never set it reads the same as
     * an explicit failure.
     */
    private boolean success;
    /**
     * Defaults to 0 when never set, and that value cannot be told apart from a real code of 0.
     */
    private int code;
    private String msg;
    /**
     * Typed as Object, so any value can be stored here and a reader must check its runtime type
     * before casting.
     */
    private Object traceId;
    /**
     * A primitive long that defaults to 0 when never set; no method here interprets or converts
     * it.
     */
    private long serviceTimestamp;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getTraceId() {
        return traceId;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    public long getServiceTimestamp() {
        return serviceTimestamp;
    }

    public void setServiceTimestamp(long serviceTimestamp) {
        this.serviceTimestamp = serviceTimestamp;
    }

    /**
     * Static nested record for the inquiry itself. Every field is reached only through its own
     * getter and setter pair, and no member reads or updates another, so related fields can hold
     * values that disagree with each other. Fields typed Object start as null and accept any
     * value, while the int fields start at 0.
     */
    public static class DataBean implements Serializable{

        /**
         * Kept beside ageStr as a separate field; setting one never changes the other.
         */
        private Object age;
        private Object ageStr;
        /**
         * Stored as a String here, while appointEndTimeLong and appointStartTime are Object, so
         * the start and end of the same appointment can arrive in different forms.
         */
        private String appointEndTime;
        /**
         * Not derived from appointEndTime; the two are set on their own and can disagree.
         */
        private Object appointEndTimeLong;
        private Object appointStartTime;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int askType;
        private Object birthdayDate;
        private Object consultOrg;
        private Object consultTime;
        private Object content;
        private Object conversationUuid;
        private String createBy;
        private String createTime;
        /**
         * Defaults to 0 when never set, so an unset flag and a flag explicitly set to 0 look the
         * same.
         */
        private int delFlag;
        private Object departmentName;
        private String diseaseDescription;
        /**
         * Kept separate from doctorFlagStatusArr; neither is computed from the other.
         */
        private int doctorFlagStatus;
        private Object doctorFlagStatusArr;
        /**
         * A single String id, separate from the Object-typed doctorIds; writing one leaves the
         * other unchanged.
         */
        private String doctorId;
        private Object doctorIds;
        private Object doctorMemberId;
        private Object doctorName;
        private Object doctorNameStr;
        private Object doctorVisitFlag;
        private Object doctorXcxOpenId;
        private Object endDate;
        /**
         * Primitive int status that defaults to 0; the bean places no limit on its range.
         */
        private int flowStatus;
        private String groupId;
        private Object headPortrait;
        private Object hospitalName;
        /**
         * Primitive int, so it holds only values from Integer.MIN_VALUE to Integer.MAX_VALUE, and
         * it reads 0 when never set.
         */
        private int id;
        private Object idCardNo;
        private Object inquiryAppointCounts;
        private Object inquiryEndTime;
        /**
         * A String key kept beside the int id; no code here links the two.
         */
        private String inquiryNo;
        private Object inquiryStartTime;
        private String lastUpdateBy;
        private String lastUpdateTime;
        private Object mainDoctorUserId;
        /**
         * Paired with mainEndTimeLong in the same way as appointEndTime and appointEndTimeLong;
         * both are independent Object fields.
         */
        private Object mainEndTime;
        private Object mainEndTimeLong;
        private Object mainStartTime;
        /**
         * Declared with a wildcard, so callers can read elements only as Object and cannot add
         * anything except null through this reference.
         */
        private List<?> medicalNoteImages;
        private String memberId;
        private Object memberUserId;
        private Object memberXcxOpenId;
        private Object orderNo;
        /**
         * An int, while memberId and doctorId are Strings, so ids in this record do not share one
         * type.
         */
        private int patientId;
        private Object patientMember;
        private Object patientVisitFlag;
        private Object paymentTime;
        private Object phone;
        private Object positionCategoryName;
        private Object realName;
        private Object remark;
        private Object sex;
        private Object sourceType;
        private Object startDate;
        private Object templateFlag;
        private Object totalAmount;
        /**
         * Primitive int flag that defaults to 0 when never set.
         */
        private int treatmentRecordFlag;
        /**
         * Primitive int that defaults to 0; the bean gives no meaning to its values.
         */
        private int type;
        private Object waitCount;
        private Object wxHeadimg;

        /**
         * Returns whatever was stored, which may be null or any type, so callers must test it
         * before casting.
         */
        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public Object getAgeStr() {
            return ageStr;
        }

        public void setAgeStr(Object ageStr) {
            this.ageStr = ageStr;
        }

        /**
         * Returns the String form; for the Object-typed companion use getAppointEndTimeLong.
         */
        public String getAppointEndTime() {
            return appointEndTime;
        }

        /**
         * Overwrites only this field; appointEndTimeLong keeps its old value.
         */
        public void setAppointEndTime(String appointEndTime) {
            this.appointEndTime = appointEndTime;
        }

        public Object getAppointEndTimeLong() {
            return appointEndTimeLong;
        }

        public void setAppointEndTimeLong(Object appointEndTimeLong) {
            this.appointEndTimeLong = appointEndTimeLong;
        }

        public Object getAppointStartTime() {
            return appointStartTime;
        }

        public void setAppointStartTime(Object appointStartTime) {
            this.appointStartTime = appointStartTime;
        }

        public int getAskType() {
            return askType;
        }

        public void setAskType(int askType) {
            this.askType = askType;
        }

        public Object getBirthdayDate() {
            return birthdayDate;
        }

        public void setBirthdayDate(Object birthdayDate) {
            this.birthdayDate = birthdayDate;
        }

        public Object getConsultOrg() {
            return consultOrg;
        }

        public void setConsultOrg(Object consultOrg) {
            this.consultOrg = consultOrg;
        }

        public Object getConsultTime() {
            return consultTime;
        }

        public void setConsultTime(Object consultTime) {
            this.consultTime = consultTime;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getConversationUuid() {
            return conversationUuid;
        }

        public void setConversationUuid(Object conversationUuid) {
            this.conversationUuid = conversationUuid;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public Object getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(Object departmentName) {
            this.departmentName = departmentName;
        }

        public String getDiseaseDescription() {
            return diseaseDescription;
        }

        public void setDiseaseDescription(String diseaseDescription) {
            this.diseaseDescription = diseaseDescription;
        }

        public int getDoctorFlagStatus() {
            return doctorFlagStatus;
        }

        public void setDoctorFlagStatus(int doctorFlagStatus) {
            this.doctorFlagStatus = doctorFlagStatus;
        }

        public Object getDoctorFlagStatusArr() {
            return doctorFlagStatusArr;
        }

        public void setDoctorFlagStatusArr(Object doctorFlagStatusArr) {
            this.doctorFlagStatusArr = doctorFlagStatusArr;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public Object getDoctorIds() {
            return doctorIds;
        }

        public void setDoctorIds(Object doctorIds) {
            this.doctorIds = doctorIds;
        }

        public Object getDoctorMemberId() {
            return doctorMemberId;
        }

        public void setDoctorMemberId(Object doctorMemberId) {
            this.doctorMemberId = doctorMemberId;
        }

        public Object getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(Object doctorName) {
            this.doctorName = doctorName;
        }

        public Object getDoctorNameStr() {
            return doctorNameStr;
        }

        public void setDoctorNameStr(Object doctorNameStr) {
            this.doctorNameStr = doctorNameStr;
        }

        public Object getDoctorVisitFlag() {
            return doctorVisitFlag;
        }

        public void setDoctorVisitFlag(Object doctorVisitFlag) {
            this.doctorVisitFlag = doctorVisitFlag;
        }

        public Object getDoctorXcxOpenId() {
            return doctorXcxOpenId;
        }

        public void setDoctorXcxOpenId(Object doctorXcxOpenId) {
            this.doctorXcxOpenId = doctorXcxOpenId;
        }

        public Object getEndDate() {
            return endDate;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public Object getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(Object headPortrait) {
            this.headPortrait = headPortrait;
        }

        public Object getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(Object hospitalName) {
            this.hospitalName = hospitalName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(Object idCardNo) {
            this.idCardNo = idCardNo;
        }

        public Object getInquiryAppointCounts() {
            return inquiryAppointCounts;
        }

        public void setInquiryAppointCounts(Object inquiryAppointCounts) {
            this.inquiryAppointCounts = inquiryAppointCounts;
        }

        public Object getInquiryEndTime() {
            return inquiryEndTime;
        }

        public void setInquiryEndTime(Object inquiryEndTime) {
            this.inquiryEndTime = inquiryEndTime;
        }

        public String getInquiryNo() {
            return inquiryNo;
        }

        public void setInquiryNo(String inquiryNo) {
            this.inquiryNo = inquiryNo;
        }

        public Object getInquiryStartTime() {
            return inquiryStartTime;
        }

        public void setInquiryStartTime(Object inquiryStartTime) {
            this.inquiryStartTime = inquiryStartTime;
        }

        public String getLastUpdateBy() {
            return lastUpdateBy;
        }

        public void setLastUpdateBy(String lastUpdateBy) {
            this.lastUpdateBy = lastUpdateBy;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public Object getMainDoctorUserId() {
            return mainDoctorUserId;
        }

        public void setMainDoctorUserId(Object mainDoctorUserId) {
            this.mainDoctorUserId = mainDoctorUserId;
        }

        public Object getMainEndTime() {
            return mainEndTime;
        }

        public void setMainEndTime(Object mainEndTime) {
            this.mainEndTime = mainEndTime;
        }

        public Object getMainEndTimeLong() {
            return mainEndTimeLong;
        }

        public void setMainEndTimeLong(Object mainEndTimeLong) {
            this.mainEndTimeLong = mainEndTimeLong;
        }

        public Object getMainStartTime() {
            return mainStartTime;
        }

        public void setMainStartTime(Object mainStartTime) {
            this.mainStartTime = mainStartTime;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it show
         * up in this bean.
         */
        public List<?> getMedicalNoteImages() {
            return medicalNoteImages;
        }

        /**
         * Keeps the passed reference as is; later changes to that list by the caller are visible
         * through the getter, and null is accepted.
         */
        public void setMedicalNoteImages(List<?> medicalNoteImages) {
            this.medicalNoteImages = medicalNoteImages;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public Object getMemberUserId() {
            return memberUserId;
        }

        public void setMemberUserId(Object memberUserId) {
            this.memberUserId = memberUserId;
        }

        public Object getMemberXcxOpenId() {
            return memberXcxOpenId;
        }

        public void setMemberXcxOpenId(Object memberXcxOpenId) {
            this.memberXcxOpenId = memberXcxOpenId;
        }

        public Object getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(Object orderNo) {
            this.orderNo = orderNo;
        }

        public int getPatientId() {
            return patientId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public Object getPatientMember() {
            return patientMember;
        }

        public void setPatientMember(Object patientMember) {
            this.patientMember = patientMember;
        }

        public Object getPatientVisitFlag() {
            return patientVisitFlag;
        }

        public void setPatientVisitFlag(Object patientVisitFlag) {
            this.patientVisitFlag = patientVisitFlag;
        }

        public Object getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(Object paymentTime) {
            this.paymentTime = paymentTime;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getPositionCategoryName() {
            return positionCategoryName;
        }

        public void setPositionCategoryName(Object positionCategoryName) {
            this.positionCategoryName = positionCategoryName;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getSourceType() {
            return sourceType;
        }

        public void setSourceType(Object sourceType) {
            this.sourceType = sourceType;
        }

        public Object getStartDate() {
            return startDate;
        }

        public void setStartDate(Object startDate) {
            this.startDate = startDate;
        }

        public Object getTemplateFlag() {
            return templateFlag;
        }

        public void setTemplateFlag(Object templateFlag) {
            this.templateFlag = templateFlag;
        }

        public Object getTotalAmount() {
            return totalAmount;
        }

        /**
         * Accepts any value, including null; no amount format or sign check is done.
         */
        public void setTotalAmount(Object totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTreatmentRecordFlag() {
            return treatmentRecordFlag;
        }

        public void setTreatmentRecordFlag(int treatmentRecordFlag) {
            this.treatmentRecordFlag = treatmentRecordFlag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(Object waitCount) {
            this.waitCount = waitCount;
        }

        public Object getWxHeadimg() {
            return wxHeadimg;
        }

        /**
         * Last of the plain pairs; like the others it stores the value without checks, and null is
         * accepted.
         */
        public void setWxHeadimg(Object wxHeadimg) {
            this.wxHeadimg = wxHeadimg;
        }
    }
}
