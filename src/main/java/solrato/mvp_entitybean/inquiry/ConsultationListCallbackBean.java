/*
 * Holds one response for a list of consultation sessions: an envelope with a numeric code, a
 * message and a timestamp string wraps a DataBean, which carries a count and a list of per-user
 * session rows. Every class is a plain mutable holder of getters and setters with no logic, so its
 * values are only as valid as the code that fills them. Each level implements Serializable, so the
 * whole tree, list elements included, can be written as one object graph.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives the stream version from the class shape, and
 * adding, removing or retyping a field makes earlier serialized copies fail to load with
 * InvalidClassException.
 */
public class ConsultationListCallbackBean implements Serializable {

    /**
     * A primitive int, so it reads 0 until setCode is called and cannot mark an absent value;
     * data, message and timestamp stay null instead.
     */
    private int code;
    private DataBean data;
    private String message;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean implements Serializable {

        /**
         * Defaults to 0, which cannot be told apart from an explicit zero count.
         */
        private int userUndoCount;
        private List<UserSessionListBean> userSessionList;

        public int getUserUndoCount() {
            return userUndoCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes through it show up
         * in this bean; it is null until setUserSessionList runs.
         */
        public List<UserSessionListBean> getUserSessionList() {
            return userSessionList;
        }

        public void setUserUndoCount(int userUndoCount) {
            this.userUndoCount = userUndoCount;
        }

        /**
         * Stores the reference as given, with no copy or null check; serializing the bean succeeds
         * only if the list passed here is itself serializable.
         */
        public void setUserSessionList(List<UserSessionListBean> userSessionList) {
            this.userSessionList = userSessionList;
        }

        /**
         * One row per session; the ctype, managerId and sex codes below are stored exactly as set,
         * with no check against the values listed beside them.
         */
        public static class UserSessionListBean implements Serializable {
            private String appUserId;
            private String headImg;
            private String msgContent;
            private int msgCount;
            private String msgRecentTime;
            private int state;
            private String userName;
            private String wearUserId;
            private int ctype;  //会话的状态 0=待签约会话，1=待回复(最后一条是患者发的消息)，2=已成会话 (最后一条是医生发的消息)
            private int managerId;//managerId:function: 参数说明（场景类型1=待签约2=待回复3=已成会话）
            private int sex;    //0：无    1：男    2：女
            public String getAppUserId() {
                return appUserId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public int getMsgCount() {
                return msgCount;
            }

            public String getMsgRecentTime() {
                return msgRecentTime;
            }

            public int getState() {
                return state;
            }

            public String getUserName() {
                return userName;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public void setMsgCount(int msgCount) {
                this.msgCount = msgCount;
            }

            public void setMsgRecentTime(String msgRecentTime) {
                this.msgRecentTime = msgRecentTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public int getCtype() {
                return ctype;
            }

            public void setCtype(int ctype) {
                this.ctype = ctype;
            }

            public int getManagerId() {
                return managerId;
            }

            public void setManagerId(int managerId) {
                this.managerId = managerId;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }
        }
    }
}
