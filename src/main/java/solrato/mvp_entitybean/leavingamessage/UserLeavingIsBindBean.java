/*
 * Wraps a response whose only payload is the bindState flag, read as getData().getBindState(). An
 * unset bindState stays 0, which is not the bound value 1.
 */
package solrato.mvp_entitybean.leavingamessage;

import java.io.Serializable;

/**
 * 用户是否绑定中
 */
public class UserLeavingIsBindBean implements Serializable {
    private int code;
    private String message;
    /**
     * Null when absent, so check it before calling getBindState.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int bindState; // 1绑定中

        public int getBindState() {
            return bindState;
        }

        public void setBindState(int bindState) {
            this.bindState = bindState;
        }
    }
}
