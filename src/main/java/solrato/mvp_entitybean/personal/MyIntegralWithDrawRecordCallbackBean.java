/*
 * Holds the result of a credit withdrawal-record call in three levels: the outer envelope with
 * code, message and String timestamp, a DataBean with a URL string and a list of records, and a
 * DrawMoneyLitBean for each record. Each level only stores and returns fields, so list order and
 * contents are whatever the caller set. All three classes implement Serializable, so the whole
 * tree can be serialized as long as the list placed in DataBean is itself serializable.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 我的积分提净提现记录Bean
 */

public class MyIntegralWithDrawRecordCallbackBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;
    private String timestamp;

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

    public static class DataBean implements Serializable {

        private String applyDrawMoneyUrl;
        /**
         * Holds the records by reference; it may be null or empty, and getDrawMoneyLit returns
         * that same list, so callers must handle both cases before iterating.
         */
        private List<DrawMoneyLitBean> drawMoneyLit;

        public void setApplyDrawMoneyUrl(String applyDrawMoneyUrl) {
            this.applyDrawMoneyUrl = applyDrawMoneyUrl;
        }

        /**
         * Stores the list without copying, so later changes to the caller's list show through this
         * bean.
         */
        public void setDrawMoneyLit(List<DrawMoneyLitBean> drawMoneyLit) {
            this.drawMoneyLit = drawMoneyLit;
        }

        public String getApplyDrawMoneyUrl() {
            return applyDrawMoneyUrl;
        }

        public List<DrawMoneyLitBean> getDrawMoneyLit() {
            return drawMoneyLit;
        }

        /**
         * One withdrawal record. The amount-like fields applyIntegral, conversionMoney and
         * serviceCharge are ints and rate is a double; they are stored as given, and nothing here
         * derives one from the others.
         */
        public static class DrawMoneyLitBean implements Serializable {

            /**
             * refuseReason, collectionUserId, checkUserId, gmtCheck and userId are typed Object,
             * so any value fits and readers must test the runtime type, and null, before using
             * them.
             */
            private Object refuseReason;
            private String collectionNickName;
            private Object collectionUserId;
            private int conversionMoney;
            /**
             * status and collectionType are plain ints; every int is accepted, and 0 is both the
             * default and a possible stored value.
             */
            private int status;
            private int serviceCharge;
            private double rate;
            private Object checkUserId;
            /**
             * gmtCreate is a raw String with no date parsing, while gmtCheck, the other time
             * field, is an Object.
             */
            private String gmtCreate;
            private int collectionType;
            private Object gmtCheck;
            private Object userId;
            private int applyIntegral;
            /**
             * The record id is a String, not a number, so ids compare with equals rather than ==.
             */
            private String id;
            private int userType;

            public void setRefuseReason(Object refuseReason) {
                this.refuseReason = refuseReason;
            }

            public void setCollectionNickName(String collectionNickName) {
                this.collectionNickName = collectionNickName;
            }

            public void setCollectionUserId(Object collectionUserId) {
                this.collectionUserId = collectionUserId;
            }

            public void setConversionMoney(int conversionMoney) {
                this.conversionMoney = conversionMoney;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setServiceCharge(int serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setCheckUserId(Object checkUserId) {
                this.checkUserId = checkUserId;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setCollectionType(int collectionType) {
                this.collectionType = collectionType;
            }

            public void setGmtCheck(Object gmtCheck) {
                this.gmtCheck = gmtCheck;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setApplyIntegral(int applyIntegral) {
                this.applyIntegral = applyIntegral;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public Object getRefuseReason() {
                return refuseReason;
            }

            public String getCollectionNickName() {
                return collectionNickName;
            }

            public Object getCollectionUserId() {
                return collectionUserId;
            }

            public int getConversionMoney() {
                return conversionMoney;
            }

            public int getStatus() {
                return status;
            }

            public int getServiceCharge() {
                return serviceCharge;
            }

            public double getRate() {
                return rate;
            }

            public Object getCheckUserId() {
                return checkUserId;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public int getCollectionType() {
                return collectionType;
            }

            public Object getGmtCheck() {
                return gmtCheck;
            }

            public Object getUserId() {
                return userId;
            }

            public int getApplyIntegral() {
                return applyIntegral;
            }

            public String getId() {
                return id;
            }

            public int getUserType() {
                return userType;
            }
        }
    }
}
