/*
 * Carries a response with an integer code, a message, a timestamp string and a DataBean payload
 * whose nested types form a tree of plain mutable fields. DataBean holds diagnosis text, a
 * ChineseMedicineDiagnosisBean, a list of ChineseMedicineRecuperationBean entries and three
 * Object-typed fields. It also holds a ChineseMedicineSortBean and a WesternMedicineMapBean, each
 * grouping entries into three lists named bolist, bplist and hrList. Each western entry,
 * BplistBeanX, has its own list of WesternMedicineListBeanX items, so one item is reached through
 * getData(), getWesternMedicineMap(), a list getter, an element, then getWesternMedicineList(). No
 * setter validates or copies; references, including null, are stored and returned as given. No
 * class declares a serialVersionUID, so changing any field set breaks deserialization of
 * previously stored instances.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * @说明: 处方回调
 */
public class PrescriptionCallBackBean implements Serializable {

    /**
     * Stays 0 until setCode runs; no value is interpreted anywhere in this class.
     */
    private int code;
    /**
     * Null until setData is called, so a chained getData().getXxx() must check it first. The
     * nested getters likewise return null for any part that was never set.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as the String it was given; nothing here parses it into a time.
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
     * A static nested type that is distinct from the DataBean in MakeMealsCallBackBean. Matching
     * field names do not make the two assignable, and each file's ChineseMedicineDiagnosisBean is
     * likewise its own class.
     */
    public static class DataBean  implements Serializable {

        private ChineseMedicineDiagnosisBean chineseMedicineDiagnosis;
        /**
         * Null until set. When present, each of its three lists can still be null on its own, so
         * each one needs its own check.
         */
        private ChineseMedicineSortBean chineseMedicineSort;
        private String commonReasons;
        private String comprehensiveDiagnosisAdvice;
        private String conclusion;
        private String introductionCollaterals;
        /**
         * This field and the next two are declared as Object, so each holds whatever was last
         * assigned, such as a String, a number or null. Readers must test with instanceof before
         * casting, and the stored value must itself be Serializable for this bean to serialize.
         */
        private Object prescriptionTime;
        private Object resultStatus;
        private Object resultTime;
        private String westernMedicineGist;
        /**
         * Its lists hold BplistBeanX rather than the BplistBean used by chineseMedicineSort. The
         * list names match, but the two groupings are not interchangeable.
         */
        private WesternMedicineMapBean westernMedicineMap;
        /**
         * The getter returns the same reference the setter stored, so edits made through
         * getChineseMedicineRecuperation() show up in this bean.
         */
        private List<ChineseMedicineRecuperationBean> chineseMedicineRecuperation;

        public ChineseMedicineDiagnosisBean getChineseMedicineDiagnosis() {
            return chineseMedicineDiagnosis;
        }

        public ChineseMedicineSortBean getChineseMedicineSort() {
            return chineseMedicineSort;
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

        public Object getPrescriptionTime() {
            return prescriptionTime;
        }

        public Object getResultStatus() {
            return resultStatus;
        }

        public Object getResultTime() {
            return resultTime;
        }

        public String getWesternMedicineGist() {
            return westernMedicineGist;
        }

        public WesternMedicineMapBean getWesternMedicineMap() {
            return westernMedicineMap;
        }

        public List<ChineseMedicineRecuperationBean> getChineseMedicineRecuperation() {
            return chineseMedicineRecuperation;
        }

        public void setChineseMedicineDiagnosis(ChineseMedicineDiagnosisBean chineseMedicineDiagnosis) {
            this.chineseMedicineDiagnosis = chineseMedicineDiagnosis;
        }

        public void setChineseMedicineSort(ChineseMedicineSortBean chineseMedicineSort) {
            this.chineseMedicineSort = chineseMedicineSort;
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

        public void setPrescriptionTime(Object prescriptionTime) {
            this.prescriptionTime = prescriptionTime;
        }

        public void setResultStatus(Object resultStatus) {
            this.resultStatus = resultStatus;
        }

        public void setResultTime(Object resultTime) {
            this.resultTime = resultTime;
        }

        public void setWesternMedicineGist(String westernMedicineGist) {
            this.westernMedicineGist = westernMedicineGist;
        }

        public void setWesternMedicineMap(WesternMedicineMapBean westernMedicineMap) {
            this.westernMedicineMap = westernMedicineMap;
        }

        public void setChineseMedicineRecuperation(List<ChineseMedicineRecuperationBean> chineseMedicineRecuperation) {
            this.chineseMedicineRecuperation = chineseMedicineRecuperation;
        }

        /**
         * Has the same fields and accessors as the diagnosis bean nested in MakeMealsCallBackBean
         * but is a separate class, so a change to one does not carry over to the other.
         */
        public static class ChineseMedicineDiagnosisBean  implements Serializable {

            private String collateral;
            private String commonSymptom;
            private String introductionCollaterals;
            private String introductionKey;
            /**
             * An int, so an absent value reads as 0; this class attaches no meaning to particular
             * numbers.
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

        /**
         * Groups BplistBean entries into three independent lists; any one may be null while the
         * others are set.
         */
        public static class ChineseMedicineSortBean implements Serializable {
            private List<BplistBean> bolist;
            private List<BplistBean> bplist;
            private List<BplistBean> hrList;

            public List<BplistBean> getBolist() {
                return bolist;
            }

            public List<BplistBean> getBplist() {
                return bplist;
            }

            /**
             * The field is List<BplistBean>, but this getter returns List<?>. Callers therefore
             * read elements as Object and must cast to BplistBean, and they cannot add elements
             * through this reference without an unchecked cast. The setter still takes
             * List<BplistBean>.
             */
            public List<?> getHrList() {
                return hrList;
            }

            public void setBolist(List<BplistBean> bolist) {
                this.bolist = bolist;
            }

            public void setBplist(List<BplistBean> bplist) {
                this.bplist = bplist;
            }

            public void setHrList(List<BplistBean> hrList) {
                this.hrList = hrList;
            }

            /**
             * Entry type shared by all three lists of ChineseMedicineSortBean. Classification and
             * content are text, while id and type are ints that default to 0.
             */
            public static class BplistBean  implements Serializable {

                private String classification;
                private String content;
                private int id;
                private int type;
                /**
                 * Starts false. Because of the isSelective()/setSelective pair, JavaBeans-based
                 * tooling exposes it as a property named selective.
                 */
                private boolean isSelective;

                public String getClassification() {
                    return classification;
                }

                public String getContent() {
                    return content;
                }

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public boolean isSelective() {
                    return isSelective;
                }

                public void setClassification(String classification) {
                    this.classification = classification;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSelective(boolean selective) {
                    // The parameter is named selective, so the bare isSelective here can only be
                    // the field.
                    isSelective = selective;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Element type of DataBean's chineseMedicineRecuperation list. Every content field is a
         * String stored exactly as given.
         */
        public static class ChineseMedicineRecuperationBean implements Serializable {

            private String calcic;
            private String drugEffect;
            private String indication;
            private String nameOfDaliPill;
            private String notes;
            private String teamParty;
            /**
             * Defaults to false and uses the same isSelective()/setSelective naming as the other
             * entry types.
             */
            private boolean isSelective;

            public String getCalcic() {
                return calcic;
            }

            public String getDrugEffect() {
                return drugEffect;
            }

            public String getIndication() {
                return indication;
            }

            public String getNameOfDaliPill() {
                return nameOfDaliPill;
            }

            public String getNotes() {
                return notes;
            }

            public String getTeamParty() {
                return teamParty;
            }

            public boolean isSelective() {
                return isSelective;
            }

            public void setCalcic(String calcic) {
                this.calcic = calcic;
            }

            public void setDrugEffect(String drugEffect) {
                this.drugEffect = drugEffect;
            }

            public void setIndication(String indication) {
                this.indication = indication;
            }

            public void setNameOfDaliPill(String nameOfDaliPill) {
                this.nameOfDaliPill = nameOfDaliPill;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setSelective(boolean selective) {
                isSelective = selective;
            }

            public void setTeamParty(String teamParty) {
                this.teamParty = teamParty;
            }
        }

        /**
         * Uses the same three list names as ChineseMedicineSortBean but with element type
         * BplistBeanX. Here all three getters keep that element type, so no cast is needed on
         * read.
         */
        public static class WesternMedicineMapBean implements Serializable {
            private List<BplistBeanX> bolist;
            private List<BplistBeanX> bplist;
            private List<BplistBeanX> hrList;

            public List<BplistBeanX> getBolist() {
                return bolist;
            }

            public List<BplistBeanX> getBplist() {
                return bplist;
            }

            public List<BplistBeanX> getHrList() {
                return hrList;
            }

            public void setBolist(List<BplistBeanX> bolist) {
                this.bolist = bolist;
            }

            public void setBplist(List<BplistBeanX> bplist) {
                this.bplist = bplist;
            }

            public void setHrList(List<BplistBeanX> hrList) {
                this.hrList = hrList;
            }

            /**
             * Differs from ChineseMedicineSortBean.BplistBean: it carries name and peculiarity
             * instead of classification and content. It also owns a westernMedicineList, which
             * gives a two-level tree under each entry.
             */
            public static class BplistBeanX  implements Serializable {

                private int id;
                private String name;
                private String peculiarity;
                private int type;
                private boolean isSelective;
                /**
                 * Null until set, so a caller walking the entries must null-check this inner list
                 * separately from the outer one.
                 */
                private List<WesternMedicineListBeanX> westernMedicineList;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPeculiarity() {
                    return peculiarity;
                }

                public int getType() {
                    return type;
                }

                /**
                 * Returns the stored list itself, so edits made through it go straight into this
                 * entry.
                 */
                public List<WesternMedicineListBeanX> getWesternMedicineList() {
                    return westernMedicineList;
                }

                public boolean isSelective() {
                    return isSelective;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPeculiarity(String peculiarity) {
                    this.peculiarity = peculiarity;
                }

                public void setSelective(boolean selective) {
                    isSelective = selective;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setWesternMedicineList(List<WesternMedicineListBeanX> westernMedicineList) {
                    this.westernMedicineList = westernMedicineList;
                }

                /**
                 * Leaf of the western-medicine tree. Its time fields are kept as strings, while
                 * remark, searchKey and symptom are typed as Object and need instanceof checks
                 * before use.
                 */
                public static class WesternMedicineListBeanX  implements Serializable {

                    private String consumption;
                    private String createTime;
                    private int id;
                    private String name;
                    private Object remark;
                    private Object searchKey;
                    /**
                     * Both sort and status are ints that default to 0. Nothing in this class
                     * orders items by sort or filters them by status.
                     */
                    private int sort;
                    private int status;
                    private Object symptom;
                    private String typeName;
                    private String updateTime;

                    public String getConsumption() {
                        return consumption;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public Object getRemark() {
                        return remark;
                    }

                    public Object getSearchKey() {
                        return searchKey;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public Object getSymptom() {
                        return symptom;
                    }

                    public String getTypeName() {
                        return typeName;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setConsumption(String consumption) {
                        this.consumption = consumption;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setRemark(Object remark) {
                        this.remark = remark;
                    }

                    public void setSearchKey(Object searchKey) {
                        this.searchKey = searchKey;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setSymptom(Object symptom) {
                        this.symptom = symptom;
                    }

                    public void setTypeName(String typeName) {
                        this.typeName = typeName;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }
                }
            }

            /**
             * Unlike the other types in this file, it does not implement Serializable.
             * ObjectOutputStream therefore throws NotSerializableException if an instance is
             * reached while serializing. As a static member of WesternMedicineMapBean, it is built
             * without any outer instance.
             */
            public static class MedicineGroupBean {

                private int type;
                private int sort;
                private String name;
                private String remark;
                /**
                 * Stored as given; the group keeps no order of its own, so the sort values on the
                 * group and on each item are only stored numbers.
                 */
                private List<MedicineItemBean> items;

                public int getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getRemark() {
                    return remark;
                }

                public int getSort() {
                    return sort;
                }

                public List<MedicineItemBean> getItems() {
                    return items;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setItems(List<MedicineItemBean> items) {
                    this.items = items;
                }

                /**
                 * Also lacks Serializable. Its field names match WesternMedicineListBeanX, but
                 * consumption and createTime are typed as Object rather than String, so values
                 * cannot be copied across without conversion.
                 */
                public static class MedicineItemBean {

                    private int id;
                    private int sort;
                    private String name;
                    private Object searchKey;
                    private Object remark;
                    private Object symptom;
                    /**
                     * These are Object here, while the matching fields in WesternMedicineListBeanX
                     * are String. Callers must check the runtime type before treating them as
                     * text.
                     */
                    private Object consumption;
                    private Object createTime;
                    private int status;
                    private String typeName;
                    private String updateTime;

                    public Object getRemark() {
                        return remark;
                    }

                    public String getTypeName() {
                        return typeName;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public Object getCreateTime() {
                        return createTime;
                    }

                    public Object getSymptom() {
                        return symptom;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public Object getConsumption() {
                        return consumption;
                    }

                    public Object getSearchKey() {
                        return searchKey;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public void setRemark(Object remark) {
                        this.remark = remark;
                    }

                    public void setTypeName(String typeName) {
                        this.typeName = typeName;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setCreateTime(Object createTime) {
                        this.createTime = createTime;
                    }

                    public void setSymptom(Object symptom) {
                        this.symptom = symptom;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public void setConsumption(Object consumption) {
                        this.consumption = consumption;
                    }

                    public void setSearchKey(Object searchKey) {
                        this.searchKey = searchKey;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }
                }
            }
        }
    }
}
