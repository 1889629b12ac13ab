/*
 * Models the list of message threads: a code and message around a DataBean holding an int count of
 * unhandled threads and the thread entries. The entries reuse the session-list element type from
 * the inquiry package rather than a type of their own, so any change to that type also changes
 * what this list holds. A missing count reads 0.
 */
package solrato.mvp_entitybean.leavingamessage;

import java.io.Serializable;
import java.util.List;
import solrato.mvp_entitybean.inquiry.ConsultationListCallbackBean;

/**
 * 留言会话列表
 */
public class UserMessageListBean implements Serializable {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int userUndoCount; // 未处理数
        /**
         * Null until set, which is a different case from an empty list. Callers iterating it need
         * a null check.
         */
        private List<ConsultationListCallbackBean.DataBean.UserSessionListBean> userSessionList;

        public int getUserUndoCount() {
            return userUndoCount;
        }

        public void setUserUndoCount(int userUndoCount) {
            this.userUndoCount = userUndoCount;
        }

        public List<ConsultationListCallbackBean.DataBean.UserSessionListBean> getUserSessionList() {
            return userSessionList;
        }

        public void setUserSessionList(List<ConsultationListCallbackBean.DataBean.UserSessionListBean> userSessionList) {
            this.userSessionList = userSessionList;
        }
    }
}
