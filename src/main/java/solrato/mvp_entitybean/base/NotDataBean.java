/*
 * A reply with no payload: an int code and a msg string. code reads 0 and msg reads null until
 * they are set.
 */
package solrato.mvp_entitybean.base;

import java.io.Serializable;

/**
 * 无数据返回
 */
public class NotDataBean implements Serializable {

    private int code;
    private String msg;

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
}
