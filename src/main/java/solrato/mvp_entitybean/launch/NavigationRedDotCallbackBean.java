/*
 * Holds a code, a message and one data object of int counters and flags for unread messages,
 * follow requests and left messages. Flags and counts are separate fields, so a flag of 1 and a
 * count of 0 can arrive together; nothing here derives one from the other.
 */
package solrato.mvp_entitybean.launch;

import java.io.Serializable;

/**
 * 底部导航栏小红点
 */
public class NavigationRedDotCallbackBean implements Serializable {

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
        private int messageRedDot;//1：消息有未读
        private int unReadCount;//未读消息数
        private int applyRedDot;//1：有关注申请
        /**
         * Paired with applyRedDot but kept separate, and it defaults to 0 when never filled.
         */
        private int applyCount;
        private int leaveMessageRedDot;//1：留言有未读

        public int getMessageRedDot() {
            return messageRedDot;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public int getApplyRedDot() {
            return applyRedDot;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public int getLeaveMessageRedDot() {
            return leaveMessageRedDot;
        }
    }
}
