/*
 * Gathers what is sent to the prescribing page: ids for the appointment, doctor, patient, pharmacy
 * and member, fee and dosage values, and two lists of nested diagnosis and item entries. It is a
 * passive serializable holder that callers fill through the setters before passing it on; nothing
 * in it validates, computes or keeps fields consistent. Its nested classes reuse the simple names
 * of those in PrescriptionH5CallBackBean but are separate types with different fields, so values
 * move between the two only by explicit field-by-field copying.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：向H5开方界面传参的实体类
 */
public class RequestPrescriptH5Bean implements Serializable {
    private String appointNo;
    private int type;//问诊类型
    /**
     * An int here, while the callback bean carries doctor ids as Strings; filling it from one of
     * those needs Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private int doctorId;
    private int patientId;
    private int pharmacyId;//药房Id
    private String memberId;//会员ID
    private int prescribeFlag;//是否开方
    /**
     * consultationFee and serviceCharge are whole ints, while amount is a String; nothing here
     * sums them into amount, so setting consultationFee to 30 leaves amount unchanged.
     */
    private int consultationFee;//问诊费
    private int serviceCharge;//服务费
    /**
     * Held as text, so no arithmetic or format check is done on it; null until set.
     */
    private String amount;//总价
    /**
     * Null until set. Serializing this bean works only if the stored list is a serializable
     * implementation and all its elements are serializable.
     */
    private List<TreatmentDiagnosesBean> treatmentDiagnoses;//诊断疾病信息

    private List<TreatmentOrderItemsBean> treatmentOrderItems;//药品内容列表
    private String medInstruct;//处方说明
    private String taboo;//禁忌
    /**
     * totalDosage, severalDoses, howManyTimes and fewDays are stored as given; none is derived
     * from another here.
     */
    private int totalDosage;//总剂量
    private int severalDoses;
    private String decoctingMethod;//煎药方式
    /**
     * An int on the outer class, while the nested TreatmentOrderItemsBean has its own usage typed
     * as Object; the two fields are unrelated in code.
     */
    private int usage;//用法

    private int howManyTimes;
    private int fewDays;


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppointNo() {
        return appointNo;
    }

    public void setAppointNo(String appointNo) {
        this.appointNo = appointNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(int pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getPrescribeFlag() {
        return prescribeFlag;
    }

    public void setPrescribeFlag(int prescribeFlag) {
        this.prescribeFlag = prescribeFlag;
    }

    public int getConsultationFee() {
        return consultationFee;
    }

    public void setConsultationFee(int consultationFee) {
        this.consultationFee = consultationFee;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(int serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * Returns the stored list itself, so changes through the result alter this bean; it may be
     * null.
     */
    public List<TreatmentDiagnosesBean> getTreatmentDiagnoses() {
        return treatmentDiagnoses;
    }

    public void setTreatmentDiagnoses(List<TreatmentDiagnosesBean> treatmentDiagnoses) {
        this.treatmentDiagnoses = treatmentDiagnoses;
    }

    public List<TreatmentOrderItemsBean> getTreatmentOrderItems() {
        return treatmentOrderItems;
    }

    /**
     * Keeps the caller's reference without copying, so the caller and this bean share one list.
     */
    public void setTreatmentOrderItems(List<TreatmentOrderItemsBean> treatmentOrderItems) {
        this.treatmentOrderItems = treatmentOrderItems;
    }

    public String getMedInstruct() {
        return medInstruct;
    }

    public void setMedInstruct(String medInstruct) {
        this.medInstruct = medInstruct;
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

    public int getSeveralDoses() {
        return severalDoses;
    }

    public void setSeveralDoses(int severalDoses) {
        this.severalDoses = severalDoses;
    }

    public String getDecoctingMethod() {
        return decoctingMethod;
    }

    public void setDecoctingMethod(String decoctingMethod) {
        this.decoctingMethod = decoctingMethod;
    }

    public int getHowManyTimes() {
        return howManyTimes;
    }

    public void setHowManyTimes(int howManyTimes) {
        this.howManyTimes = howManyTimes;
    }

    public int getFewDays() {
        return fewDays;
    }

    public void setFewDays(int fewDays) {
        this.fewDays = fewDays;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    /**
     * Static nested type that implements Serializable so it can sit in the outer bean's list when
     * that is serialized. Its Object fields accept any value, but serialization throws
     * NotSerializableException if one of them holds a non-serializable object.
     */
    public static class TreatmentDiagnosesBean implements Serializable {

        private String createTime;
        /**
         * Typed as Object, so readers must cast, and a wrong cast throws ClassCastException where
         * it is read, not where it was set.
         */
        private Object diagnosisCode;
        private Object diagnosisCodeCategory;
        private String diagnosisName;
        private int diagnosisType;
        private String diagnosisType_enumName;
        private int id;
        private Object remark;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getDiagnosisCode() {
            return diagnosisCode;
        }

        public void setDiagnosisCode(Object diagnosisCode) {
            this.diagnosisCode = diagnosisCode;
        }

        public Object getDiagnosisCodeCategory() {
            return diagnosisCodeCategory;
        }

        public void setDiagnosisCodeCategory(Object diagnosisCodeCategory) {
            this.diagnosisCodeCategory = diagnosisCodeCategory;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }
    }

    /**
     * Item entry sent to the page; its Object-typed fields follow the same casting and
     * serialization rules as those in TreatmentDiagnosesBean.
     */
    public static class TreatmentOrderItemsBean implements Serializable {

        private String drugsUnit;
        /**
         * Set independently of drugsUnit; salesUnit and salesUnit_dictName behave the same way,
         * with nothing tying each pair together.
         */
        private String drugsUnit_dictName;
        private int id;
        private String medicineId;
        private String medicineName;
        /**
         * phruom, timsPerday, timsPerdayCode, usage, usageCode and useQty accept any object;
         * nothing here checks their type or value.
         */
        private Object phruom;
        /**
         * Whole-number quantity; the callback item's qty is a double, so any fractional part is
         * lost when copying into this field.
         */
        private int qty;
        private String salesUnit;
        private String salesUnit_dictName;
        private Object timsPerday;
        private Object timsPerdayCode;
        private Object usage;
        private Object usageCode;
        private Object useQty;

        public String getDrugsUnit() {
            return drugsUnit;
        }

        public void setDrugsUnit(String drugsUnit) {
            this.drugsUnit = drugsUnit;
        }

        public String getDrugsUnit_dictName() {
            return drugsUnit_dictName;
        }

        public void setDrugsUnit_dictName(String drugsUnit_dictName) {
            this.drugsUnit_dictName = drugsUnit_dictName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Object getPhruom() {
            return phruom;
        }

        public void setPhruom(Object phruom) {
            this.phruom = phruom;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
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

        public Object getTimsPerday() {
            return timsPerday;
        }

        public void setTimsPerday(Object timsPerday) {
            this.timsPerday = timsPerday;
        }

        public Object getTimsPerdayCode() {
            return timsPerdayCode;
        }

        public void setTimsPerdayCode(Object timsPerdayCode) {
            this.timsPerdayCode = timsPerdayCode;
        }

        public Object getUsage() {
            return usage;
        }

        public void setUsage(Object usage) {
            this.usage = usage;
        }

        public Object getUsageCode() {
            return usageCode;
        }

        public void setUsageCode(Object usageCode) {
            this.usageCode = usageCode;
        }

        public Object getUseQty() {
            return useQty;
        }

        public void setUseQty(Object useQty) {
            this.useQty = useQty;
        }
    }
}
