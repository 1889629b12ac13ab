/*
 * Holds a code, a msg string and a data object whose resultItem list gives each user id with an
 * account status string. ResultItemBean is declared beside DataBean rather than inside it, and
 * neither has setters, so their fields are filled only by code that writes private fields
 * directly.
 */
package solrato.mvp_entitybean.launch;

import java.io.Serializable;
import java.util.List;

/**
 * 查询用户是否已注册IM账号
 */
public class CheckAccountCallBackBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ResultItemBean> resultItem;

        public List<ResultItemBean> getResultItem() {
            return resultItem;
        }
    }

    public static class ResultItemBean implements Serializable {
        private String userId;
        /**
         * A plain string, so any check against it depends on exact spelling and case.
         */
        private String accountStatus;//Imported：已注册IM账号

        public String getUserId() {
            return userId;
        }

        public String getAccountStatus() {
            return accountStatus;
        }
    }
}
