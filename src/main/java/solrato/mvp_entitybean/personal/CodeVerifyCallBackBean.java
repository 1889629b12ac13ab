/*
 * Holds a code-verification result: a code, a message, a String timestamp, an untyped status and a
 * data payload. The nested CodeVerifyData declares no fields, so a data object tells a reader
 * nothing beyond whether it is present.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

public class CodeVerifyCallBackBean implements Serializable {

    private String timestamp;
    private int code;
    private String message;
    private CodeVerifyCallBackBean.CodeVerifyData data;
    /**
     * Typed as Object, so any value can be stored; readers must check its runtime type, and null,
     * before using it.
     */
    private Object status;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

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

    public CodeVerifyData getData() {
        return data;
    }

    public void setData(CodeVerifyData data) {
        this.data = data;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public static class CodeVerifyData {
    }
}
