/*
 * Holds a paged list of inquiry records as a tree of mutable, serializable beans. The outer bean
 * wraps a status code, message, success flag, timestamp and trace value around one DataBean. The
 * DataBean carries paging counters and a list of RecordsBean. Each record may point to a
 * DoctorBean, to a PatientMemberBean with its own list of PatientListEntry, and to a
 * PatientVoBean. Every type is a static nested class with one getter and one setter per field that
 * store and return values unchanged. No method checks, converts or derives anything, so there is
 * no call order to follow, and keeping related fields consistent is left to the caller.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one, and every field starts at
 * its default: code and serviceTimestamp 0, success false, and data, msg and traceId null. equals
 * and hashCode come from Object, so two instances holding identical values compare unequal and
 * count as separate keys in a HashSet or HashMap. No serialVersionUID is declared, so Java
 * computes one from the class's members. Adding, removing or renaming a field or public method
 * therefore changes that value, and bytes serialized before the change fail to read back with
 * InvalidClassException.
 */
public class InquiryListHospitalCallbackBean implements Serializable {

    /**
     * Stored with no range check. An unset code reads as 0, which a reader can't tell apart from a
     * received 0.
     */
    private int code;
    /**
     * The only link to the paged payload, and null until setData is called. No member of any bean
     * here is synchronized and no field is volatile. A tree filled on one thread and read on
     * another therefore needs its own happens-before ordering, such as a lock or a safe hand-off.
     */
    private DataBean data;
    /**
     * Plain text, stored as given; null when never set.
     */
    private String msg;
    /**
     * Held in a long, so values above the int limit of 2,147,483,647, such as 1,700,000,000,000,
     * fit without overflow. No unit or epoch is applied or checked here.
     */
    private long serviceTimestamp;
    /**
     * Kept apart from code: setting code to a non-zero value leaves success as it was. A reader
     * that relies on both must check both.
     */
    private boolean success;
    /**
     * Typed as Object, so it takes a String, a boxed number or null alike. Callers must test the
     * runtime type before casting. When the bean is serialized, this value must itself be
     * Serializable or null, or writing fails with NotSerializableException.
     */
    private Object traceId;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public long getServiceTimestamp() {
        return serviceTimestamp;
    }

    public Object getTraceId() {
        return traceId;
    }

    /**
     * Uses the is prefix that JavaBeans allow for a primitive boolean. Introspection therefore
     * reports a property named success, paired with setSuccess below.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Overwrites the previous value with no check; any int, including negatives, is accepted.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the reference itself, not a copy, so later changes made through the passed DataBean
     * show up here too. Passing null clears the payload, and getData then returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServiceTimestamp(long serviceTimestamp) {
        this.serviceTimestamp = serviceTimestamp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    /**
     * Static nested, so it holds no reference to an enclosing instance and can be created and
     * serialized on its own. Serializing the outer bean writes this object too, through the data
     * field, because no field in the tree is transient.
     */
    public static class DataBean implements Serializable {

        /**
         * Typed as Object, as is maxLimit below. Each holds whatever runtime value a caller
         * supplies, and each must be Serializable or null for the enclosing tree to serialize.
         */
        private Object countId;
        /**
         * Kept as raw text with no parsing or format check. Ordering by it with compareTo is
         * lexicographic, which matches time order only when every value shares one fixed-width
         * layout.
         */
        private String createTime;
        /**
         * current, pages, size and total are four independent ints, and none is computed from
         * another. With total 45 and size 10, nothing here sets pages to 5: getPages returns
         * whatever setPages stored, or 0 if it was never called.
         */
        private int current;
        private Object maxLimit;
        /**
         * Stored and returned exactly as set, as is searchCount. No code in this class reads
         * either flag to change its behavior.
         */
        private boolean optimizeCountSql;
        private int pages;
        private boolean searchCount;
        private int size;
        /**
         * A plain int, so a count above 2,147,483,647 can't be held. Nothing here checks it
         * against the size of records; a page of 10 records may sit beside a total of 45 or of 0.
         */
        private int total;
        /**
         * Declared as List<?>, so a caller reading through this type sees elements only as Object
         * and can add nothing but null. A typed list has to be built elsewhere and passed to
         * setOrders.
         */
        private List<?> orders;
        /**
         * Null until set, so a loop over getRecords() must handle null as well as an empty list.
         * The list is held by reference: adding to or removing from it elsewhere changes what this
         * bean returns.
         */
        private List<RecordsBean> records;

        public Object getCountId() {
            return countId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCurrent() {
            return current;
        }

        public Object getMaxLimit() {
            return maxLimit;
        }

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public int getPages() {
            return pages;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<?> getOrders() {
            return orders;
        }

        /**
         * Returns the stored list itself, so a caller that sorts, filters in place or clears it
         * changes the data that every other holder of this DataBean sees.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setCountId(Object countId) {
            this.countId = countId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setMaxLimit(Object maxLimit) {
            this.maxLimit = maxLimit;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Accepts a list with any element type because of the wildcard. The element type is not
         * kept, so later readers get Object.
         */
        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        /**
         * Replaces the stored reference. A list handed out earlier by getRecords keeps its
         * elements but is no longer the one this bean returns.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One inquiry record. It nests three beans by reference (doctor, patientMember and
         * patientVo), each null until set. It also repeats some of their values in flat fields of
         * its own, such as doctorId, doctorName, memberId and createTime. The setters never copy
         * values between these, so when both copies must agree, the caller has to write both.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Most time-named fields here are typed Object, unlike createTime, which is a String.
             * A reader must check each value's runtime type before treating it as text or as a
             * number.
             */
            private Object appointEndTime;
            private Object appointStartTime;
            /**
             * askType, doctorFlagStatus, flowStatus and type are ints with no range or
             * allowed-value check, and each reads 0 when never set. A received 0 is therefore
             * indistinguishable from a missing value.
             */
            private int askType;
            private Object consultOrg;
            private Object consultTime;
            /**
             * Primitive boolean, so it can't be null and reads false until set.
             */
            private boolean consultationApply;
            private Object consultationRecords;
            private Object content;
            private Object conversation;
            /**
             * Separate from DataBean.createTime and from the createTime fields of the nested
             * beans. Each is stored on its own, and no setter updates another.
             */
            private String createTime;
            private String diseaseDescription;
            /**
             * setDoctor leaves this record's own doctorId and doctorName unchanged. Example: if
             * setDoctorName stores one name and the DoctorBean passed to setDoctor carries
             * another, getDoctorName() and getDoctor().getDoctorName() return the two different
             * strings.
             */
            private DoctorBean doctor;
            private int doctorFlagStatus;
            private String doctorId;
            private String doctorName;
            private int flowStatus;
            private String groupId;
            /**
             * An int, 0 when unset, independent of the int patientId and of the String inquiryNo;
             * none of the three is derived from another.
             */
            private int id;
            private Object inquiryEndTime;
            private String inquiryNo;
            private Object inquiryStartTime;
            private Object mainEndTime;
            private Object mainStartTime;
            private Object medicalNoteVo;
            private String memberId;
            private Object members;
            /**
             * Not tied to patientVo's id or patientMember's userId. Setting any one of them leaves
             * the others as they were.
             */
            private int patientId;
            private PatientMemberBean patientMember;
            private PatientVoBean patientVo;
            private Object paymentTime;
            private Object remark;
            private Object showDate;
            /**
             * Typed as Object, so an amount here has no fixed numeric type. Arithmetic needs a
             * cast or conversion chosen by the caller after checking the runtime type.
             */
            private Object totalAmount;
            private Object treatmentDiagnosesStr;
            private int type;
            /**
             * A wildcard list, readable only as Object elements, and shared by reference with
             * whoever passed it to setMedicalNoteImages.
             */
            private List<?> medicalNoteImages;

            public Object getAppointEndTime() {
                return appointEndTime;
            }

            public Object getAppointStartTime() {
                return appointStartTime;
            }

            public int getAskType() {
                return askType;
            }

            public Object getConsultOrg() {
                return consultOrg;
            }

            public Object getConsultTime() {
                return consultTime;
            }

            public boolean isConsultationApply() {
                return consultationApply;
            }

            public Object getConsultationRecords() {
                return consultationRecords;
            }

            public Object getContent() {
                return content;
            }

            public Object getConversation() {
                return conversation;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiseaseDescription() {
                return diseaseDescription;
            }

            /**
             * Returns the nested bean itself, so a chained call such as
             * getDoctor().getDoctorName() throws NullPointerException when no doctor was set.
             */
            public DoctorBean getDoctor() {
                return doctor;
            }

            public int getDoctorFlagStatus() {
                return doctorFlagStatus;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public int getFlowStatus() {
                return flowStatus;
            }

            public String getGroupId() {
                return groupId;
            }

            public int getId() {
                return id;
            }

            public Object getInquiryEndTime() {
                return inquiryEndTime;
            }

            public String getInquiryNo() {
                return inquiryNo;
            }

            public Object getInquiryStartTime() {
                return inquiryStartTime;
            }

            public Object getMainEndTime() {
                return mainEndTime;
            }

            public Object getMainStartTime() {
                return mainStartTime;
            }

            public Object getMedicalNoteVo() {
                return medicalNoteVo;
            }

            public String getMemberId() {
                return memberId;
            }

            public Object getMembers() {
                return members;
            }

            public int getPatientId() {
                return patientId;
            }

            public PatientMemberBean getPatientMember() {
                return patientMember;
            }

            public PatientVoBean getPatientVo() {
                return patientVo;
            }

            public Object getPaymentTime() {
                return paymentTime;
            }

            public Object getRemark() {
                return remark;
            }

            public Object getShowDate() {
                return showDate;
            }

            public Object getTotalAmount() {
                return totalAmount;
            }

            public Object getTreatmentDiagnosesStr() {
                return treatmentDiagnosesStr;
            }

            public int getType() {
                return type;
            }

            public List<?> getMedicalNoteImages() {
                return medicalNoteImages;
            }

            public void setAppointEndTime(Object appointEndTime) {
                this.appointEndTime = appointEndTime;
            }

            public void setAppointStartTime(Object appointStartTime) {
                this.appointStartTime = appointStartTime;
            }

            public void setAskType(int askType) {
                this.askType = askType;
            }

            public void setConsultOrg(Object consultOrg) {
                this.consultOrg = consultOrg;
            }

            public void setConsultTime(Object consultTime) {
                this.consultTime = consultTime;
            }

            public void setConsultationApply(boolean consultationApply) {
                this.consultationApply = consultationApply;
            }

            public void setConsultationRecords(Object consultationRecords) {
                this.consultationRecords = consultationRecords;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public void setConversation(Object conversation) {
                this.conversation = conversation;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiseaseDescription(String diseaseDescription) {
                this.diseaseDescription = diseaseDescription;
            }

            /**
             * Stores the reference only. Changes made later through the same DoctorBean instance
             * show up when reading through this record.
             */
            public void setDoctor(DoctorBean doctor) {
                this.doctor = doctor;
            }

            public void setDoctorFlagStatus(int doctorFlagStatus) {
                this.doctorFlagStatus = doctorFlagStatus;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public void setFlowStatus(int flowStatus) {
                this.flowStatus = flowStatus;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInquiryEndTime(Object inquiryEndTime) {
                this.inquiryEndTime = inquiryEndTime;
            }

            public void setInquiryNo(String inquiryNo) {
                this.inquiryNo = inquiryNo;
            }

            public void setInquiryStartTime(Object inquiryStartTime) {
                this.inquiryStartTime = inquiryStartTime;
            }

            public void setMainEndTime(Object mainEndTime) {
                this.mainEndTime = mainEndTime;
            }

            public void setMainStartTime(Object mainStartTime) {
                this.mainStartTime = mainStartTime;
            }

            public void setMedicalNoteVo(Object medicalNoteVo) {
                this.medicalNoteVo = medicalNoteVo;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setMembers(Object members) {
                this.members = members;
            }

            public void setPatientId(int patientId) {
                this.patientId = patientId;
            }

            /**
             * Stores the reference only, so one PatientMemberBean can be shared by several
             * records, and a change through any of them is seen by all.
             */
            public void setPatientMember(PatientMemberBean patientMember) {
                this.patientMember = patientMember;
            }

            /**
             * Stores the reference only, so the same PatientVoBean may back several records at
             * once.
             */
            public void setPatientVo(PatientVoBean patientVo) {
                this.patientVo = patientVo;
            }

            public void setPaymentTime(Object paymentTime) {
                this.paymentTime = paymentTime;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setShowDate(Object showDate) {
                this.showDate = showDate;
            }

            public void setTotalAmount(Object totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTreatmentDiagnosesStr(Object treatmentDiagnosesStr) {
                this.treatmentDiagnosesStr = treatmentDiagnosesStr;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setMedicalNoteImages(List<?> medicalNoteImages) {
                this.medicalNoteImages = medicalNoteImages;
            }

            /**
             * Doctor profile values nested in a record. Fees use mixed types. consultationFee and
             * imageAskFee are doubles that read 0.0 when unset, while prescriptionFee and
             * videoAskFee are Object and read null. An unset fee therefore looks different
             * depending on which field is asked.
             */
            public static class DoctorBean implements Serializable {

                private Object accessBusinessId;
                private Object approveRemark;
                private int askCount;
                private Object auditFailureCause;
                private String birthdayDate;
                /**
                 * Stored as a double, so sums follow binary floating-point rounding: 0.1 plus 0.2
                 * yields 0.30000000000000004. Exact decimal totals need conversion, for example to
                 * BigDecimal, by the caller.
                 */
                private double consultationFee;
                /**
                 * consultationFlag, imageAskFeeFlag, isFamousDoctor, onlineStatus, roleType, sex
                 * and status are ints with no allowed set enforced. prescriptionFeeFlag and
                 * videoAskFeeFlag, by contrast, are Object and default to null.
                 */
                private int consultationFlag;
                private String departmentName;
                private String departmentNo;
                private Object doctorHonour;
                /**
                 * A String, while id below is an int. The two are separate fields, and neither is
                 * filled from the other.
                 */
                private String doctorId;
                private String doctorIntroduction;
                private String doctorName;
                private String doctorPhone;
                private Object doctorType;
                private Object email;
                /**
                 * Held apart from RecordsBean.flowStatus; the two fields keep their own values.
                 */
                private int flowStatus;
                private Object friendQrCode;
                private String headPortrait;
                private String hospitalName;
                private int id;
                private Object idCardImg;
                private double imageAskFee;
                private int imageAskFeeFlag;
                private Object imageAskFeeTime;
                private Object isDoctorAssisted;
                private int isFamousDoctor;
                private String jobNumber;
                private String memberId;
                private int onlineStatus;
                private Object otherImg;
                private Object patientQrCode;
                /**
                 * Paired in name with positionCategory_dictName, but nothing here keeps the two in
                 * step. Updating one leaves the other as it was.
                 */
                private String positionCategory;
                /**
                 * The underscore carries into getPositionCategory_dictName and
                 * setPositionCategory_dictName. JavaBeans introspection therefore reports a
                 * property named positionCategory_dictName, underscore included.
                 */
                private String positionCategory_dictName;
                private String practicePlace;
                private Object practicePlaceDate;
                private Object prescriptionFee;
                private Object prescriptionFeeFlag;
                private Object professionalImg;
                private int roleType;
                private int sex;
                private Object signUrl;
                private String specialty;
                private int status;
                private Object titleCertificateImg;
                private Object videoAskFee;
                private Object videoAskFeeFlag;
                private Object videoAskFeeTime;

                public Object getAccessBusinessId() {
                    return accessBusinessId;
                }

                public Object getApproveRemark() {
                    return approveRemark;
                }

                public int getAskCount() {
                    return askCount;
                }

                public Object getAuditFailureCause() {
                    return auditFailureCause;
                }

                public String getBirthdayDate() {
                    return birthdayDate;
                }

                public double getConsultationFee() {
                    return consultationFee;
                }

                public int getConsultationFlag() {
                    return consultationFlag;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public String getDepartmentNo() {
                    return departmentNo;
                }

                public Object getDoctorHonour() {
                    return doctorHonour;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public String getDoctorIntroduction() {
                    return doctorIntroduction;
                }

                public String getDoctorName() {
                    return doctorName;
                }

                public String getDoctorPhone() {
                    return doctorPhone;
                }

                public Object getDoctorType() {
                    return doctorType;
                }

                public Object getEmail() {
                    return email;
                }

                public int getFlowStatus() {
                    return flowStatus;
                }

                public Object getFriendQrCode() {
                    return friendQrCode;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getHospitalName() {
                    return hospitalName;
                }

                public int getId() {
                    return id;
                }

                public Object getIdCardImg() {
                    return idCardImg;
                }

                /**
                 * Returns a primitive, so an unset fee and a fee set to 0 both read 0.0.
                 */
                public double getImageAskFee() {
                    return imageAskFee;
                }

                public int getImageAskFeeFlag() {
                    return imageAskFeeFlag;
                }

                public Object getImageAskFeeTime() {
                    return imageAskFeeTime;
                }

                /**
                 * Returns Object even though the name starts with Is. Because it uses the get
                 * prefix with a non-boolean type, introspection names the property
                 * isDoctorAssisted.
                 */
                public Object getIsDoctorAssisted() {
                    return isDoctorAssisted;
                }

                /**
                 * An int accessor with the get prefix, so introspection reports the property
                 * isFamousDoctor as an int rather than a boolean.
                 */
                public int getIsFamousDoctor() {
                    return isFamousDoctor;
                }

                public String getJobNumber() {
                    return jobNumber;
                }

                public String getMemberId() {
                    return memberId;
                }

                public int getOnlineStatus() {
                    return onlineStatus;
                }

                public Object getOtherImg() {
                    return otherImg;
                }

                public Object getPatientQrCode() {
                    return patientQrCode;
                }

                public String getPositionCategory() {
                    return positionCategory;
                }

                public String getPositionCategory_dictName() {
                    return positionCategory_dictName;
                }

                public String getPracticePlace() {
                    return practicePlace;
                }

                public Object getPracticePlaceDate() {
                    return practicePlaceDate;
                }

                public Object getPrescriptionFee() {
                    return prescriptionFee;
                }

                public Object getPrescriptionFeeFlag() {
                    return prescriptionFeeFlag;
                }

                public Object getProfessionalImg() {
                    return professionalImg;
                }

                public int getRoleType() {
                    return roleType;
                }

                public int getSex() {
                    return sex;
                }

                public Object getSignUrl() {
                    return signUrl;
                }

                public String getSpecialty() {
                    return specialty;
                }

                public int getStatus() {
                    return status;
                }

                public Object getTitleCertificateImg() {
                    return titleCertificateImg;
                }

                public Object getVideoAskFee() {
                    return videoAskFee;
                }

                public Object getVideoAskFeeFlag() {
                    return videoAskFeeFlag;
                }

                public Object getVideoAskFeeTime() {
                    return videoAskFeeTime;
                }

                public void setAccessBusinessId(Object accessBusinessId) {
                    this.accessBusinessId = accessBusinessId;
                }

                public void setApproveRemark(Object approveRemark) {
                    this.approveRemark = approveRemark;
                }

                public void setAskCount(int askCount) {
                    this.askCount = askCount;
                }

                public void setAuditFailureCause(Object auditFailureCause) {
                    this.auditFailureCause = auditFailureCause;
                }

                public void setBirthdayDate(String birthdayDate) {
                    this.birthdayDate = birthdayDate;
                }

                public void setConsultationFee(double consultationFee) {
                    this.consultationFee = consultationFee;
                }

                public void setConsultationFlag(int consultationFlag) {
                    this.consultationFlag = consultationFlag;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public void setDepartmentNo(String departmentNo) {
                    this.departmentNo = departmentNo;
                }

                public void setDoctorHonour(Object doctorHonour) {
                    this.doctorHonour = doctorHonour;
                }

                public void setDoctorId(String doctorId) {
                    this.doctorId = doctorId;
                }

                public void setDoctorIntroduction(String doctorIntroduction) {
                    this.doctorIntroduction = doctorIntroduction;
                }

                public void setDoctorName(String doctorName) {
                    this.doctorName = doctorName;
                }

                public void setDoctorPhone(String doctorPhone) {
                    this.doctorPhone = doctorPhone;
                }

                public void setDoctorType(Object doctorType) {
                    this.doctorType = doctorType;
                }

                public void setEmail(Object email) {
                    this.email = email;
                }

                public void setFlowStatus(int flowStatus) {
                    this.flowStatus = flowStatus;
                }

                public void setFriendQrCode(Object friendQrCode) {
                    this.friendQrCode = friendQrCode;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public void setHospitalName(String hospitalName) {
                    this.hospitalName = hospitalName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIdCardImg(Object idCardImg) {
                    this.idCardImg = idCardImg;
                }

                public void setImageAskFee(double imageAskFee) {
                    this.imageAskFee = imageAskFee;
                }

                public void setImageAskFeeFlag(int imageAskFeeFlag) {
                    this.imageAskFeeFlag = imageAskFeeFlag;
                }

                public void setImageAskFeeTime(Object imageAskFeeTime) {
                    this.imageAskFeeTime = imageAskFeeTime;
                }

                public void setIsDoctorAssisted(Object isDoctorAssisted) {
                    this.isDoctorAssisted = isDoctorAssisted;
                }

                public void setIsFamousDoctor(int isFamousDoctor) {
                    this.isFamousDoctor = isFamousDoctor;
                }

                public void setJobNumber(String jobNumber) {
                    this.jobNumber = jobNumber;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public void setOnlineStatus(int onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }

                public void setOtherImg(Object otherImg) {
                    this.otherImg = otherImg;
                }

                public void setPatientQrCode(Object patientQrCode) {
                    this.patientQrCode = patientQrCode;
                }

                public void setPositionCategory(String positionCategory) {
                    this.positionCategory = positionCategory;
                }

                public void setPositionCategory_dictName(String positionCategory_dictName) {
                    this.positionCategory_dictName = positionCategory_dictName;
                }

                public void setPracticePlace(String practicePlace) {
                    this.practicePlace = practicePlace;
                }

                public void setPracticePlaceDate(Object practicePlaceDate) {
                    this.practicePlaceDate = practicePlaceDate;
                }

                public void setPrescriptionFee(Object prescriptionFee) {
                    this.prescriptionFee = prescriptionFee;
                }

                public void setPrescriptionFeeFlag(Object prescriptionFeeFlag) {
                    this.prescriptionFeeFlag = prescriptionFeeFlag;
                }

                public void setProfessionalImg(Object professionalImg) {
                    this.professionalImg = professionalImg;
                }

                public void setRoleType(int roleType) {
                    this.roleType = roleType;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public void setSignUrl(Object signUrl) {
                    this.signUrl = signUrl;
                }

                public void setSpecialty(String specialty) {
                    this.specialty = specialty;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTitleCertificateImg(Object titleCertificateImg) {
                    this.titleCertificateImg = titleCertificateImg;
                }

                public void setVideoAskFee(Object videoAskFee) {
                    this.videoAskFee = videoAskFee;
                }

                public void setVideoAskFeeFlag(Object videoAskFeeFlag) {
                    this.videoAskFeeFlag = videoAskFeeFlag;
                }

                public void setVideoAskFeeTime(Object videoAskFeeTime) {
                    this.videoAskFeeTime = videoAskFeeTime;
                }
            }

            /**
             * Member account values with a nested list of PatientListEntry. Here remark and phone
             * are Strings, whereas RecordsBean types remark as Object and PatientVoBean types
             * phone as Object. Values copied between these beans need a cast or conversion.
             */
            public static class PatientMemberBean implements Serializable {

                private Object accessDoctorId;
                private String createTime;
                /**
                 * delFlag, isSpecial, redpacketFlag and status accept any int and read 0 when
                 * unset. No check ties any of them to a fixed set of values.
                 */
                private int delFlag;
                /**
                 * goldNumber is an int while goldNumberDoctor is a double. Casting the double to
                 * int truncates toward zero, so 2.9 becomes 2.
                 */
                private int goldNumber;
                private double goldNumberDoctor;
                private Object integration;
                private int isSpecial;
                private String memberId;
                private Object nickname;
                private String phone;
                private int redpacketFlag;
                private String remark;
                private Object sourceType;
                private int status;
                /**
                 * An int with no link to RecordsBean.patientId or PatientVoBean.id; each is set on
                 * its own.
                 */
                private int userId;
                private Object wxHeadimg;
                private Object wxPetname;
                private Object xcxOpenId;
                /**
                 * Null until set, and returned by reference from getPatientList, so a caller that
                 * appends to the returned list changes this bean.
                 */
                private List<PatientListEntry> patientList;

                public Object getAccessDoctorId() {
                    return accessDoctorId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public int getGoldNumber() {
                    return goldNumber;
                }

                public double getGoldNumberDoctor() {
                    return goldNumberDoctor;
                }

                public Object getIntegration() {
                    return integration;
                }

                public int getIsSpecial() {
                    return isSpecial;
                }

                public String getMemberId() {
                    return memberId;
                }

                public Object getNickname() {
                    return nickname;
                }

                public String getPhone() {
                    return phone;
                }

                public int getRedpacketFlag() {
                    return redpacketFlag;
                }

                public String getRemark() {
                    return remark;
                }

                public Object getSourceType() {
                    return sourceType;
                }

                public int getStatus() {
                    return status;
                }

                public int getUserId() {
                    return userId;
                }

                public Object getWxHeadimg() {
                    return wxHeadimg;
                }

                public Object getWxPetname() {
                    return wxPetname;
                }

                public Object getXcxOpenId() {
                    return xcxOpenId;
                }

                public List<PatientListEntry> getPatientList() {
                    return patientList;
                }

                public void setAccessDoctorId(Object accessDoctorId) {
                    this.accessDoctorId = accessDoctorId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public void setGoldNumber(int goldNumber) {
                    this.goldNumber = goldNumber;
                }

                public void setGoldNumberDoctor(double goldNumberDoctor) {
                    this.goldNumberDoctor = goldNumberDoctor;
                }

                public void setIntegration(Object integration) {
                    this.integration = integration;
                }

                public void setIsSpecial(int isSpecial) {
                    this.isSpecial = isSpecial;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public void setNickname(Object nickname) {
                    this.nickname = nickname;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setRedpacketFlag(int redpacketFlag) {
                    this.redpacketFlag = redpacketFlag;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setSourceType(Object sourceType) {
                    this.sourceType = sourceType;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setWxHeadimg(Object wxHeadimg) {
                    this.wxHeadimg = wxHeadimg;
                }

                public void setWxPetname(Object wxPetname) {
                    this.wxPetname = wxPetname;
                }

                public void setXcxOpenId(Object xcxOpenId) {
                    this.xcxOpenId = xcxOpenId;
                }

                /**
                 * Replaces the stored list reference. Elements are neither copied nor checked, and
                 * null entries are accepted.
                 */
                public void setPatientList(List<PatientListEntry> patientList) {
                    this.patientList = patientList;
                }

                /**
                 * Like the beans around it, this class implements Serializable.
                 */
                public static class PatientListEntry implements Serializable {

                    /**
                     * The entry holds 33 fields: 17 Object, 9 int, 6 String and 1 boolean. Each
                     * has one getter and one setter that store and return the value unchanged.
                     * Every Object field must hold a Serializable value or null when the entry is
                     * serialized.
                     */
                    private Object objectOne;
                    private Object objectTwo;
                    private Object objectThree;
                    private Object objectFour;
                    private Object objectFive;
                    private Object objectSix;
                    private Object objectSeven;
                    private Object objectEight;
                    private Object objectNine;
                    private Object objectTen;
                    private Object objectEleven;
                    private Object objectTwelve;
                    private Object objectThirteen;
                    private Object objectFourteen;
                    private Object objectFifteen;
                    private Object objectSixteen;
                    private Object objectSeventeen;
                    /**
                     * Each int field in this entry reads 0 when never set.
                     */
                    private int intOne;
                    /**
                     * Each String field in this entry reads null when never set, and its setter
                     * stores the text with no trimming or checks.
                     */
                    private String stringOne;
                    private String stringTwo;
                    private int intTwo;
                    private String stringThree;
                    private String stringFour;
                    private String stringFive;
                    private int intThree;
                    private int intFour;
                    private int intFive;
                    private int intSix;
                    private int intSeven;
                    private int intEight;
                    private String stringSix;
                    private int intNine;
                    /**
                     * A primitive boolean whose getter uses the is prefix, so introspection
                     * reports a property named flagOne. It defaults to false.
                     */
                    private boolean flagOne;

                    public Object getObjectOne() {
                        return objectOne;
                    }

                    public Object getObjectTwo() {
                        return objectTwo;
                    }

                    public Object getObjectThree() {
                        return objectThree;
                    }

                    public Object getObjectFour() {
                        return objectFour;
                    }

                    public Object getObjectFive() {
                        return objectFive;
                    }

                    public Object getObjectSix() {
                        return objectSix;
                    }

                    public Object getObjectSeven() {
                        return objectSeven;
                    }

                    public Object getObjectEight() {
                        return objectEight;
                    }

                    public Object getObjectNine() {
                        return objectNine;
                    }

                    public Object getObjectTen() {
                        return objectTen;
                    }

                    public Object getObjectEleven() {
                        return objectEleven;
                    }

                    public Object getObjectTwelve() {
                        return objectTwelve;
                    }

                    public Object getObjectThirteen() {
                        return objectThirteen;
                    }

                    public Object getObjectFourteen() {
                        return objectFourteen;
                    }

                    public Object getObjectFifteen() {
                        return objectFifteen;
                    }

                    public Object getObjectSixteen() {
                        return objectSixteen;
                    }

                    public Object getObjectSeventeen() {
                        return objectSeventeen;
                    }

                    public int getIntOne() {
                        return intOne;
                    }

                    public String getStringOne() {
                        return stringOne;
                    }

                    public String getStringTwo() {
                        return stringTwo;
                    }

                    public int getIntTwo() {
                        return intTwo;
                    }

                    public String getStringThree() {
                        return stringThree;
                    }

                    public String getStringFour() {
                        return stringFour;
                    }

                    public String getStringFive() {
                        return stringFive;
                    }

                    public int getIntThree() {
                        return intThree;
                    }

                    public int getIntFour() {
                        return intFour;
                    }

                    public int getIntFive() {
                        return intFive;
                    }

                    public int getIntSix() {
                        return intSix;
                    }

                    public int getIntSeven() {
                        return intSeven;
                    }

                    public int getIntEight() {
                        return intEight;
                    }

                    public String getStringSix() {
                        return stringSix;
                    }

                    public int getIntNine() {
                        return intNine;
                    }

                    public boolean isFlagOne() {
                        return flagOne;
                    }

                    public void setObjectOne(Object objectOne) {
                        this.objectOne = objectOne;
                    }

                    public void setObjectTwo(Object objectTwo) {
                        this.objectTwo = objectTwo;
                    }

                    public void setObjectThree(Object objectThree) {
                        this.objectThree = objectThree;
                    }

                    public void setObjectFour(Object objectFour) {
                        this.objectFour = objectFour;
                    }

                    public void setObjectFive(Object objectFive) {
                        this.objectFive = objectFive;
                    }

                    public void setObjectSix(Object objectSix) {
                        this.objectSix = objectSix;
                    }

                    public void setObjectSeven(Object objectSeven) {
                        this.objectSeven = objectSeven;
                    }

                    public void setObjectEight(Object objectEight) {
                        this.objectEight = objectEight;
                    }

                    public void setObjectNine(Object objectNine) {
                        this.objectNine = objectNine;
                    }

                    public void setObjectTen(Object objectTen) {
                        this.objectTen = objectTen;
                    }

                    public void setObjectEleven(Object objectEleven) {
                        this.objectEleven = objectEleven;
                    }

                    public void setObjectTwelve(Object objectTwelve) {
                        this.objectTwelve = objectTwelve;
                    }

                    public void setObjectThirteen(Object objectThirteen) {
                        this.objectThirteen = objectThirteen;
                    }

                    public void setObjectFourteen(Object objectFourteen) {
                        this.objectFourteen = objectFourteen;
                    }

                    public void setObjectFifteen(Object objectFifteen) {
                        this.objectFifteen = objectFifteen;
                    }

                    public void setObjectSixteen(Object objectSixteen) {
                        this.objectSixteen = objectSixteen;
                    }

                    public void setObjectSeventeen(Object objectSeventeen) {
                        this.objectSeventeen = objectSeventeen;
                    }

                    public void setIntOne(int intOne) {
                        this.intOne = intOne;
                    }

                    public void setStringOne(String stringOne) {
                        this.stringOne = stringOne;
                    }

                    public void setStringTwo(String stringTwo) {
                        this.stringTwo = stringTwo;
                    }

                    public void setIntTwo(int intTwo) {
                        this.intTwo = intTwo;
                    }

                    public void setStringThree(String stringThree) {
                        this.stringThree = stringThree;
                    }

                    public void setStringFour(String stringFour) {
                        this.stringFour = stringFour;
                    }

                    public void setStringFive(String stringFive) {
                        this.stringFive = stringFive;
                    }

                    public void setIntThree(int intThree) {
                        this.intThree = intThree;
                    }

                    public void setIntFour(int intFour) {
                        this.intFour = intFour;
                    }

                    public void setIntFive(int intFive) {
                        this.intFive = intFive;
                    }

                    public void setIntSix(int intSix) {
                        this.intSix = intSix;
                    }

                    public void setIntSeven(int intSeven) {
                        this.intSeven = intSeven;
                    }

                    public void setIntEight(int intEight) {
                        this.intEight = intEight;
                    }

                    public void setStringSix(String stringSix) {
                        this.stringSix = stringSix;
                    }

                    public void setIntNine(int intNine) {
                        this.intNine = intNine;
                    }

                    public void setFlagOne(boolean flagOne) {
                        this.flagOne = flagOne;
                    }
                }
            }

            /**
             * Patient profile values for one record. hadAllergy, hadGuardian, hadMedicalHistory,
             * hadPreviousHistory and hadTakeMedicine are ints that sit beside the Object fields
             * allergy, guardianName, medicalHistory, previousHistory and takeMedicine. The setters
             * keep no link between a flag and its matching detail, so a flag of 0 can coexist with
             * a non-null detail.
             */
            public static class PatientVoBean implements Serializable {

                /**
                 * ageStr and birthday are separate Strings. The age is not computed from birthday
                 * here, so updating one leaves the other as it was.
                 */
                private String ageStr;
                private Object allergy;
                private String birthday;
                private String createTime;
                /**
                 * Any int is accepted, and 0 is read when unset; no record is removed or hidden
                 * because of this value.
                 */
                private int deleted;
                /**
                 * Typed as Object here, while RecordsBean.doctorName is a String. Moving a value
                 * from this field into that one needs a cast or conversion.
                 */
                private Object doctorName;
                private Object doctorPos;
                /**
                 * An int with no allowed range. DoctorBean keeps a comparable value in its int sex
                 * field, and no code maps between the two.
                 */
                private int gender;
                private Object guardianIdCard;
                private Object guardianName;
                private Object guardianRelation;
                private int hadAllergy;
                private int hadGuardian;
                private int hadMedicalHistory;
                private int hadPreviousHistory;
                private int hadTakeMedicine;
                private String headPortrait;
                private int id;
                private String idCard;
                /**
                 * Because the field is named isCertified, its accessors are isIsCertified and
                 * setIsCertified. Introspection derives the property name isCertified from both,
                 * so the pair still matches.
                 */
                private boolean isCertified;
                private int isSpecial;
                private Object lastLoginTime;
                private Object medicalHistory;
                private Object medicalRecordsImg;
                private Object memberCreateTime;
                private String memberId;
                private Object memberName;
                private Object memberPatients;
                /**
                 * Typed as Object, unlike the String phone in PatientMemberBean, so reading it as
                 * text needs a type check first.
                 */
                private Object phone;
                /**
                 * Typed as Object, while DoctorBean.positionCategory is a String.
                 */
                private Object positionCategory;
                private Object previousHistory;
                /**
                 * A plain String with no format check, null until setRealName is called.
                 */
                private String realName;
                private Object takeMedicine;

                public String getAgeStr() {
                    return ageStr;
                }

                public Object getAllergy() {
                    return allergy;
                }

                public String getBirthday() {
                    return birthday;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getDeleted() {
                    return deleted;
                }

                public Object getDoctorName() {
                    return doctorName;
                }

                public Object getDoctorPos() {
                    return doctorPos;
                }

                public int getGender() {
                    return gender;
                }

                public Object getGuardianIdCard() {
                    return guardianIdCard;
                }

                public Object getGuardianName() {
                    return guardianName;
                }

                public Object getGuardianRelation() {
                    return guardianRelation;
                }

                public int getHadAllergy() {
                    return hadAllergy;
                }

                public int getHadGuardian() {
                    return hadGuardian;
                }

                public int getHadMedicalHistory() {
                    return hadMedicalHistory;
                }

                public int getHadPreviousHistory() {
                    return hadPreviousHistory;
                }

                public int getHadTakeMedicine() {
                    return hadTakeMedicine;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public int getId() {
                    return id;
                }

                public String getIdCard() {
                    return idCard;
                }

                public boolean isIsCertified() {
                    return isCertified;
                }

                public int getIsSpecial() {
                    return isSpecial;
                }

                public Object getLastLoginTime() {
                    return lastLoginTime;
                }

                public Object getMedicalHistory() {
                    return medicalHistory;
                }

                public Object getMedicalRecordsImg() {
                    return medicalRecordsImg;
                }

                public Object getMemberCreateTime() {
                    return memberCreateTime;
                }

                public String getMemberId() {
                    return memberId;
                }

                public Object getMemberName() {
                    return memberName;
                }

                public Object getMemberPatients() {
                    return memberPatients;
                }

                public Object getPhone() {
                    return phone;
                }

                public Object getPositionCategory() {
                    return positionCategory;
                }

                public Object getPreviousHistory() {
                    return previousHistory;
                }

                public String getRealName() {
                    return realName;
                }

                public Object getTakeMedicine() {
                    return takeMedicine;
                }

                public void setAgeStr(String ageStr) {
                    this.ageStr = ageStr;
                }

                public void setAllergy(Object allergy) {
                    this.allergy = allergy;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDeleted(int deleted) {
                    this.deleted = deleted;
                }

                public void setDoctorName(Object doctorName) {
                    this.doctorName = doctorName;
                }

                public void setDoctorPos(Object doctorPos) {
                    this.doctorPos = doctorPos;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public void setGuardianIdCard(Object guardianIdCard) {
                    this.guardianIdCard = guardianIdCard;
                }

                public void setGuardianName(Object guardianName) {
                    this.guardianName = guardianName;
                }

                public void setGuardianRelation(Object guardianRelation) {
                    this.guardianRelation = guardianRelation;
                }

                public void setHadAllergy(int hadAllergy) {
                    this.hadAllergy = hadAllergy;
                }

                public void setHadGuardian(int hadGuardian) {
                    this.hadGuardian = hadGuardian;
                }

                public void setHadMedicalHistory(int hadMedicalHistory) {
                    this.hadMedicalHistory = hadMedicalHistory;
                }

                public void setHadPreviousHistory(int hadPreviousHistory) {
                    this.hadPreviousHistory = hadPreviousHistory;
                }

                public void setHadTakeMedicine(int hadTakeMedicine) {
                    this.hadTakeMedicine = hadTakeMedicine;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIdCard(String idCard) {
                    this.idCard = idCard;
                }

                /**
                 * Takes a primitive boolean, so a caller can't clear the value to null; false is
                 * the only reset.
                 */
                public void setIsCertified(boolean isCertified) {
                    this.isCertified = isCertified;
                }

                public void setIsSpecial(int isSpecial) {
                    this.isSpecial = isSpecial;
                }

                public void setLastLoginTime(Object lastLoginTime) {
                    this.lastLoginTime = lastLoginTime;
                }

                public void setMedicalHistory(Object medicalHistory) {
                    this.medicalHistory = medicalHistory;
                }

                public void setMedicalRecordsImg(Object medicalRecordsImg) {
                    this.medicalRecordsImg = medicalRecordsImg;
                }

                public void setMemberCreateTime(Object memberCreateTime) {
                    this.memberCreateTime = memberCreateTime;
                }

                public void setMemberId(String memberId) {
                    this.memberId = memberId;
                }

                public void setMemberName(Object memberName) {
                    this.memberName = memberName;
                }

                public void setMemberPatients(Object memberPatients) {
                    this.memberPatients = memberPatients;
                }

                public void setPhone(Object phone) {
                    this.phone = phone;
                }

                public void setPositionCategory(Object positionCategory) {
                    this.positionCategory = positionCategory;
                }

                public void setPreviousHistory(Object previousHistory) {
                    this.previousHistory = previousHistory;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                /**
                 * Stores the value unchanged. It is not tied to hadTakeMedicine, which keeps
                 * whatever int was last set.
                 */
                public void setTakeMedicine(Object takeMedicine) {
                    this.takeMedicine = takeMedicine;
                }
            }
        }
    }
}
