/*
 * Holds a code, a msg string and one data object with the IM user id, its signature and the app
 * id. The data fields have getters only, so a caller reads them together after the object is
 * filled and cannot change them here.
 */
package solrato.mvp_entitybean.launch;

import java.io.Serializable;

/**
 * 腾讯IM用户签名
 */
public class UserSignCallbackBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String userId;//IM账号
        private String userSig;//IM签名
        /**
         * Held as an int, so it defaults to 0 when missing and cannot hold a value above
         * Integer.MAX_VALUE.
         */
        private int sdkAppId;//IM应用ID

        public String getUserId() {
            return userId;
        }

        public String getUserSig() {
            return userSig;
        }

        public int getSdkAppId() {
            return sdkAppId;
        }
    }
}
