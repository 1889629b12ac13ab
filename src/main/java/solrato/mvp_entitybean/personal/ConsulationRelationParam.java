/*
 * Holds the user relation behind a message: code, message and a DataBean with managerId as an int
 * and wearUserId and appUserId as strings. data and the DataBean fields have no setters, so their
 * values come only from deserialization or reflection. An absent managerId reads 0, and absent ids
 * read null.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 留言消息对应的用户关系（跳转留言列表用）
 */
public class ConsulationRelationParam implements Serializable {

    private int code;
    private String message;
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

    public static class DataBean implements Serializable {
        private int managerId;
        private String wearUserId;
        private String appUserId;

        public int getManagerId() {
            return managerId;
        }

        public String getWearUserId() {
            return wearUserId;
        }

        public String getAppUserId() {
            return appUserId;
        }
    }
}
