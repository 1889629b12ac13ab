package solrato.mvp_entitybean.launch;

import java.io.Serializable;

/**
 * 查询用户是否已注册IM账号（data 为是否已注册）
 */
public class CheckAccountCallBackBean implements Serializable {

    private int code;
    private String msg;
    private Boolean data;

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

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
