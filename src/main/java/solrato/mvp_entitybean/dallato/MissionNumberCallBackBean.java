/*
 * Holds a reply with a status code, a message and one int. MissionNumberModel delivers it to its
 * callback, and when a request fails it builds one locally with code -1 and the throwable's
 * message.
 */
package solrato.mvp_entitybean.dallato;

import java.io.Serializable;

/**
 * 任务数量返回
 */
public class MissionNumberCallBackBean implements Serializable {
    private int code;
    private String message;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
