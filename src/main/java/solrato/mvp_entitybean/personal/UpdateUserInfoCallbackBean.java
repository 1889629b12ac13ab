/*
 * Carries the status code and text returned after a user-info update; the text field is named msg,
 * so it is read with getMsg.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 修改用户信息返回
 */
public class UpdateUserInfoCallbackBean implements Serializable {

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
