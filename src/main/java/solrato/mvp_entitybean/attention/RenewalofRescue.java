/*
 * Holds a rescue status update reply, where data carries the new state as an int. When absent it
 * reads 0, which is neither listed state, so 0 can be treated as no state.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 救助状态更新返回（data：2中断，3救助完成）
 */
public class RenewalofRescue implements Serializable {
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
