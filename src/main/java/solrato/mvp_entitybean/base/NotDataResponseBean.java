/*
 * A payloadless reply like NotDataBean, but its text is under message rather than msg, so the two
 * classes can't stand in for each other.
 */
package solrato.mvp_entitybean.base;

import java.io.Serializable;

/**
 * 无数据返回
 */
public class NotDataResponseBean implements Serializable {

    private int code;
    private String message;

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
}
