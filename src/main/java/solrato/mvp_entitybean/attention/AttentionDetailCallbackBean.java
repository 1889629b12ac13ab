/*
 * Holds one response as a tree of plain data holders: the outer envelope carries an int code, a
 * message, a timestamp string and a single DataBean. DataBean holds flags, URLs and ids, plus
 * nested HealthVoBean, TotalHealthBean, WearServiceBean and HealthWearUserBean objects and two
 * lists of page and report entries. Each getter returns its field as stored and each setter
 * assigns the argument as given, with no validation, conversion, copying or cross-field checks.
 * There is no shared state and no required call order; fields keep Java defaults (0, false, null)
 * until set. Every class implements Serializable, so the whole graph can go through Java
 * serialization as long as the assigned List instances are serializable too.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope around the payload; nothing in this class reads code or message to decide whether data
 * is usable, so callers must check them. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding or removing a field makes earlier serialized forms unreadable.
 */
public class AttentionDetailCallbackBean implements Serializable{

    /**
     * Stays 0 when never set, which can't be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setData is called, so a chained call such as getData().getHealthVo() throws
     * NullPointerException on an envelope that was never filled.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as a raw String; no format is checked or parsed here, so any time comparison needs
     * parsing by the caller.
     */
    private String timestamp;

    public int getCode() {
        return code;
    }

    /**
     * Returns the same DataBean reference that is stored, so changes made through it are visible
     * to every holder of this envelope.
     */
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

    /**
     * Stores the reference as given; passing null clears the payload without any error.
     */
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
     * Payload of the envelope. Being a static nested class it holds no reference to an enclosing
     * envelope, so it can be created, serialized or passed on its own, and the same is true of
     * each nested class below it.
     */
    public static class DataBean implements Serializable{

        /**
         * A primitive boolean, so an unset value reads as false rather than as unknown.
         */
        private boolean attentionState;
        /**
         * A plain String id; nothing here relates it to the wearUserId values held in
         * HealthVoBean, WearServiceBean or HealthWearUserBean.
         */
        private String mainAccountAppUserId;
        private HealthVoBean healthVo;
        /**
         * URL strings in this class are stored as given; none is checked for form or emptiness.
         */
        private String analysisUrl;
        private boolean femaleVersionCondition;
        /**
         * Held as an int with no range; an unset value reads as 0.
         */
        private int rescueCheckResult;
        /**
         * Starts with a capital letter, unlike every other field here. Code that maps by field
         * name sees "AboutIllness", while JavaBeans introspection of getAboutIllness reports the
         * property "aboutIllness"; the two differ only in the first letter's case.
         */
        private String AboutIllness;
        /**
         * An int rather than a boolean, so any value, including negatives, is accepted; callers
         * decide which values count as "new".
         */
        private int hasNewMsg;
        private TotalHealthBean totalHealth;
        /**
         * One of three independent pregnancy-related values, alongside pregnantState here and
         * WearServiceBean.isPregnant; nothing in these classes keeps them consistent with one
         * another.
         */
        private boolean ispregnant;
        /**
         * Stored as a bare string; nothing in these classes joins it with the router values of the
         * report entries.
         */
        private String pregnantReportPrefix;
        private String historyDataUrl;
        /**
         * Null until set; the service flags and time windows live in WearServiceBean, not in this
         * class.
         */
        private WearServiceBean wearService;
        /**
         * Kept separate from pregnantReportPrefix; the two may differ and neither is derived from
         * the other.
         */
        private String pregnantReqPrefix;
        private HealthWearUserBean healthWearUser;
        /**
         * The declared List type does not itself implement Serializable, so serializing this bean
         * succeeds only if the list instance actually assigned is serializable.
         */
        private List<PregnantPageEnumBean> pregnantPageEnum;
        /**
         * Same element shape as pregnantPageEnum but a distinct element type, so the two lists
         * can't be assigned to each other without copying each entry.
         */
        private List<PregnantReportEnumBean> pregnantReportEnum;
        /**
         * An int kept beside the boolean ispregnant; reading one tells nothing about the other.
         */
        private int pregnantState;

        /**
         * JavaBeans introspection derives the property name "aboutIllness" from this getter, not
         * the capitalized field name.
         */
        public String getAboutIllness() {
            return AboutIllness;
        }

        /**
         * Works without "this." because the parameter and field names differ in the case of their
         * first letter.
         */
        public void setAboutIllness(String aboutIllness) {
            AboutIllness = aboutIllness;
        }

        public int getPregnantState() {
            return pregnantState;
        }

        public void setPregnantState(int pregnantState) {
            this.pregnantState = pregnantState;
        }

        /**
         * Returns the stored list itself; adding or removing entries through it changes this
         * bean's state, and the result is null if the list was never set.
         */
        public List<PregnantReportEnumBean> getPregnantReportEnum() {
            return pregnantReportEnum;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes the caller makes
         * to that list show up here.
         */
        public void setPregnantReportEnum(List<PregnantReportEnumBean> pregnantReportEnum) {
            this.pregnantReportEnum = pregnantReportEnum;
        }

        /**
         * Uses the "is" prefix that JavaBeans allows for primitive booleans, giving the property
         * name attentionState.
         */
        public boolean isAttentionState() {
            return attentionState;
        }

        public void setAttentionState(boolean attentionState) {
            this.attentionState = attentionState;
        }

        public String getMainAccountAppUserId() {
            return mainAccountAppUserId;
        }

        public void setMainAccountAppUserId(String mainAccountAppUserId) {
            this.mainAccountAppUserId = mainAccountAppUserId;
        }

        /**
         * Null when no HealthVoBean has been set; most of the measurement fields are reached
         * through this object.
         */
        public HealthVoBean getHealthVo() {
            return healthVo;
        }

        public void setHealthVo(HealthVoBean healthVo) {
            this.healthVo = healthVo;
        }

        public String getAnalysisUrl() {
            return analysisUrl;
        }

        public void setAnalysisUrl(String analysisUrl) {
            this.analysisUrl = analysisUrl;
        }

        public boolean isFemaleVersionCondition() {
            return femaleVersionCondition;
        }

        public void setFemaleVersionCondition(boolean femaleVersionCondition) {
            this.femaleVersionCondition = femaleVersionCondition;
        }

        /**
         * Returns 0 when never set, which is indistinguishable from a stored 0.
         */
        public int getRescueCheckResult() {
            return rescueCheckResult;
        }

        public void setRescueCheckResult(int rescueCheckResult) {
            this.rescueCheckResult = rescueCheckResult;
        }



        public int getHasNewMsg() {
            return hasNewMsg;
        }

        public void setHasNewMsg(int hasNewMsg) {
            this.hasNewMsg = hasNewMsg;
        }

        /**
         * Null until set; this is the entry point to all of the title and url entries held in
         * TotalHealthBean.
         */
        public TotalHealthBean getTotalHealth() {
            return totalHealth;
        }

        public void setTotalHealth(TotalHealthBean totalHealth) {
            this.totalHealth = totalHealth;
        }

        /**
         * The getter name is "is" plus the field name, so JavaBeans introspection reports the
         * property "ispregnant".
         */
        public boolean isIspregnant() {
            return ispregnant;
        }

        public void setIspregnant(boolean ispregnant) {
            this.ispregnant = ispregnant;
        }

        public String getPregnantReportPrefix() {
            return pregnantReportPrefix;
        }

        public void setPregnantReportPrefix(String pregnantReportPrefix) {
            this.pregnantReportPrefix = pregnantReportPrefix;
        }

        public String getHistoryDataUrl() {
            return historyDataUrl;
        }

        public void setHistoryDataUrl(String historyDataUrl) {
            this.historyDataUrl = historyDataUrl;
        }

        /**
         * Null until set; its int flags and start/end time strings are read independently of the
         * flags held in HealthVoBean.
         */
        public WearServiceBean getWearService() {
            return wearService;
        }

        public void setWearService(WearServiceBean wearService) {
            this.wearService = wearService;
        }

        public String getPregnantReqPrefix() {
            return pregnantReqPrefix;
        }

        public void setPregnantReqPrefix(String pregnantReqPrefix) {
            this.pregnantReqPrefix = pregnantReqPrefix;
        }

        /**
         * Null until set; profile values such as age and nickNameId here are separate copies from
         * the same-named fields in HealthVoBean.
         */
        public HealthWearUserBean getHealthWearUser() {
            return healthWearUser;
        }

        public void setHealthWearUser(HealthWearUserBean healthWearUser) {
            this.healthWearUser = healthWearUser;
        }

        /**
         * Null, not an empty list, when never set, so iteration must check for null first.
         */
        public List<PregnantPageEnumBean> getPregnantPageEnum() {
            return pregnantPageEnum;
        }

        public void setPregnantPageEnum(List<PregnantPageEnumBean> pregnantPageEnum) {
            this.pregnantPageEnum = pregnantPageEnum;
        }

        /**
         * Flat record of one wearer's readings and status values. Counts, minimums and highest
         * values are Strings while status values are ints, so any arithmetic or comparison first
         * needs parsing by the caller, and nothing here fails on non-numeric text.
         */
        public static class HealthVoBean implements Serializable{

            /**
             * bpCount and boCount are Strings while heartRateCount and the three day counts
             * further down are ints, so the counts in this class don't share one type.
             */
            private String bpCount;
            /**
             * hrminimum and hrminimum1 are two unrelated fields; setting one leaves the other
             * untouched, and the same holds for each suffix-1 pair below.
             */
            private String hrminimum;
            private String boCount;
            private String bominimum1;
            /**
             * An int with no range check, held apart from HealthWearUserBean.age; the two may
             * differ.
             */
            private int age;
            private String bpminimum1;
            /**
             * Null until set; holds five int day counts in HealthDaysBean.
             */
            private HealthDaysBean healthDays;
            /**
             * A single String rather than a List, so any splitting into entries is left to the
             * caller.
             */
            private String diseaseList;
            /**
             * Null until set; nothing here ties its presence to isTemperature.
             */
            private TemperatureVoBean temperatureVo;
            private String theAmountOfExercise;
            /**
             * Held as an int with no range check, defaulting to 0.
             */
            private int lord;
            private String hrminimum1;
            private String hrTheHighest1;
            private int diseaseStatus;
            private String username;
            private String address;
            /**
             * createFlag1 is an int while createFlag further down is a String; they are separate
             * fields and neither is derived from the other.
             */
            private int createFlag1;
            private String bpminimum;
            private String createFlag;
            /**
             * Time values in this class are raw Strings; none is parsed or checked for format.
             */
            private String calendarStartTime;
            /**
             * An int status with no range check; unset reads as 0.
             */
            private int adornStatus;
            private String expirationTime;
            private String hrTheHighest;
            private int sugarTrend;
            /**
             * An int with no bounds; any value, including negative ones, is stored as given.
             */
            private int electricity;
            /**
             * Independent of WearServiceBean.wearUserId and HealthWearUserBean.wearUserId; nothing
             * checks that they match.
             */
            private String wearUserId;
            private String bpTheHighest1;
            private String bpTheHighest;
            /**
             * A String rather than a boolean, so callers compare text rather than testing a flag.
             */
            private String whetherTired;
            private String bominimum;
            private String boTheHighest;
            private int heartRateCount;
            /**
             * Held as text; not derived from the device clock or any Date here.
             */
            private String today;
            /**
             * One of three separate VIP-style ints, with HealthWearUserBean.vip and
             * WearServiceBean.isVip; they are set and read independently.
             */
            private int whetherVip;
            private String boTheHighest1;
            private String deviceVersion;
            /**
             * An int with no range check; unset reads as 0.
             */
            private int whetherOrNot;
            private int sportSign;
            private int insurance;
            private int deviceStatus;
            private String theAmountOfSleep;
            /**
             * isSugar and isTemperature are ints, not booleans, and nothing links them to whether
             * sugar or temperatureVo is non-null.
             */
            private int isSugar;
            private int isTemperature;
            /**
             * An int here but a String in HealthWearUserBean, so copying between the two needs
             * conversion.
             */
            private int nickNameId;
            private String healthDetailUrl;
            private int positioning;
            private String exerciseUrl;
            /**
             * Stored as given, with no length or format check.
             */
            private String healthSummedUp;
            /**
             * The three day counts are ints, unlike bpCount and boCount, so they can be summed
             * directly; with all unset the sum is 0.
             */
            private int dayHeartRateCount;
            private int dayBloodPressureCount;
            private int dayBloodOxygenCount;
            /**
             * Null until set; holds the String values and times kept in SugarBean.
             */
            private SugarBean sugar;
            /**
             * An int with no range check; unset reads as 0.
             */
            private int healthCondition;

            public String getExerciseUrl() {
                return exerciseUrl;
            }

            public void setExerciseUrl(String exerciseUrl) {
                this.exerciseUrl = exerciseUrl;
            }

            public String getHealthSummedUp() {
                return healthSummedUp;
            }

            public void setHealthSummedUp(String healthSummedUp) {
                this.healthSummedUp = healthSummedUp;
            }

            /**
             * Returns null when no SugarBean was set, so reads of getSugar().getSugarData() need a
             * null check.
             */
            public SugarBean getSugar() {
                return sugar;
            }

            public void setSugar(SugarBean sugar) {
                this.sugar = sugar;
            }

            public String getBpCount() {
                return bpCount;
            }

            public void setBpCount(String bpCount) {
                this.bpCount = bpCount;
            }

            public String getHrminimum() {
                return hrminimum;
            }

            public void setHrminimum(String hrminimum) {
                this.hrminimum = hrminimum;
            }

            public String getBoCount() {
                return boCount;
            }

            public void setBoCount(String boCount) {
                this.boCount = boCount;
            }

            public String getBominimum1() {
                return bominimum1;
            }

            public void setBominimum1(String bominimum1) {
                this.bominimum1 = bominimum1;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getBpminimum1() {
                return bpminimum1;
            }

            public void setBpminimum1(String bpminimum1) {
                this.bpminimum1 = bpminimum1;
            }

            /**
             * Returns null when never set; the day counts inside are only reachable through this
             * object.
             */
            public HealthDaysBean getHealthDays() {
                return healthDays;
            }

            public void setHealthDays(HealthDaysBean healthDays) {
                this.healthDays = healthDays;
            }

            public String getDiseaseList() {
                return diseaseList;
            }

            public void setDiseaseList(String diseaseList) {
                this.diseaseList = diseaseList;
            }

            /**
             * Returns null when never set, regardless of the value of isTemperature.
             */
            public TemperatureVoBean getTemperatureVo() {
                return temperatureVo;
            }

            public void setTemperatureVo(TemperatureVoBean temperatureVo) {
                this.temperatureVo = temperatureVo;
            }

            public String getTheAmountOfExercise() {
                return theAmountOfExercise;
            }

            public void setTheAmountOfExercise(String theAmountOfExercise) {
                this.theAmountOfExercise = theAmountOfExercise;
            }

            public int getLord() {
                return lord;
            }

            public void setLord(int lord) {
                this.lord = lord;
            }

            public String getHrminimum1() {
                return hrminimum1;
            }

            public void setHrminimum1(String hrminimum1) {
                this.hrminimum1 = hrminimum1;
            }

            public String getHrTheHighest1() {
                return hrTheHighest1;
            }

            public void setHrTheHighest1(String hrTheHighest1) {
                this.hrTheHighest1 = hrTheHighest1;
            }

            public int getDiseaseStatus() {
                return diseaseStatus;
            }

            public void setDiseaseStatus(int diseaseStatus) {
                this.diseaseStatus = diseaseStatus;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getCreateFlag1() {
                return createFlag1;
            }

            public void setCreateFlag1(int createFlag1) {
                this.createFlag1 = createFlag1;
            }

            public String getBpminimum() {
                return bpminimum;
            }

            public void setBpminimum(String bpminimum) {
                this.bpminimum = bpminimum;
            }

            public String getCreateFlag() {
                return createFlag;
            }

            public void setCreateFlag(String createFlag) {
                this.createFlag = createFlag;
            }

            public String getCalendarStartTime() {
                return calendarStartTime;
            }

            public void setCalendarStartTime(String calendarStartTime) {
                this.calendarStartTime = calendarStartTime;
            }

            public int getAdornStatus() {
                return adornStatus;
            }

            public void setAdornStatus(int adornStatus) {
                this.adornStatus = adornStatus;
            }

            public String getExpirationTime() {
                return expirationTime;
            }

            public void setExpirationTime(String expirationTime) {
                this.expirationTime = expirationTime;
            }

            public String getHrTheHighest() {
                return hrTheHighest;
            }

            public void setHrTheHighest(String hrTheHighest) {
                this.hrTheHighest = hrTheHighest;
            }

            public int getSugarTrend() {
                return sugarTrend;
            }

            public void setSugarTrend(int sugarTrend) {
                this.sugarTrend = sugarTrend;
            }

            public int getElectricity() {
                return electricity;
            }

            public void setElectricity(int electricity) {
                this.electricity = electricity;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public String getBpTheHighest1() {
                return bpTheHighest1;
            }

            public void setBpTheHighest1(String bpTheHighest1) {
                this.bpTheHighest1 = bpTheHighest1;
            }

            public String getBpTheHighest() {
                return bpTheHighest;
            }

            public void setBpTheHighest(String bpTheHighest) {
                this.bpTheHighest = bpTheHighest;
            }

            public String getWhetherTired() {
                return whetherTired;
            }

            public void setWhetherTired(String whetherTired) {
                this.whetherTired = whetherTired;
            }

            public String getBominimum() {
                return bominimum;
            }

            public void setBominimum(String bominimum) {
                this.bominimum = bominimum;
            }

            public String getBoTheHighest() {
                return boTheHighest;
            }

            public void setBoTheHighest(String boTheHighest) {
                this.boTheHighest = boTheHighest;
            }

            public int getHeartRateCount() {
                return heartRateCount;
            }

            public void setHeartRateCount(int heartRateCount) {
                this.heartRateCount = heartRateCount;
            }

            public String getToday() {
                return today;
            }

            public void setToday(String today) {
                this.today = today;
            }

            public int getWhetherVip() {
                return whetherVip;
            }

            public void setWhetherVip(int whetherVip) {
                this.whetherVip = whetherVip;
            }

            public String getBoTheHighest1() {
                return boTheHighest1;
            }

            public void setBoTheHighest1(String boTheHighest1) {
                this.boTheHighest1 = boTheHighest1;
            }

            public String getDeviceVersion() {
                return deviceVersion;
            }

            public void setDeviceVersion(String deviceVersion) {
                this.deviceVersion = deviceVersion;
            }

            public int getWhetherOrNot() {
                return whetherOrNot;
            }

            public void setWhetherOrNot(int whetherOrNot) {
                this.whetherOrNot = whetherOrNot;
            }

            public int getSportSign() {
                return sportSign;
            }

            public void setSportSign(int sportSign) {
                this.sportSign = sportSign;
            }

            public int getInsurance() {
                return insurance;
            }

            public void setInsurance(int insurance) {
                this.insurance = insurance;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public String getTheAmountOfSleep() {
                return theAmountOfSleep;
            }

            public void setTheAmountOfSleep(String theAmountOfSleep) {
                this.theAmountOfSleep = theAmountOfSleep;
            }

            /**
             * The getter name "getIsSugar" gives the JavaBeans property "isSugar", matching the
             * field name.
             */
            public int getIsSugar() {
                return isSugar;
            }

            public void setIsSugar(int isSugar) {
                this.isSugar = isSugar;
            }

            public int getIsTemperature() {
                return isTemperature;
            }

            public void setIsTemperature(int isTemperature) {
                this.isTemperature = isTemperature;
            }

            public int getNickNameId() {
                return nickNameId;
            }

            public void setNickNameId(int nickNameId) {
                this.nickNameId = nickNameId;
            }

            public String getHealthDetailUrl() {
                return healthDetailUrl;
            }

            public void setHealthDetailUrl(String healthDetailUrl) {
                this.healthDetailUrl = healthDetailUrl;
            }

            public int getPositioning() {
                return positioning;
            }

            public void setPositioning(int positioning) {
                this.positioning = positioning;
            }

            public int getDayHeartRateCount() {
                return dayHeartRateCount;
            }

            public void setDayHeartRateCount(int dayHeartRateCount) {
                this.dayHeartRateCount = dayHeartRateCount;
            }

            public int getDayBloodPressureCount() {
                return dayBloodPressureCount;
            }

            public void setDayBloodPressureCount(int dayBloodPressureCount) {
                this.dayBloodPressureCount = dayBloodPressureCount;
            }

            public int getDayBloodOxygenCount() {
                return dayBloodOxygenCount;
            }

            public void setDayBloodOxygenCount(int dayBloodOxygenCount) {
                this.dayBloodOxygenCount = dayBloodOxygenCount;
            }

            public int getHealthCondition() {
                return healthCondition;
            }

            public void setHealthCondition(int healthCondition) {
                this.healthCondition = healthCondition;
            }

            /**
             * Five int day counts. Nothing constrains their sign or their sum; for example,
             * warning 2, illness 1, health 20, healthUnknown 3 and subHealth 4 are stored as
             * given, and no total is computed here.
             */
            public static class HealthDaysBean implements Serializable{

                private int warning;
                private int illness;
                private int health;
                private int healthUnknown;
                /**
                 * Defaults to 0 like the other four counts, so an unset bean reads as all zeros.
                 */
                private int subHealth;

                public int getWarning() {
                    return warning;
                }

                public void setWarning(int warning) {
                    this.warning = warning;
                }

                public int getIllness() {
                    return illness;
                }

                public void setIllness(int illness) {
                    this.illness = illness;
                }

                public int getHealth() {
                    return health;
                }

                public void setHealth(int health) {
                    this.health = health;
                }

                public int getHealthUnknown() {
                    return healthUnknown;
                }

                public void setHealthUnknown(int healthUnknown) {
                    this.healthUnknown = healthUnknown;
                }

                public int getSubHealth() {
                    return subHealth;
                }

                public void setSubHealth(int subHealth) {
                    this.subHealth = subHealth;
                }
            }

            /**
             * Carries share text, icon and title next to the reading. DiseaseBean, CancerProBean
             * and HealthWearUserBean hold fields with the same names but share no common type, so
             * code building a share action must read each class separately.
             */
            public static class TemperatureVoBean implements Serializable{

                private String shareUrl;
                /**
                 * The reading and its time are separate Strings; setting one does not update the
                 * other.
                 */
                private String temperatureData;
                private String shareInfo;
                private String shareIcon;
                private String shareTitle;
                private String temperatureDataTime;

                public String getShareUrl() {
                    return shareUrl;
                }

                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                }

                public String getTemperatureData() {
                    return temperatureData;
                }

                public void setTemperatureData(String temperatureData) {
                    this.temperatureData = temperatureData;
                }

                public String getShareInfo() {
                    return shareInfo;
                }

                public void setShareInfo(String shareInfo) {
                    this.shareInfo = shareInfo;
                }

                public String getShareIcon() {
                    return shareIcon;
                }

                public void setShareIcon(String shareIcon) {
                    this.shareIcon = shareIcon;
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public void setShareTitle(String shareTitle) {
                    this.shareTitle = shareTitle;
                }

                public String getTemperatureDataTime() {
                    return temperatureDataTime;
                }

                public void setTemperatureDataTime(String temperatureDataTime) {
                    this.temperatureDataTime = temperatureDataTime;
                }
            }

            /**
             * Three value and time pairs held as Strings: current, yesterday and last. Each field
             * is set on its own, so a value may be present while its paired time is null.
             */
            public static class SugarBean implements Serializable {

                private String sugarDataTime;
                private String sugarData;
                /**
                 * Yesterday's value and yesterdayTime form one pair; no comparison with sugarData
                 * is made here.
                 */
                private String sugarYesterdayData;
                private String sugarLastDataTime;
                private String sugarYesterdayTime;
                /**
                 * Paired with sugarLastDataTime; like the rest of this class, no numeric form is
                 * kept.
                 */
                private String sugarLastData;

                public String getSugarDataTime() {
                    return sugarDataTime;
                }

                public void setSugarDataTime(String sugarDataTime) {
                    this.sugarDataTime = sugarDataTime;
                }

                public String getSugarData() {
                    return sugarData;
                }

                public void setSugarData(String sugarData) {
                    this.sugarData = sugarData;
                }

                public String getSugarYesterdayData() {
                    return sugarYesterdayData;
                }

                public void setSugarYesterdayData(String sugarYesterdayData) {
                    this.sugarYesterdayData = sugarYesterdayData;
                }

                public String getSugarLastDataTime() {
                    return sugarLastDataTime;
                }

                public void setSugarLastDataTime(String sugarLastDataTime) {
                    this.sugarLastDataTime = sugarLastDataTime;
                }

                public String getSugarYesterdayTime() {
                    return sugarYesterdayTime;
                }

                public void setSugarYesterdayTime(String sugarYesterdayTime) {
                    this.sugarYesterdayTime = sugarYesterdayTime;
                }

                public String getSugarLastData() {
                    return sugarLastData;
                }

                public void setSugarLastData(String sugarLastData) {
                    this.sugarLastData = sugarLastData;
                }
            }
        }

        /**
         * Groups the title and url entries, mostly two-String holders with a few extra fields.
         * Field declarations are scattered between the accessors; in Java this does not affect
         * access from methods, so getters may appear before the fields they read. Any entry reads
         * as null until set.
         */
        public static class TotalHealthBean implements Serializable{

            /**
             * Only this entry and sleepingShare use classes with an extra time field.
             */
            private AerobicShareBean aerobicShare;

            private CancerProBean cancerPro;

            private OrganSleepingAnswerBean organSleepingAnswer;

            private StressViewBean stressView;

            private SleepingShareBean sleepingShare;

            private SenseSleepingAnswerBean senseSleepingAnswer;

            /**
             * Typed with the nested SportAdviceMap class, which despite its name is a single
             * record of four Strings, not a java.util.Map.
             */
            private SportAdviceMap sportAdviceMap;

            private UricAcidAnswerBean uricAcidAnswer;

            public OrganSleepingAnswerBean getOrganSleepingAnswer() {
                return organSleepingAnswer;
            }

            public void setOrganSleepingAnswer(OrganSleepingAnswerBean organSleepingAnswer) {
                this.organSleepingAnswer = organSleepingAnswer;
            }

            public StressViewBean getStressView() {
                return stressView;
            }

            public void setStressView(StressViewBean stressView) {
                this.stressView = stressView;
            }

            public UricAcidAnswerBean getUricAcidAnswer() {
                return uricAcidAnswer;
            }

            public void setUricAcidAnswer(UricAcidAnswerBean uricAcidAnswer) {
                this.uricAcidAnswer = uricAcidAnswer;
            }

            /**
             * Returns one SportAdviceMap record or null; there are no keys to look up.
             */
            public SportAdviceMap getSportAdviceMap() {
                return sportAdviceMap;
            }

            public void setSportAdviceMap(SportAdviceMap sportAdviceMap) {
                this.sportAdviceMap = sportAdviceMap;
            }

            public CancerProBean getCancerPro() {
                return cancerPro;
            }

            public void setCancerPro(CancerProBean cancerPro) {
                this.cancerPro = cancerPro;
            }

            /**
             * Declared between accessors; its position has no effect on behavior.
             */
            private DiseaseBean disease;

            public DiseaseBean getDisease() {
                return disease;
            }

            public void setDisease(DiseaseBean disease) {
                this.disease = disease;
            }

            /**
             * bloodLipidsAnswer and bloodLipids use two distinct classes with the same title and
             * url shape, so a value of one can't be assigned to the other.
             */
            private BloodLipidsAnswerBean bloodLipidsAnswer;

            public BloodLipidsAnswerBean getBloodLipidsAnswer() {
                return bloodLipidsAnswer;
            }

            public void setBloodLipidsAnswer(BloodLipidsAnswerBean bloodLipidsAnswer) {
                this.bloodLipidsAnswer = bloodLipidsAnswer;
            }

            private BloodLipidsBean bloodLipids;

            public BloodLipidsBean getBloodLipids() {
                return bloodLipids;
            }

            public void setBloodLipids(BloodLipidsBean bloodLipids) {
                this.bloodLipids = bloodLipids;
            }

            /**
             * Paired with senseSleepingAnswer but of a different class; both can be set
             * independently.
             */
            private SenseSleepingBean senseSleeping;

            public SenseSleepingBean getSenseSleeping() {
                return senseSleeping;
            }

            public void setSenseSleeping(SenseSleepingBean senseSleeping) {
                this.senseSleeping = senseSleeping;
            }

            public AerobicShareBean getAerobicShare() {
                return aerobicShare;
            }

            public void setAerobicShare(AerobicShareBean aerobicShare) {
                this.aerobicShare = aerobicShare;
            }

            /**
             * Reads vascularState, which is declared further down; Java allows instance fields to
             * be used before their declaration inside methods.
             */
            public VascularStateBean getVascularState() {
                return vascularState;
            }

            public void setVascularState(VascularStateBean vascularState) {
                this.vascularState = vascularState;
            }

            public UricAcidBean getUricAcid() {
                return uricAcid;
            }

            public void setUricAcid(UricAcidBean uricAcid) {
                this.uricAcid = uricAcid;
            }

            public VascularAnswerBean getVascularAnswer() {
                return vascularAnswer;
            }

            public void setVascularAnswer(VascularAnswerBean vascularAnswer) {
                this.vascularAnswer = vascularAnswer;
            }

            public SleepingShareBean getSleepingShare() {
                return sleepingShare;
            }

            public void setSleepingShare(SleepingShareBean sleepingShare) {
                this.sleepingShare = sleepingShare;
            }

            public PsychologicalAnswerBean getPsychologicalAnswer() {
                return psychologicalAnswer;
            }

            public void setPsychologicalAnswer(PsychologicalAnswerBean psychologicalAnswer) {
                this.psychologicalAnswer = psychologicalAnswer;
            }

            /**
             * StepBean adds stepNumber as a String next to title and url.
             */
            private StepBean step;

            public StepBean getStep() {
                return step;
            }

            public void setStep(StepBean step) {
                this.step = step;
            }

            public MindfulnessAnswerBean getMindfulnessAnswer() {
                return mindfulnessAnswer;
            }

            public void setMindfulnessAnswer(MindfulnessAnswerBean mindfulnessAnswer) {
                this.mindfulnessAnswer = mindfulnessAnswer;
            }

            public SenseSleepingAnswerBean getSenseSleepingAnswer() {
                return senseSleepingAnswer;
            }

            public void setSenseSleepingAnswer(SenseSleepingAnswerBean senseSleepingAnswer) {
                this.senseSleepingAnswer = senseSleepingAnswer;
            }

            /**
             * The fields from here to emotionAnswer are declared after the accessors that use
             * them; each still starts as null.
             */
            private VascularStateBean vascularState;

            private UricAcidBean uricAcid;

            private VascularAnswerBean vascularAnswer;

            private PsychologicalAnswerBean psychologicalAnswer;

            private PressureAnswerBean pressureAnswer;

            private MindfulnessAnswerBean mindfulnessAnswer;

            private EmotionAnswerBean emotionAnswer;

            public EmotionAnswerBean getEmotionAnswer() {
                return emotionAnswer;
            }

            public void setEmotionAnswer(EmotionAnswerBean emotionAnswer) {
                this.emotionAnswer = emotionAnswer;
            }

            public PressureAnswerBean getPressureAnswer() {
                return pressureAnswer;
            }

            public void setPressureAnswer(PressureAnswerBean pressureAnswer) {
                this.pressureAnswer = pressureAnswer;
            }

            /**
             * Despite its name, holds exactly one key, one value, one title and one url as
             * Strings; it does not implement java.util.Map and can't hold more than one key/value
             * pair.
             */
            public static class SportAdviceMap implements Serializable {

                /**
                 * key and value are plain Strings; nothing checks that key is non-null or unique.
                 */
                private String key;

                private String value;

                private String title;

                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

            /**
             * Same title and url shape as several classes below, but each is a separate type, so
             * instances can't be swapped between the TotalHealthBean fields that use them.
             */
            public static class EmotionAnswerBean implements Serializable{

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Held by TotalHealthBean.mindfulnessAnswer; a null there means this entry was never
             * set.
             */
            public static class MindfulnessAnswerBean implements Serializable{

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Read through TotalHealthBean.getPressureAnswer; its two Strings may each be null
             * independently.
             */
            public static class PressureAnswerBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Stored in TotalHealthBean.psychologicalAnswer and behaves like the other title and
             * url holders.
             */
            public static class PsychologicalAnswerBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }


            /**
             * Distinct from VascularStateBean even though both hold only title and url.
             */
            public static class VascularAnswerBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Adds a time String to the title and url pair; the time is not parsed.
             */
            public static class SleepingShareBean implements Serializable {

                private String time;
                private String title;
                private String url;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Separate from UricAcidAnswerBean; TotalHealthBean keeps one of each in different
             * fields.
             */
            public static class UricAcidBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Held by TotalHealthBean.uricAcidAnswer; same shape as UricAcidBean but not
             * interchangeable with it.
             */
            public static class UricAcidAnswerBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Read through TotalHealthBean.getVascularState, whose backing field is declared after
             * that getter.
             */
            public static class VascularStateBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Pairs with SenseSleepingBean inside TotalHealthBean; the two are set independently.
             */
            public static class SenseSleepingAnswerBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * stepNumber is a String, so it is not summed or compared numerically here.
             */
            public static class StepBean implements Serializable {

                private String stepNumber;
                private String title;
                private String url;

                public String getStepNumber() {
                    return stepNumber;
                }

                public void setStepNumber(String stepNumber) {
                    this.stepNumber = stepNumber;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Held by TotalHealthBean.senseSleeping; title and url may each be null.
             */
            public static class SenseSleepingBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Held by TotalHealthBean.bloodLipidsAnswer, next to the separate bloodLipids entry.
             */
            public static class BloodLipidsAnswerBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Held by TotalHealthBean.bloodLipids; same two Strings as BloodLipidsAnswerBean.
             */
            public static class BloodLipidsBean implements Serializable {

                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Same three-String shape as SleepingShareBean, including time, but a separate type.
             */
            public static class AerobicShareBean implements Serializable {

                private String time;
                private String title;
                private String url;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Richer entry with a percentage, a disease name and share fields besides title and
             * url.
             */
            public static class DiseaseBean implements Serializable {

                /**
                 * A String, so a value such as "35%" or "35" is kept exactly as given; no numeric
                 * range is enforced.
                 */
                private String percentage;
                /**
                 * Shares its name with the enclosing TotalHealthBean.disease field:
                 * totalHealth.getDisease() returns this bean, while getDisease() on this bean
                 * returns a String.
                 */
                private String disease;
                private String shareInfo;
                private String shareTitle;
                private String title;
                private String url;
                private String shareIcon;

                public String getPercentage() {
                    return percentage;
                }

                public void setPercentage(String percentage) {
                    this.percentage = percentage;
                }

                public String getDisease() {
                    return disease;
                }

                public void setDisease(String disease) {
                    this.disease = disease;
                }

                public String getShareInfo() {
                    return shareInfo;
                }

                public void setShareInfo(String shareInfo) {
                    this.shareInfo = shareInfo;
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public void setShareTitle(String shareTitle) {
                    this.shareTitle = shareTitle;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getShareIcon() {
                    return shareIcon;
                }

                public void setShareIcon(String shareIcon) {
                    this.shareIcon = shareIcon;
                }
            }

            /**
             * Like DiseaseBean but with organ in place of disease and two added int fields.
             */
            public static class CancerProBean implements Serializable {

                private String percentage;
                private String organ;
                private String shareInfo;
                private String shareTitle;
                private String title;
                private String url;
                private String shareIcon;
                /**
                 * isTumour and cancerState are ints with no range check; both read 0 when unset.
                 */
                private int isTumour;
                private int cancerState;

                public String getPercentage() {
                    return percentage;
                }

                public void setPercentage(String percentage) {
                    this.percentage = percentage;
                }

                public String getOrgan() {
                    return organ;
                }

                public void setOrgan(String organ) {
                    this.organ = organ;
                }

                public String getShareInfo() {
                    return shareInfo;
                }

                public void setShareInfo(String shareInfo) {
                    this.shareInfo = shareInfo;
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public void setShareTitle(String shareTitle) {
                    this.shareTitle = shareTitle;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getShareIcon() {
                    return shareIcon;
                }

                public void setShareIcon(String shareIcon) {
                    this.shareIcon = shareIcon;
                }

                public int getIsTumour() {
                    return isTumour;
                }

                public void setIsTumour(int isTumour) {
                    this.isTumour = isTumour;
                }

                public int getCancerState() {
                    return cancerState;
                }

                public void setCancerState(int cancerState) {
                    this.cancerState = cancerState;
                }
            }

            /**
             * Held by TotalHealthBean.organSleepingAnswer; title and url may each be null.
             */
            public static class OrganSleepingAnswerBean implements Serializable {
                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Held by TotalHealthBean.stressView with the same two-String shape.
             */
            public static class StressViewBean implements Serializable {
                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Service settings as int flags plus start and end time Strings per service. No method
         * here checks that a flag agrees with its window or that a start precedes its end, so
         * callers must do both.
         */
        public static class WearServiceBean implements Serializable {

            /**
             * Every start and end time in this class is a raw String; comparing two of them
             * requires parsing by the caller.
             */
            private String bpStartTime;
            /**
             * The isX fields are ints, not booleans, so any value can be stored; unset reads as 0.
             */
            private int isHealthAnalysisHistory;
            private int isXnAlarm;
            private String boEndTime;
            private String tcpdStartTime;
            private String cancerStartTime;
            private int isTcpd;
            /**
             * An int id, defaulting to 0 when never set.
             */
            private int id;
            private String cancerEndTime;
            private int isBreathe;
            private int isOrganRemind;
            private String boStartTime;
            /**
             * A String, kept apart from the wearUserId fields of HealthVoBean and
             * HealthWearUserBean.
             */
            private String wearUserId;
            private int isPregnant;
            private int isCancer;
            private String organRemindEndTime;
            private int isBo;
            private String bpEndTime;
            private String pregnantEndTime;
            private String diseasePredictionStartTime;
            private int isDiseasePrediction;
            private String diseasePredictionEndTime;
            private int isUrinalysis;
            private String pregnantStartTime;
            private String organRemindStartTime;
            private String tcpdEndTime;
            /**
             * Independent of HealthVoBean.whetherVip and HealthWearUserBean.vip.
             */
            private int isVip;
            private int isBp;

            public String getBpStartTime() {
                return bpStartTime;
            }

            public void setBpStartTime(String bpStartTime) {
                this.bpStartTime = bpStartTime;
            }

            /**
             * The getter name "getIsHealthAnalysisHistory" gives the JavaBeans property
             * "isHealthAnalysisHistory", the same as the field.
             */
            public int getIsHealthAnalysisHistory() {
                return isHealthAnalysisHistory;
            }

            public void setIsHealthAnalysisHistory(int isHealthAnalysisHistory) {
                this.isHealthAnalysisHistory = isHealthAnalysisHistory;
            }

            public int getIsXnAlarm() {
                return isXnAlarm;
            }

            public void setIsXnAlarm(int isXnAlarm) {
                this.isXnAlarm = isXnAlarm;
            }

            public String getBoEndTime() {
                return boEndTime;
            }

            public void setBoEndTime(String boEndTime) {
                this.boEndTime = boEndTime;
            }

            public String getTcpdStartTime() {
                return tcpdStartTime;
            }

            public void setTcpdStartTime(String tcpdStartTime) {
                this.tcpdStartTime = tcpdStartTime;
            }

            public String getCancerStartTime() {
                return cancerStartTime;
            }

            public void setCancerStartTime(String cancerStartTime) {
                this.cancerStartTime = cancerStartTime;
            }

            public int getIsTcpd() {
                return isTcpd;
            }

            public void setIsTcpd(int isTcpd) {
                this.isTcpd = isTcpd;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCancerEndTime() {
                return cancerEndTime;
            }

            public void setCancerEndTime(String cancerEndTime) {
                this.cancerEndTime = cancerEndTime;
            }

            public int getIsBreathe() {
                return isBreathe;
            }

            public void setIsBreathe(int isBreathe) {
                this.isBreathe = isBreathe;
            }

            public int getIsOrganRemind() {
                return isOrganRemind;
            }

            public void setIsOrganRemind(int isOrganRemind) {
                this.isOrganRemind = isOrganRemind;
            }

            public String getBoStartTime() {
                return boStartTime;
            }

            public void setBoStartTime(String boStartTime) {
                this.boStartTime = boStartTime;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public int getIsPregnant() {
                return isPregnant;
            }

            public void setIsPregnant(int isPregnant) {
                this.isPregnant = isPregnant;
            }

            public int getIsCancer() {
                return isCancer;
            }

            public void setIsCancer(int isCancer) {
                this.isCancer = isCancer;
            }

            public String getOrganRemindEndTime() {
                return organRemindEndTime;
            }

            public void setOrganRemindEndTime(String organRemindEndTime) {
                this.organRemindEndTime = organRemindEndTime;
            }

            public int getIsBo() {
                return isBo;
            }

            public void setIsBo(int isBo) {
                this.isBo = isBo;
            }

            public String getBpEndTime() {
                return bpEndTime;
            }

            public void setBpEndTime(String bpEndTime) {
                this.bpEndTime = bpEndTime;
            }

            public String getPregnantEndTime() {
                return pregnantEndTime;
            }

            public void setPregnantEndTime(String pregnantEndTime) {
                this.pregnantEndTime = pregnantEndTime;
            }

            public String getDiseasePredictionStartTime() {
                return diseasePredictionStartTime;
            }

            public void setDiseasePredictionStartTime(String diseasePredictionStartTime) {
                this.diseasePredictionStartTime = diseasePredictionStartTime;
            }

            public int getIsDiseasePrediction() {
                return isDiseasePrediction;
            }

            public void setIsDiseasePrediction(int isDiseasePrediction) {
                this.isDiseasePrediction = isDiseasePrediction;
            }

            public String getDiseasePredictionEndTime() {
                return diseasePredictionEndTime;
            }

            public void setDiseasePredictionEndTime(String diseasePredictionEndTime) {
                this.diseasePredictionEndTime = diseasePredictionEndTime;
            }

            public int getIsUrinalysis() {
                return isUrinalysis;
            }

            public void setIsUrinalysis(int isUrinalysis) {
                this.isUrinalysis = isUrinalysis;
            }

            public String getPregnantStartTime() {
                return pregnantStartTime;
            }

            public void setPregnantStartTime(String pregnantStartTime) {
                this.pregnantStartTime = pregnantStartTime;
            }

            public String getOrganRemindStartTime() {
                return organRemindStartTime;
            }

            public void setOrganRemindStartTime(String organRemindStartTime) {
                this.organRemindStartTime = organRemindStartTime;
            }

            public String getTcpdEndTime() {
                return tcpdEndTime;
            }

            public void setTcpdEndTime(String tcpdEndTime) {
                this.tcpdEndTime = tcpdEndTime;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getIsBp() {
                return isBp;
            }

            public void setIsBp(int isBp) {
                this.isBp = isBp;
            }
        }

        /**
         * Profile values of one wearer plus share fields; every value is stored as given, and none
         * is computed from another.
         */
        public static class HealthWearUserBean implements Serializable{

            /**
             * weight and stature are ints, so fractional values must be rounded by the caller
             * before they are set.
             */
            private int weight;
            private int stature;
            /**
             * Accessor names use this exact spelling, so the field and its getter and setter must
             * be renamed together.
             */
            private int attemtonLevel;
            private String warningTime;
            private String username;
            /**
             * Held as text apart from age; changing birthday does not update age, and the reverse
             * is also true.
             */
            private String birthday;
            /**
             * An int with no range check; unset reads as 0.
             */
            private int gender;
            private String medicalHistory;
            private int vip;
            /**
             * An int count with no bound; unset reads as 0.
             */
            private int alarmCount;
            /**
             * A raw String like the other time values; no expiry check is made here.
             */
            private String useDueTime;
            private String healthDetailUrl;
            private int isInsurance;
            /**
             * A String here but an int in HealthVoBean, so moving the value between them needs
             * conversion.
             */
            private String nickNameId;
            private String nickName;
            private int age;
            private String wearUserId;
            /**
             * The share fields here use the same names as those in TemperatureVoBean, DiseaseBean
             * and CancerProBean but belong to this class alone.
             */
            private String shareInfo;
            private String shareIcon;
            private String shareTitle;

            public String getShareInfo() {
                return shareInfo;
            }

            public void setShareInfo(String shareInfo) {
                this.shareInfo = shareInfo;
            }

            public String getShareIcon() {
                return shareIcon;
            }

            public void setShareIcon(String shareIcon) {
                this.shareIcon = shareIcon;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getStature() {
                return stature;
            }

            public void setStature(int stature) {
                this.stature = stature;
            }

            public int getAttemtonLevel() {
                return attemtonLevel;
            }

            public void setAttemtonLevel(int attemtonLevel) {
                this.attemtonLevel = attemtonLevel;
            }

            public String getWarningTime() {
                return warningTime;
            }

            public void setWarningTime(String warningTime) {
                this.warningTime = warningTime;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getMedicalHistory() {
                return medicalHistory;
            }

            public void setMedicalHistory(String medicalHistory) {
                this.medicalHistory = medicalHistory;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public int getAlarmCount() {
                return alarmCount;
            }

            public void setAlarmCount(int alarmCount) {
                this.alarmCount = alarmCount;
            }

            public String getUseDueTime() {
                return useDueTime;
            }

            public void setUseDueTime(String useDueTime) {
                this.useDueTime = useDueTime;
            }

            public String getHealthDetailUrl() {
                return healthDetailUrl;
            }

            public void setHealthDetailUrl(String healthDetailUrl) {
                this.healthDetailUrl = healthDetailUrl;
            }

            public int getIsInsurance() {
                return isInsurance;
            }

            public void setIsInsurance(int isInsurance) {
                this.isInsurance = isInsurance;
            }

            public String getNickNameId() {
                return nickNameId;
            }

            public void setNickNameId(String nickNameId) {
                this.nickNameId = nickNameId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }
        }

        /**
         * Element type of DataBean.pregnantPageEnum; each entry holds three Strings.
         */
        public static class PregnantPageEnumBean implements Serializable {

            /**
             * Nothing checks bizType for uniqueness across the list, so duplicate entries are kept
             * as given.
             */
            private String bizType;
            private String name;
            /**
             * Stored as given; nothing in these classes joins it with pregnantReqPrefix or any
             * other prefix.
             */
            private String router;

            public String getBizType() {
                return bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRouter() {
                return router;
            }

            public void setRouter(String router) {
                this.router = router;
            }
        }

        /**
         * Element type of DataBean.pregnantReportEnum; same fields as PregnantPageEnumBean but a
         * separate type.
         */
        public static class PregnantReportEnumBean implements Serializable {
            private String bizType;
            private String name;
            private String router;

            public String getBizType() {
                return bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns null when never set; callers building a target from it must check first.
             */
            public String getRouter() {
                return router;
            }

            public void setRouter(String router) {
                this.router = router;
            }
        }
    }
}
