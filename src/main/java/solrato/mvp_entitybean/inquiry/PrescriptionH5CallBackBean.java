/*
 * Holds a response envelope (code, msg, success, serviceTimestamp) around one DataBean, which
 * carries a prescription record with two nested lists: diagnosis entries and prescribed item
 * entries. Every type here is a passive serializable holder: values go in only through setters and
 * come out through getters, and nothing is validated, derived or kept consistent between fields.
 * Callers must treat every String, List and nested object as possibly null, because none is
 * initialised by the class. Reading therefore runs from getData into DataBean and from there into
 * the two lists, checking for null at each step.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：H5开方返回的处方信息
 */

public class PrescriptionH5CallBackBean implements Serializable {
    /**
     * The only payload reference; it stays null until setData is called, so readers must check it
     * before calling any DataBean getter.
     */
    private DataBean data;

    /**
     * Numeric status of the response; an int field defaults to 0 when never set, so an unset code
     * cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Free text that travels with code; it is null when unset and never checked against code here.
     */
    private String msg;
    /**
     * Kept as a 64-bit long and never converted or interpreted in this class; it reads 0 if never
     * set.
     */
    private long serviceTimestamp;
    /**
     * Independent of code: nothing here checks that success agrees with code, so relying on one
     * gives no guarantee about the other.
     */
    private boolean success;
    /**
     * Returns the stored DataBean instance itself, not a copy, so changes made through the result
     * show up in this object too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public long getServiceTimestamp() {
        return serviceTimestamp;
    }

    public void setServiceTimestamp(long serviceTimestamp) {
        this.serviceTimestamp = serviceTimestamp;
    }
    /**
     * The is prefix follows the JavaBeans rule for boolean properties, so bean-based tooling sees
     * this property as success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested class, so it holds no hidden reference to an outer instance and can be created
     * or serialized on its own. It implements Serializable itself because the outer class keeps it
     * in a field; otherwise serializing the outer object would throw NotSerializableException. No
     * serialVersionUID is declared here or on the outer class, so the JVM derives one from the
     * class shape, and adding or removing a field makes instances serialized earlier unreadable.
     */
    public static class DataBean implements Serializable {

        /**
         * A double here, while RequestPrescriptH5Bean keeps its amount as a String, so copying
         * between them needs an explicit conversion, e.g. String.valueOf(12.5) gives "12.5".
         * Nothing here computes amount from oneDoseFee or item prices.
         */
        private double amount;
        private String appointNo;
        private String createBy;
        /**
         * Doctor ids in this class are Strings, but RequestPrescriptH5Bean holds doctorId as an
         * int; moving a value across needs Integer.parseInt, which throws NumberFormatException
         * for text that is not a whole number.
         */
        private String createDoctorId;
        private String createDoctorName;
        /**
         * createFlowStatus and flowStatus are separate ints with no check or link between them;
         * any int is accepted and 0 is what an unset field reads.
         */
        private int createFlowStatus;
        /**
         * Time values in this class are kept as unparsed Strings, so their format is whatever was
         * stored, and no ordering or comparison is done here.
         */
        private String createTime;
        private String decoctingMethod;
        /**
         * delFlag, invalidFlag, paymentFlag and prescribeFlag are plain ints rather than booleans,
         * and the class does not restrict them to any range.
         */
        private int delFlag;
        private String departmentName;
        private String doctorId;
        private String doctorName;
        /**
         * fewDays, howManyTimes, severalDoses and totalDosage are stored independently; none is
         * derived from or checked against another here.
         */
        private int fewDays;
        private int flowStatus;
        private int howManyTimes;
        /**
         * An int id, so values above 2,147,483,647 cannot be held in this field.
         */
        private int id;
        private int invalidFlag;
        private String lastUpdateBy;
        private String lastUpdateTime;
        private String medInstruct;
        private String memberId;
        /**
         * Kept apart from amount; the class never multiplies it by a dose count or compares it
         * with amount.
         */
        private double oneDoseFee;
        private String outpatientNo;
        /**
         * An int here just as in RequestPrescriptH5Bean, so unlike the doctor ids it copies across
         * without conversion.
         */
        private int patientId;
        private int paymentFlag;
        private int pharmacyId;
        private String phone;
        private int prescribeFlag;
        private String realName;
        private String recipeDoctorId;
        private String recipeDoctorName;
        private String representedDoctorId;
        private String representedDoctorName;
        private int severalDoses;
        private String taboo;
        private int totalDosage;
        /**
         * String form kept beside the treatmentDiagnoses list; the two are set separately, so
         * changing one leaves the other as it was.
         */
        private String treatmentDiagnoseStr;
        /**
         * Null until set. The declared type is the List interface, which is not itself
         * Serializable, so serializing this bean succeeds only if the stored list is a
         * serializable implementation such as ArrayList and every element is serializable.
         */
        private List<TreatmentDiagnosesBean> treatmentDiagnoses;
        /**
         * Like treatmentDiagnoseStr, this text sits beside its list without being parsed from or
         * built into it.
         */
        private String treatmentOrderItemStr;
        /**
         * Same null and serialization rules as treatmentDiagnoses; the element type is the
         * TreatmentOrderItemsBean nested in this class, not the request-side one.
         */
        private List<TreatmentOrderItemsBean> treatmentOrderItems;
        private int treatmentOrderStatus;
        private int type;
        private int usage;
        private int version;
        /**
         * The three yxw... ids are opaque Strings; nothing here checks their format or relation to
         * one another.
         */
        private String yxwMedicalUniqueId;
        private String yxwMedicineRecipeinfoUniqueId;
        private String yxwRecipeinfoUniqueId;


        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getAppointNo() {
            return appointNo;
        }

        public void setAppointNo(String appointNo) {
            this.appointNo = appointNo;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateDoctorId() {
            return createDoctorId;
        }

        public void setCreateDoctorId(String createDoctorId) {
            this.createDoctorId = createDoctorId;
        }

        public String getCreateDoctorName() {
            return createDoctorName;
        }

        public void setCreateDoctorName(String createDoctorName) {
            this.createDoctorName = createDoctorName;
        }

        public int getCreateFlowStatus() {
            return createFlowStatus;
        }

        public void setCreateFlowStatus(int createFlowStatus) {
            this.createFlowStatus = createFlowStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDecoctingMethod() {
            return decoctingMethod;
        }

        public void setDecoctingMethod(String decoctingMethod) {
            this.decoctingMethod = decoctingMethod;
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

        public String getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public int getFewDays() {
            return fewDays;
        }

        public void setFewDays(int fewDays) {
            this.fewDays = fewDays;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }

        public int getHowManyTimes() {
            return howManyTimes;
        }

        public void setHowManyTimes(int howManyTimes) {
            this.howManyTimes = howManyTimes;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInvalidFlag() {
            return invalidFlag;
        }

        public void setInvalidFlag(int invalidFlag) {
            this.invalidFlag = invalidFlag;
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

        public String getMedInstruct() {
            return medInstruct;
        }

        public void setMedInstruct(String medInstruct) {
            this.medInstruct = medInstruct;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public double getOneDoseFee() {
            return oneDoseFee;
        }

        public void setOneDoseFee(double oneDoseFee) {
            this.oneDoseFee = oneDoseFee;
        }

        public String getOutpatientNo() {
            return outpatientNo;
        }

        public void setOutpatientNo(String outpatientNo) {
            this.outpatientNo = outpatientNo;
        }

        public int getPatientId() {
            return patientId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public int getPaymentFlag() {
            return paymentFlag;
        }

        public void setPaymentFlag(int paymentFlag) {
            this.paymentFlag = paymentFlag;
        }

        public int getPharmacyId() {
            return pharmacyId;
        }

        public void setPharmacyId(int pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPrescribeFlag() {
            return prescribeFlag;
        }

        public void setPrescribeFlag(int prescribeFlag) {
            this.prescribeFlag = prescribeFlag;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRecipeDoctorId() {
            return recipeDoctorId;
        }

        public void setRecipeDoctorId(String recipeDoctorId) {
            this.recipeDoctorId = recipeDoctorId;
        }

        public String getRecipeDoctorName() {
            return recipeDoctorName;
        }

        public void setRecipeDoctorName(String recipeDoctorName) {
            this.recipeDoctorName = recipeDoctorName;
        }

        public String getRepresentedDoctorId() {
            return representedDoctorId;
        }

        public void setRepresentedDoctorId(String representedDoctorId) {
            this.representedDoctorId = representedDoctorId;
        }

        public String getRepresentedDoctorName() {
            return representedDoctorName;
        }

        public void setRepresentedDoctorName(String representedDoctorName) {
            this.representedDoctorName = representedDoctorName;
        }

        public int getSeveralDoses() {
            return severalDoses;
        }

        public void setSeveralDoses(int severalDoses) {
            this.severalDoses = severalDoses;
        }

        public String getTaboo() {
            return taboo;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }

        public int getTotalDosage() {
            return totalDosage;
        }

        public void setTotalDosage(int totalDosage) {
            this.totalDosage = totalDosage;
        }

        public String getTreatmentDiagnoseStr() {
            return treatmentDiagnoseStr;
        }

        public void setTreatmentDiagnoseStr(String treatmentDiagnoseStr) {
            this.treatmentDiagnoseStr = treatmentDiagnoseStr;
        }

        /**
         * Hands out the stored list itself, so adding or removing entries through the result
         * changes this bean's contents.
         */
        public List<TreatmentDiagnosesBean> getTreatmentDiagnoses() {
            return treatmentDiagnoses;
        }

        /**
         * Keeps the caller's list reference without copying; later changes the caller makes to
         * that list are visible here.
         */
        public void setTreatmentDiagnoses(List<TreatmentDiagnosesBean> treatmentDiagnoses) {
            this.treatmentDiagnoses = treatmentDiagnoses;
        }

        public String getTreatmentOrderItemStr() {
            return treatmentOrderItemStr;
        }

        public void setTreatmentOrderItemStr(String treatmentOrderItemStr) {
            this.treatmentOrderItemStr = treatmentOrderItemStr;
        }

        /**
         * Returns the live list, with the same sharing as getTreatmentDiagnoses; it may be null.
         */
        public List<TreatmentOrderItemsBean> getTreatmentOrderItems() {
            return treatmentOrderItems;
        }

        /**
         * Stores the given reference as is; passing null clears the items without error.
         */
        public void setTreatmentOrderItems(List<TreatmentOrderItemsBean> treatmentOrderItems) {
            this.treatmentOrderItems = treatmentOrderItems;
        }

        public int getTreatmentOrderStatus() {
            return treatmentOrderStatus;
        }

        public void setTreatmentOrderStatus(int treatmentOrderStatus) {
            this.treatmentOrderStatus = treatmentOrderStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUsage() {
            return usage;
        }

        public void setUsage(int usage) {
            this.usage = usage;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getYxwMedicalUniqueId() {
            return yxwMedicalUniqueId;
        }

        public void setYxwMedicalUniqueId(String yxwMedicalUniqueId) {
            this.yxwMedicalUniqueId = yxwMedicalUniqueId;
        }

        public String getYxwMedicineRecipeinfoUniqueId() {
            return yxwMedicineRecipeinfoUniqueId;
        }

        public void setYxwMedicineRecipeinfoUniqueId(String yxwMedicineRecipeinfoUniqueId) {
            this.yxwMedicineRecipeinfoUniqueId = yxwMedicineRecipeinfoUniqueId;
        }

        public String getYxwRecipeinfoUniqueId() {
            return yxwRecipeinfoUniqueId;
        }

        public void setYxwRecipeinfoUniqueId(String yxwRecipeinfoUniqueId) {
            this.yxwRecipeinfoUniqueId = yxwRecipeinfoUniqueId;
        }

        /**
         * Shares its simple name with RequestPrescriptH5Bean.TreatmentDiagnosesBean but is a
         * separate type with other fields: this one has contentName, fjbname, outpatientNo and
         * audit fields, the other has diagnosisCode and remark. Code using both must qualify the
         * name by its outer class and copy fields one at a time.
         */
        public static class TreatmentDiagnosesBean implements Serializable {
            private String contentName;
            private String createBy;
            private String createTime;
            private int delFlag;
            private String diagnosisName;
            /**
             * diagnosisType and diagnosisType_enumName are independent fields; setting one does
             * not update the other.
             */
            private int diagnosisType;
            private String diagnosisType_enumName;
            private String fjbname;
            private int id;
            private String lastUpdateBy;
            private String lastUpdateTime;
            private String outpatientNo;

            public String getContentName() {
                return contentName;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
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

            public String getDiagnosisName() {
                return diagnosisName;
            }

            public void setDiagnosisName(String diagnosisName) {
                this.diagnosisName = diagnosisName;
            }

            public int getDiagnosisType() {
                return diagnosisType;
            }

            public void setDiagnosisType(int diagnosisType) {
                this.diagnosisType = diagnosisType;
            }

            public String getDiagnosisType_enumName() {
                return diagnosisType_enumName;
            }

            public void setDiagnosisType_enumName(String diagnosisType_enumName) {
                this.diagnosisType_enumName = diagnosisType_enumName;
            }

            public String getFjbname() {
                return fjbname;
            }

            public void setFjbname(String fjbname) {
                this.fjbname = fjbname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getOutpatientNo() {
                return outpatientNo;
            }

            public void setOutpatientNo(String outpatientNo) {
                this.outpatientNo = outpatientNo;
            }

        }

        /**
         * Distinct from RequestPrescriptH5Bean.TreatmentOrderItemsBean despite the same simple
         * name: here qty is a double and price and channel fields are present, while the other has
         * an int qty and dosage fields typed as Object.
         */
        public static class TreatmentOrderItemsBean implements Serializable {

            private String channelName;
            private String createBy;
            private String createTime;
            private int delFlag;
            private int id;
            private String lastUpdateBy;
            private String lastUpdateTime;
            private String medicineId;
            private String medicineName;
            private String outpatientNo;
            /**
             * A double here but an int in the request-side item, so copying it across needs a cast
             * that drops the fraction, e.g. (int) 2.5 gives 2.
             */
            private double qty;
            /**
             * No line total is computed in this class; qty and salePrice are only stored.
             */
            private double salePrice;
            private String salesUnit;
            /**
             * Paired with salesUnit by name but set separately; nothing keeps the two consistent.
             */
            private String salesUnit_dictName;
            private String specification;
            /**
             * Text kept apart from the numeric qty; the class does not parse one into the other.
             */
            private String stringUseQty;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getMedicineId() {
                return medicineId;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public String getOutpatientNo() {
                return outpatientNo;
            }

            public void setOutpatientNo(String outpatientNo) {
                this.outpatientNo = outpatientNo;
            }

            public double getQty() {
                return qty;
            }

            public void setQty(double qty) {
                this.qty = qty;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public String getSalesUnit() {
                return salesUnit;
            }

            public void setSalesUnit(String salesUnit) {
                this.salesUnit = salesUnit;
            }

            public String getSalesUnit_dictName() {
                return salesUnit_dictName;
            }

            public void setSalesUnit_dictName(String salesUnit_dictName) {
                this.salesUnit_dictName = salesUnit_dictName;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getStringUseQty() {
                return stringUseQty;
            }

            public void setStringUseQty(String stringUseQty) {
                this.stringUseQty = stringUseQty;
            }

        }
    }
}
