/*
 * Holds a response made of an integer code, a message, a timestamp string and a DataBean payload,
 * all plain mutable fields read and written only through getters and setters. DataBean holds
 * several text fields, one ChineseMedicineDiagnosisBean and a list of ChineseMedicineDrugBean
 * entries. A caller reaches nested values by going through getData() and then
 * getChineseMedicineDiagnosis() or getChineseMedicineDrug(). No method validates, copies or
 * derives anything: each setter stores its argument as given, including null, and each getter
 * returns the stored reference. Every class here implements Serializable, so the whole tree can
 * pass through Java serialization as long as the list instance assigned is serializable too.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping fields changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class MakeMealsCallBackBean implements Serializable {

    /**
     * Stays 0 until setCode runs; this class gives no meaning to particular values.
     */
    private int code;
    /**
     * Null until setData is called, so a chained getData().getXxx() needs a null check first.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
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
     * This is a static nested class, so it can be built without an outer instance. It is a
     * different type from the DataBean nested in PrescriptionCallBackBean even though many fields
     * match, so values cannot be assigned from one to the other.
     */
    public static class DataBean  implements Serializable  {

        private ChineseMedicineDiagnosisBean chineseMedicineDiagnosis;
        /**
         * Null until set. The getter returns this same list and the setter stores the caller's
         * reference, so adding or removing through either reference changes what this bean holds.
         */
        private List<ChineseMedicineDrugBean> chineseMedicineDrug;
        private String commonReasons;
        private String comprehensiveDiagnosisAdvice;
        private String conclusion;
        private String introductionCollaterals;
        private String westernMedicineGist;

        public ChineseMedicineDiagnosisBean getChineseMedicineDiagnosis() {
            return chineseMedicineDiagnosis;
        }

        public List<ChineseMedicineDrugBean> getChineseMedicineDrug() {
            return chineseMedicineDrug;
        }

        public String getCommonReasons() {
            return commonReasons;
        }

        public String getComprehensiveDiagnosisAdvice() {
            return comprehensiveDiagnosisAdvice;
        }

        public String getConclusion() {
            return conclusion;
        }

        public String getIntroductionCollaterals() {
            return introductionCollaterals;
        }

        public String getWesternMedicineGist() {
            return westernMedicineGist;
        }

        public void setChineseMedicineDiagnosis(ChineseMedicineDiagnosisBean chineseMedicineDiagnosis) {
            this.chineseMedicineDiagnosis = chineseMedicineDiagnosis;
        }

        public void setChineseMedicineDrug(List<ChineseMedicineDrugBean> chineseMedicineDrug) {
            this.chineseMedicineDrug = chineseMedicineDrug;
        }

        public void setCommonReasons(String commonReasons) {
            this.commonReasons = commonReasons;
        }

        public void setComprehensiveDiagnosisAdvice(String comprehensiveDiagnosisAdvice) {
            this.comprehensiveDiagnosisAdvice = comprehensiveDiagnosisAdvice;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public void setIntroductionCollaterals(String introductionCollaterals) {
            this.introductionCollaterals = introductionCollaterals;
        }

        public void setWesternMedicineGist(String westernMedicineGist) {
            this.westernMedicineGist = westernMedicineGist;
        }

        public static class ChineseMedicineDiagnosisBean  implements Serializable {

            private String collateral;
            private String commonSymptom;
            private String introductionCollaterals;
            private String introductionKey;
            /**
             * A plain int that reads 0 when never set; this class attaches no meaning to its
             * values.
             */
            private int sex;
            private String status;
            private String syndromeAnalysis;

            public String getCollateral() {
                return collateral;
            }

            public String getCommonSymptom() {
                return commonSymptom;
            }

            public String getIntroductionCollaterals() {
                return introductionCollaterals;
            }

            public String getIntroductionKey() {
                return introductionKey;
            }

            public int getSex() {
                return sex;
            }

            public String getStatus() {
                return status;
            }

            public String getSyndromeAnalysis() {
                return syndromeAnalysis;
            }

            public void setCollateral(String collateral) {
                this.collateral = collateral;
            }

            public void setCommonSymptom(String commonSymptom) {
                this.commonSymptom = commonSymptom;
            }

            public void setIntroductionCollaterals(String introductionCollaterals) {
                this.introductionCollaterals = introductionCollaterals;
            }

            public void setIntroductionKey(String introductionKey) {
                this.introductionKey = introductionKey;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSyndromeAnalysis(String syndromeAnalysis) {
                this.syndromeAnalysis = syndromeAnalysis;
            }
        }

        public static class ChineseMedicineDrugBean implements Serializable  {

            private String condiment;
            private String materialScience;
            private String porridgeName;
            private String practice;
            private String principalAndTreatment;
            /**
             * Starts false. The accessors use the boolean-bean form isSelective()/setSelective, so
             * tooling that follows JavaBeans naming sees a property called selective, not
             * isSelective.
             */
            private boolean isSelective;

            public String getCondiment() {
                return condiment;
            }

            public String getMaterialScience() {
                return materialScience;
            }

            public String getPorridgeName() {
                return porridgeName;
            }

            public String getPractice() {
                return practice;
            }

            public String getPrincipalAndTreatment() {
                return principalAndTreatment;
            }

            public boolean isSelective() {
                return isSelective;
            }

            public void setCondiment(String condiment) {
                this.condiment = condiment;
            }

            public void setMaterialScience(String materialScience) {
                this.materialScience = materialScience;
            }

            public void setPorridgeName(String porridgeName) {
                this.porridgeName = porridgeName;
            }

            public void setPractice(String practice) {
                this.practice = practice;
            }

            public void setPrincipalAndTreatment(String principalAndTreatment) {
                this.principalAndTreatment = principalAndTreatment;
            }

            public void setSelective(boolean selective) {
                // The parameter is named selective, so the bare isSelective on the left can only
                // be the field and needs no this. prefix.
                isSelective = selective;
            }
        }
    }
}
