/*
 * A reply with no payload: an int code, message text and a timestamp kept as a String. The
 * timestamp's format is whatever the sender wrote, since nothing here parses it. Unset fields read
 * 0 or null.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 无数据返回（只有状态码和提示）
 */
public class NoDataBean implements Serializable {
    private int code;
    private String message;
    private String timestamp;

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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
