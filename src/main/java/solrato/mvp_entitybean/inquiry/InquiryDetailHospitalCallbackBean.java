/*
 * Holds a nested record of values and has no logic of its own. An outer object carries status
 * fields beside one DataBean. That DataBean carries scalar fields plus references to a
 * ShowDateBean, a DoctorBean, a PatientVoBean and lists, including a list of Member entries.
 * Values go in through setters and come back out through getters unchanged: nothing is validated,
 * copied, parsed or derived, and no call order is needed. Fields that are never set keep Java
 * defaults: null for references, and 0, 0.0 or false for primitives.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, as is each nested class, because default Java serialization writes the whole
 * reachable object graph, and any non-serializable object in it makes writeObject throw
 * NotSerializableException. No serialVersionUID is declared, so the JVM derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and previously serialized
 * bytes then fail to load with InvalidClassException.
 */
public class InquiryDetailHospitalCallbackBean implements Serializable {

    /**
     * A primitive int, so an envelope whose code was never set reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int code;
    /**
     * A primitive boolean defaulting to false, so "never set" and "set to false" look the same to
     * callers of isSuccess.
     */
    private boolean success;
    private String msg;
    /**
     * The only link from the envelope to the record. It stays null until setData runs, so a
     * chained call such as getData().getId() throws NullPointerException on an envelope without
     * data.
     */
    private DataBean data;
    /**
     * Typed as Object, so it keeps whatever value is set (a String, a number or null). Callers
     * must check the runtime type before casting, and for serialization the held value must itself
     * be Serializable.
     */
    private Object traceId;
    /**
     * A long, so values beyond the int limit of 2,147,483,647 fit without overflow. It reads as 0
     * if never set.
     */
    private long serviceTimestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Uses the "is" prefix allowed for boolean getters, so under JavaBean naming this getter and
     * setSuccess both map to the property "success", matching the field.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean are
     * visible through this envelope too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
     * Static nested, so it can be created and filled without an outer instance and then attached
     * with setData. Its fields are declared in two groups, some after the first accessors, but
     * declaration order in a class body has no effect on behaviour or access.
     */
    public static class DataBean implements Serializable {

        /**
         * The int ids default to 0 when never set, so a 0 here may mean "absent" rather than a
         * real id.
         */
        private int id;
        private int askType;
        private boolean consultationApply;
        private int type;
        /**
         * memberId and doctorId are Strings while id and patientId are ints. Comparing across them
         * needs an explicit conversion, for example String.valueOf(patientId), and
         * Integer.parseInt on the String side throws NumberFormatException for non-numeric text.
         */
        private String memberId;
        private int patientId;
        private String doctorId;
        /**
         * A plain int with no range check. Any int value is accepted, and the meaning of
         * particular values is not defined in this class.
         */
        private int flowStatus;
        /**
         * Declared as Object rather than a numeric type. Arithmetic on it needs a type check and
         * cast, for example to Number and then doubleValue(), and a null value must be handled
         * first.
         */
        private Object totalAmount;
        private int doctorFlagStatus;
        /**
         * Kept as raw text and never parsed here, so its format is whatever was set, and any date
         * handling belongs to the caller.
         */
        private String createTime;
        private String inquiryNo;
        private String diseaseDescription;
        private String doctorRemark;
        private String doctorName;

        private Object remark;
        /**
         * References a ShowDateBean that is null until setShowDate runs. Readers must null-check
         * before calling getState or getMin.
         */
        private ShowDateBean showDate;
        private String groupId;
        private DoctorBean doctor;
        private PatientVoBean patientVo;
        /**
         * List<?> accepts a list of any element type. Elements read through it come back as
         * Object, and nothing except null can be added through this reference.
         */
        private List<?> consultationRecords;
        /**
         * Unlike consultationRecords, this list is typed, so getMembers() yields Member elements
         * without casts, assuming whatever filled it respected the generic type.
         */
        private List<Member> members;

        private List<String> medicalNoteImages;

        /**
         * Returns the list reference itself. Adding or removing elements through it changes this
         * bean, and it returns null if setMembers was never called, in which case a for-each loop
         * over the result throws NullPointerException.
         */
        public List<Member> getMembers() {
            return members;
        }

        public void setMembers(List<Member> members) {
            this.members = members;
        }

        /**
         * Reads consultOrg, which is declared further down the class body. Java field visibility
         * inside a class does not depend on order, so this works like any other getter.
         */
        public Object getConsultOrg() {
            return consultOrg;
        }

        public List<String> getMedicalNoteImages() {
            return medicalNoteImages;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes the caller makes
         * to that list show up through getMedicalNoteImages. For serialization the list instance
         * must be Serializable (ArrayList is, but the List interface alone does not guarantee it).
         */
        public void setMedicalNoteImages(List<String> medicalNoteImages) {
            this.medicalNoteImages = medicalNoteImages;
        }

        public Object getMedicalNoteVo() {
            return medicalNoteVo;
        }

        public void setMedicalNoteVo(Object medicalNoteVo) {
            this.medicalNoteVo = medicalNoteVo;
        }

        public void setConsultOrg(Object consultOrg) {
            this.consultOrg = consultOrg;
        }

        /**
         * These fields are all typed as Object and keep whatever value is assigned, including maps
         * or lists. A caller must inspect the runtime type before use, and each held value must be
         * Serializable for the enclosing bean to serialize.
         */
        private Object consultOrg;
        private Object medicalNoteVo;
        /**
         * Unlike createTime, which is a String, these time-named fields are Object. Code must not
         * assume they hold text or any particular date type.
         */
        private Object consultTime;
        private Object paymentTime;
        private Object patientMember;
        private Object conversation;
        private Object content;
        private Object appointEndTime;
        private Object appointStartTime;
        private Object treatmentDiagnosesStr;

        private Object inquiryEndTime;
        private Object inquiryStartTime;
        private Object mainEndTime;
        private Object mainStartTime;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAskType() {
            return askType;
        }

        public void setAskType(int askType) {
            this.askType = askType;
        }

        /**
         * A boolean getter with the "is" prefix, so the JavaBean property is "consultationApply",
         * paired with setConsultationApply.
         */
        public boolean isConsultationApply() {
            return consultationApply;
        }

        public void setConsultationApply(boolean consultationApply) {
            this.consultationApply = consultationApply;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public int getPatientId() {
            return patientId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        /**
         * This flowStatus is independent of DoctorBean.flowStatus. Setting one never updates the
         * other, so readers must pick the one they mean.
         */
        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }

        /**
         * Returns the raw Object. For example, a value holding Double 12.5 must be cast to Number
         * before doubleValue() gives 12.5, and casting it straight to Integer would throw
         * ClassCastException.
         */
        public Object getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(Object totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getDoctorFlagStatus() {
            return doctorFlagStatus;
        }

        public void setDoctorFlagStatus(int doctorFlagStatus) {
            this.doctorFlagStatus = doctorFlagStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInquiryNo() {
            return inquiryNo;
        }

        public void setInquiryNo(String inquiryNo) {
            this.inquiryNo = inquiryNo;
        }

        public String getDiseaseDescription() {
            return diseaseDescription;
        }

        public void setDiseaseDescription(String diseaseDescription) {
            this.diseaseDescription = diseaseDescription;
        }

        public String getDoctorRemark() {
            return doctorRemark;
        }

        public void setDoctorRemark(String doctorRemark) {
            this.doctorRemark = doctorRemark;
        }

        /**
         * Kept separately from DoctorBean.doctorName (a String) and PatientVoBean.doctorName (an
         * Object). Nothing here keeps the three consistent, so each reflects only its own setter.
         */
        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Returns the shared nested instance, so calling setMin on the result changes the
         * ShowDateBean held by this DataBean.
         */
        public ShowDateBean getShowDate() {
            return showDate;
        }

        public void setShowDate(ShowDateBean showDate) {
            this.showDate = showDate;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public Object getConsultTime() {
            return consultTime;
        }

        public void setConsultTime(Object consultTime) {
            this.consultTime = consultTime;
        }

        public Object getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(Object paymentTime) {
            this.paymentTime = paymentTime;
        }

        public Object getPatientMember() {
            return patientMember;
        }

        public void setPatientMember(Object patientMember) {
            this.patientMember = patientMember;
        }

        /**
         * Returns null until setDoctor runs. The doctor fields exist only inside this nested
         * DoctorBean, apart from the separate doctorId and doctorName copies on DataBean.
         */
        public DoctorBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorBean doctor) {
            this.doctor = doctor;
        }

        public PatientVoBean getPatientVo() {
            return patientVo;
        }

        public void setPatientVo(PatientVoBean patientVo) {
            this.patientVo = patientVo;
        }

        public Object getConversation() {
            return conversation;
        }

        public void setConversation(Object conversation) {
            this.conversation = conversation;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        /**
         * Because the element type is a wildcard, callers get Object elements and must cast each
         * one. Replacing the list through setConsultationRecords is the way to change its contents
         * type-safely.
         */
        public List<?> getConsultationRecords() {
            return consultationRecords;
        }

        /**
         * Accepts a list of any element type and stores the reference as given, without copying or
         * checking elements.
         */
        public void setConsultationRecords(List<?> consultationRecords) {
            this.consultationRecords = consultationRecords;
        }

        public Object getAppointEndTime() {
            return appointEndTime;
        }

        public void setAppointEndTime(Object appointEndTime) {
            this.appointEndTime = appointEndTime;
        }

        public Object getAppointStartTime() {
            return appointStartTime;
        }

        public void setAppointStartTime(Object appointStartTime) {
            this.appointStartTime = appointStartTime;
        }

        public Object getTreatmentDiagnosesStr() {
            return treatmentDiagnosesStr;
        }

        public void setTreatmentDiagnosesStr(Object treatmentDiagnosesStr) {
            this.treatmentDiagnosesStr = treatmentDiagnosesStr;
        }

        public Object getInquiryEndTime() {
            return inquiryEndTime;
        }

        public void setInquiryEndTime(Object inquiryEndTime) {
            this.inquiryEndTime = inquiryEndTime;
        }

        public Object getInquiryStartTime() {
            return inquiryStartTime;
        }

        public void setInquiryStartTime(Object inquiryStartTime) {
            this.inquiryStartTime = inquiryStartTime;
        }

        public Object getMainEndTime() {
            return mainEndTime;
        }

        public void setMainEndTime(Object mainEndTime) {
            this.mainEndTime = mainEndTime;
        }

        public Object getMainStartTime() {
            return mainStartTime;
        }

        public void setMainStartTime(Object mainStartTime) {
            this.mainStartTime = mainStartTime;
        }

        /**
         * Groups three values with no logic: a String state, an int min that reads 0 when unset,
         * and an Object message whose type depends on whatever was set.
         */
        public static class ShowDateBean implements Serializable{

            private String state;
            /**
             * A primitive, so "not provided" and 0 both read as 0.
             */
            private int min;
            private Object message;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getMin() {
                return min;
            }

            public void setMin(int min) {
                this.min = min;
            }

            /**
             * Returns the raw Object message. It may be null or any type, so test with instanceof
             * before casting.
             */
            public Object getMessage() {
                return message;
            }

            public void setMessage(Object message) {
                this.message = message;
            }
        }

        /**
         * A flat holder of doctor-related values with no behaviour. Scalar fields use int, double
         * or String, while many optional-looking ones are plain Object and keep any assigned value
         * unchanged.
         */
        public static class DoctorBean implements Serializable{

            private int id;
            private String memberId;
            private String doctorId;
            private Object accessBusinessId;
            /**
             * Stored as a String, so leading zeros or a plus sign survive exactly as set, which
             * would not hold for a numeric type.
             */
            private String doctorPhone;
            private int roleType;
            private String doctorName;
            private Object doctorType;
            private String jobNumber;
            private int status;
            private int askCount;
            private String specialty;
            private Object otherImg;
            private Object professionalImg;
            private Object idCardImg;
            private Object titleCertificateImg;
            private Object doctorHonour;
            private Object patientQrCode;
            private Object friendQrCode;
            private String hospitalName;
            private String departmentNo;
            private String departmentName;
            private String positionCategory;
            /**
             * The underscore is part of both the field and its accessor names, so under JavaBean
             * naming the property is "positionCategory_dictName" exactly as written. Renaming
             * either side breaks name-based matching.
             */
            private String positionCategory_dictName;
            private Object approveRemark;
            private String doctorIntroduction;
            private Object auditFailureCause;
            /**
             * A double holds binary floating point, so decimal amounts are not always exact; for
             * example 0.1 + 0.2 yields 0.30000000000000004. Use
             * BigDecimal.valueOf(consultationFee) when exact decimal arithmetic matters.
             */
            private double consultationFee;
            private int consultationFlag;
            /**
             * imageAskFee is a double while videoAskFee and prescriptionFee are Object. Fee values
             * are therefore read differently: this one directly, the others only after a type
             * check and cast.
             */
            private double imageAskFee;
            private Object imageAskFeeTime;
            /**
             * An int flag with no enum or range check. Any int is stored, and which values mean
             * what is not defined in this class.
             */
            private int imageAskFeeFlag;
            private Object videoAskFee;
            private Object videoAskFeeTime;
            private Object videoAskFeeFlag;
            private Object prescriptionFee;
            private Object prescriptionFeeFlag;
            private int onlineStatus;
            /**
             * Stored as a bare int with no mapping to labels here, and 0 is also the value when it
             * was never set.
             */
            private int sex;
            private String birthdayDate;
            /**
             * An int rather than a boolean, so its getter is getIsFamousDoctor and the JavaBean
             * property is "isFamousDoctor". Any non-zero value is kept as given.
             */
            private int isFamousDoctor;
            private Object signUrl;
            private String headPortrait;
            private String practicePlace;
            private Object practicePlaceDate;
            private Object isDoctorAssisted;
            /**
             * Separate from DataBean.flowStatus. The two hold independent values.
             */
            private int flowStatus;
            private Object email;

            /**
             * Returns this doctor record's own int id, which is unrelated in this class to the
             * String doctorId or to DataBean.id.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public Object getAccessBusinessId() {
                return accessBusinessId;
            }

            public void setAccessBusinessId(Object accessBusinessId) {
                this.accessBusinessId = accessBusinessId;
            }

            public String getDoctorPhone() {
                return doctorPhone;
            }

            public void setDoctorPhone(String doctorPhone) {
                this.doctorPhone = doctorPhone;
            }

            public int getRoleType() {
                return roleType;
            }

            public void setRoleType(int roleType) {
                this.roleType = roleType;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public Object getDoctorType() {
                return doctorType;
            }

            public void setDoctorType(Object doctorType) {
                this.doctorType = doctorType;
            }

            public String getJobNumber() {
                return jobNumber;
            }

            public void setJobNumber(String jobNumber) {
                this.jobNumber = jobNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAskCount() {
                return askCount;
            }

            public void setAskCount(int askCount) {
                this.askCount = askCount;
            }

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public Object getOtherImg() {
                return otherImg;
            }

            public void setOtherImg(Object otherImg) {
                this.otherImg = otherImg;
            }

            public Object getProfessionalImg() {
                return professionalImg;
            }

            public void setProfessionalImg(Object professionalImg) {
                this.professionalImg = professionalImg;
            }

            public Object getIdCardImg() {
                return idCardImg;
            }

            public void setIdCardImg(Object idCardImg) {
                this.idCardImg = idCardImg;
            }

            public Object getTitleCertificateImg() {
                return titleCertificateImg;
            }

            public void setTitleCertificateImg(Object titleCertificateImg) {
                this.titleCertificateImg = titleCertificateImg;
            }

            public Object getDoctorHonour() {
                return doctorHonour;
            }

            public void setDoctorHonour(Object doctorHonour) {
                this.doctorHonour = doctorHonour;
            }

            public Object getPatientQrCode() {
                return patientQrCode;
            }

            public void setPatientQrCode(Object patientQrCode) {
                this.patientQrCode = patientQrCode;
            }

            public Object getFriendQrCode() {
                return friendQrCode;
            }

            public void setFriendQrCode(Object friendQrCode) {
                this.friendQrCode = friendQrCode;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public String getDepartmentNo() {
                return departmentNo;
            }

            public void setDepartmentNo(String departmentNo) {
                this.departmentNo = departmentNo;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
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

            public Object getApproveRemark() {
                return approveRemark;
            }

            public void setApproveRemark(Object approveRemark) {
                this.approveRemark = approveRemark;
            }

            public String getDoctorIntroduction() {
                return doctorIntroduction;
            }

            public void setDoctorIntroduction(String doctorIntroduction) {
                this.doctorIntroduction = doctorIntroduction;
            }

            public Object getAuditFailureCause() {
                return auditFailureCause;
            }

            public void setAuditFailureCause(Object auditFailureCause) {
                this.auditFailureCause = auditFailureCause;
            }

            /**
             * Returns the double unchanged. Formatting for display, for example with
             * String.format("%.2f", fee), turns 12.5 into "12.50".
             */
            public double getConsultationFee() {
                return consultationFee;
            }

            public void setConsultationFee(double consultationFee) {
                this.consultationFee = consultationFee;
            }

            public int getConsultationFlag() {
                return consultationFlag;
            }

            public void setConsultationFlag(int consultationFlag) {
                this.consultationFlag = consultationFlag;
            }

            public double getImageAskFee() {
                return imageAskFee;
            }

            public void setImageAskFee(double imageAskFee) {
                this.imageAskFee = imageAskFee;
            }

            public Object getImageAskFeeTime() {
                return imageAskFeeTime;
            }

            public void setImageAskFeeTime(Object imageAskFeeTime) {
                this.imageAskFeeTime = imageAskFeeTime;
            }

            public int getImageAskFeeFlag() {
                return imageAskFeeFlag;
            }

            public void setImageAskFeeFlag(int imageAskFeeFlag) {
                this.imageAskFeeFlag = imageAskFeeFlag;
            }

            public Object getVideoAskFee() {
                return videoAskFee;
            }

            public void setVideoAskFee(Object videoAskFee) {
                this.videoAskFee = videoAskFee;
            }

            public Object getVideoAskFeeTime() {
                return videoAskFeeTime;
            }

            public void setVideoAskFeeTime(Object videoAskFeeTime) {
                this.videoAskFeeTime = videoAskFeeTime;
            }

            public Object getVideoAskFeeFlag() {
                return videoAskFeeFlag;
            }

            public void setVideoAskFeeFlag(Object videoAskFeeFlag) {
                this.videoAskFeeFlag = videoAskFeeFlag;
            }

            public Object getPrescriptionFee() {
                return prescriptionFee;
            }

            public void setPrescriptionFee(Object prescriptionFee) {
                this.prescriptionFee = prescriptionFee;
            }

            public Object getPrescriptionFeeFlag() {
                return prescriptionFeeFlag;
            }

            public void setPrescriptionFeeFlag(Object prescriptionFeeFlag) {
                this.prescriptionFeeFlag = prescriptionFeeFlag;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getBirthdayDate() {
                return birthdayDate;
            }

            public void setBirthdayDate(String birthdayDate) {
                this.birthdayDate = birthdayDate;
            }

            /**
             * Returns the int flag as set. Testing it as a boolean needs an explicit comparison
             * such as != 0.
             */
            public int getIsFamousDoctor() {
                return isFamousDoctor;
            }

            public void setIsFamousDoctor(int isFamousDoctor) {
                this.isFamousDoctor = isFamousDoctor;
            }

            public Object getSignUrl() {
                return signUrl;
            }

            public void setSignUrl(Object signUrl) {
                this.signUrl = signUrl;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getPracticePlace() {
                return practicePlace;
            }

            public void setPracticePlace(String practicePlace) {
                this.practicePlace = practicePlace;
            }

            public Object getPracticePlaceDate() {
                return practicePlaceDate;
            }

            public void setPracticePlaceDate(Object practicePlaceDate) {
                this.practicePlaceDate = practicePlaceDate;
            }

            public Object getIsDoctorAssisted() {
                return isDoctorAssisted;
            }

            public void setIsDoctorAssisted(Object isDoctorAssisted) {
                this.isDoctorAssisted = isDoctorAssisted;
            }

            public int getFlowStatus() {
                return flowStatus;
            }

            public void setFlowStatus(int flowStatus) {
                this.flowStatus = flowStatus;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }
        }

        /**
         * A flat holder of patient-related values with no behaviour. It pairs several int "had"
         * flags with free-text String fields and keeps identity values such as idCard and memberId
         * as Strings.
         */
        public static class PatientVoBean implements Serializable {

            private int id;
            private String memberId;
            /**
             * Stored as a String, so its characters, including any leading zeros or letters, are
             * kept exactly as set.
             */
            private String idCard;
            /**
             * Here doctorName is an Object, unlike the String fields of the same name elsewhere,
             * so it must be type-checked before use as text.
             */
            private Object doctorName;
            private Object doctorPos;
            private String wearUserId;
            private String realName;
            private Object lastLoginTime;
            private int isSpecial;
            /**
             * An int, not a boolean. Any value is stored, and an unset field reads 0.
             */
            private int deleted;
            private String createTime;
            private int gender;
            private String birthday;
            private Object phone;
            private Object memberName;
            private Object memberPatients;
            /**
             * Each "had" int flag sits beside a related field (guardianName, allergy,
             * medicalHistory and so on), but nothing here ties them together. A flag of 0 can
             * coexist with non-null text, so readers decide which to trust.
             */
            private int hadGuardian;
            private Object guardianName;
            private Object guardianRelation;
            private Object guardianIdCard;
            private int hadAllergy;
            private String allergy;
            private int hadMedicalHistory;
            private String medicalHistory;
            private int hadTakeMedicine;
            private String takeMedicine;
            private int hadPreviousHistory;
            private String previousHistory;
            private String headPortrait;
            private Object medicalRecordsImg;
            private Object positionCategory;
            /**
             * Stored as given text. It is not computed from birthday anywhere in this class, so
             * the two can disagree.
             */
            private String ageStr;
            /**
             * A primitive boolean, false when unset.
             */
            private boolean isCertified;
            private Object memberCreateTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public Object getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(Object doctorName) {
                this.doctorName = doctorName;
            }

            public Object getDoctorPos() {
                return doctorPos;
            }

            public void setDoctorPos(Object doctorPos) {
                this.doctorPos = doctorPos;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public Object getLastLoginTime() {
                return lastLoginTime;
            }

            public void setLastLoginTime(Object lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public int getIsSpecial() {
                return isSpecial;
            }

            public void setIsSpecial(int isSpecial) {
                this.isSpecial = isSpecial;
            }

            public int getDeleted() {
                return deleted;
            }

            public void setDeleted(int deleted) {
                this.deleted = deleted;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public Object getMemberName() {
                return memberName;
            }

            public void setMemberName(Object memberName) {
                this.memberName = memberName;
            }

            public Object getMemberPatients() {
                return memberPatients;
            }

            public void setMemberPatients(Object memberPatients) {
                this.memberPatients = memberPatients;
            }

            public int getHadGuardian() {
                return hadGuardian;
            }

            public void setHadGuardian(int hadGuardian) {
                this.hadGuardian = hadGuardian;
            }

            public Object getGuardianName() {
                return guardianName;
            }

            public void setGuardianName(Object guardianName) {
                this.guardianName = guardianName;
            }

            public Object getGuardianRelation() {
                return guardianRelation;
            }

            public void setGuardianRelation(Object guardianRelation) {
                this.guardianRelation = guardianRelation;
            }

            public Object getGuardianIdCard() {
                return guardianIdCard;
            }

            public void setGuardianIdCard(Object guardianIdCard) {
                this.guardianIdCard = guardianIdCard;
            }

            public int getHadAllergy() {
                return hadAllergy;
            }

            public void setHadAllergy(int hadAllergy) {
                this.hadAllergy = hadAllergy;
            }

            public String getAllergy() {
                return allergy;
            }

            public void setAllergy(String allergy) {
                this.allergy = allergy;
            }

            public int getHadMedicalHistory() {
                return hadMedicalHistory;
            }

            public void setHadMedicalHistory(int hadMedicalHistory) {
                this.hadMedicalHistory = hadMedicalHistory;
            }

            public String getMedicalHistory() {
                return medicalHistory;
            }

            public void setMedicalHistory(String medicalHistory) {
                this.medicalHistory = medicalHistory;
            }

            public int getHadTakeMedicine() {
                return hadTakeMedicine;
            }

            public void setHadTakeMedicine(int hadTakeMedicine) {
                this.hadTakeMedicine = hadTakeMedicine;
            }

            public String getTakeMedicine() {
                return takeMedicine;
            }

            public void setTakeMedicine(String takeMedicine) {
                this.takeMedicine = takeMedicine;
            }

            public int getHadPreviousHistory() {
                return hadPreviousHistory;
            }

            public void setHadPreviousHistory(int hadPreviousHistory) {
                this.hadPreviousHistory = hadPreviousHistory;
            }

            public String getPreviousHistory() {
                return previousHistory;
            }

            public void setPreviousHistory(String previousHistory) {
                this.previousHistory = previousHistory;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public Object getMedicalRecordsImg() {
                return medicalRecordsImg;
            }

            public void setMedicalRecordsImg(Object medicalRecordsImg) {
                this.medicalRecordsImg = medicalRecordsImg;
            }

            public Object getPositionCategory() {
                return positionCategory;
            }

            public void setPositionCategory(Object positionCategory) {
                this.positionCategory = positionCategory;
            }

            public String getAgeStr() {
                return ageStr;
            }

            public void setAgeStr(String ageStr) {
                this.ageStr = ageStr;
            }

            /**
             * The getter is formed as "is" plus the capitalised field name isCertified. JavaBean
             * introspection then names the property "isCertified", which matches setIsCertified.
             */
            public boolean isIsCertified() {
                return isCertified;
            }

            public void setIsCertified(boolean isCertified) {
                this.isCertified = isCertified;
            }

            public Object getMemberCreateTime() {
                return memberCreateTime;
            }

            public void setMemberCreateTime(Object memberCreateTime) {
                this.memberCreateTime = memberCreateTime;
            }

        }

        /**
         * Member implements Serializable like the other nested types here. The getters
         * and setters pair each field with its own accessors by name.
         */
        public static class Member implements Serializable{
            /**
             * Plain String values that are null until set. No check forces name or relation to be
             * non-empty.
             */
            private String name;

            private String relation;


            public String getName() {
                return name;
            }

            public String getRelation() {
                return relation;
            }

            /**
             * Reads the field memberId, but under JavaBean naming this accessor's property is
             * "memberId2". Accessor-based and field-based access therefore see the same value
             * under two different names.
             */
            public String getMemberId2() {
                return memberId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            /**
             * Writes the memberId field despite its name, so setMemberId2("a") followed by
             * getMemberId2() returns "a". No accessor named getMemberId exists on this class.
             */
            public void setMemberId2(String memberId2) {
                this.memberId = memberId2;
            }

            /**
             * Declared after the accessors that use it. Field order in the class body does not
             * affect access or behaviour, and as a String it is null until setMemberId2 runs.
             */
            private String memberId;

        }
    }
}
