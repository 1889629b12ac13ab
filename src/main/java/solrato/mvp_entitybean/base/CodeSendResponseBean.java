/*
 * Holds a reply made of an int code, a message, a timestamp, a status of any type and a ResultData
 * payload carrying one success flag. Each value is read and written through a plain getter and
 * setter with no checks.
 */
package solrato.mvp_entitybean.base;

import java.io.Serializable;

/**
 * Description:获取验证码
 */
public class CodeSendResponseBean implements Serializable {

    private int code;
    private ResultData data;
    private String message;
    /**
     * Typed as Object, so any value can be stored here, and callers must test its runtime type
     * before casting.
     */
    private Object status;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public ResultData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Object getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class ResultData {

        /**
         * Defaults to false, so a value never set reads the same as an explicit false.
         */
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
