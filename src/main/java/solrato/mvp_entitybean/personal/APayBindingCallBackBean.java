/*
 * Wraps a response whose payload is one authInfo string, reached as getData().getAuthInfo(). Every
 * field has a setter, data is null until set, and the string passes through unchanged.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 支付宝授权信息
 */
public class APayBindingCallBackBean implements Serializable {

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
         * Opaque to this class: it is held and returned exactly as set, with no parsing or checks.
         */
        private String authInfo;

        public String getAuthInfo() {
            return authInfo;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }
    }
}
