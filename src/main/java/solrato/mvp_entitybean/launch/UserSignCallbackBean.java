package solrato.mvp_entitybean.launch;

import java.io.Serializable;

/**
 * 腾讯IM用户签名（data 为 userSig）
 */
public class UserSignCallbackBean implements Serializable {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
