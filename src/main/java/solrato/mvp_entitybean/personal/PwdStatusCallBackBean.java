/*
 * Outer fields report on the call itself while DataDTO holds the boolean verdict, so a caller
 * reads getData().isValidResult() only after confirming getData() is not null.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * @describe(描述)： 验证支付密码是否正确接口返回值
 */

public class PwdStatusCallBackBean implements Serializable {

    private int code;
    private DataDTO data;
    private String message;
    private Object status;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataDTO implements Serializable {

        /**
         * Primitive boolean, so an absent value reads as false, which is the same as a failed
         * check; a caller cannot tell the two apart from this field alone.
         */
        private boolean validResult;

        public boolean isValidResult() {
            return validResult;
        }

        public void setValidResult(boolean validResult) {
            this.validResult = validResult;
        }
    }
}
