/*
 * Holds a fetched payment-account profile: code, message and a DataBean with user id and nickname
 * strings. It mirrors APayBindingUserInfoCallbackBean field for field, but as a separate class, so
 * a change to one is not reflected in the other.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 获取支付宝用户信息
 */
public class APayGetUserinfoCallbackBean implements Serializable {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Either string may be null when unset, and nothing here checks them.
         */
        private String aliUserId;
        private String aliNickName;

        public String getAliUserId() {
            return aliUserId;
        }

        public void setAliUserId(String aliUserId) {
            this.aliUserId = aliUserId;
        }

        public String getAliNickName() {
            return aliNickName;
        }

        public void setAliNickName(String aliNickName) {
            this.aliNickName = aliNickName;
        }
    }
}
