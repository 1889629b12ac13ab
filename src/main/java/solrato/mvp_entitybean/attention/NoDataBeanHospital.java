/*
 * Holds only an int code and a msg string. msg stays null until setMsg is called, and code reads 0
 * until it is set.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 医院相关的无数据返回（提示字段为msg）
 */
public class NoDataBeanHospital implements Serializable {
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
