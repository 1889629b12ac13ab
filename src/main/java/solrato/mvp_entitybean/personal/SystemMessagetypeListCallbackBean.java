/*
 * Holds the top-level message summary response: a status code and message, then a data block with
 * an unread total, a list of system message types and a list of user conversations. Every field of
 * the nested types is read-only here, so it keeps whatever value it was filled with. Each of the
 * two lists lines up with one half of SystemMessageMergeBean's fields.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 一级消息：各类系统消息的汇总与未读数
 */
public class SystemMessagetypeListCallbackBean implements Serializable {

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
        /**
         * An int total kept beside the two lists; nothing here derives it from the entries'
         * msgCount values.
         */
        private int unReadCount;
        /**
         * Either list stays null when it was never filled, and each getter returns the stored list
         * itself.
         */
        private List<SysMessageBean> sysMessage;
        private List<UserMessageBean> userMessage;

        public int getUnReadCount() {
            return unReadCount;
        }

        public List<SysMessageBean> getSysMessage() {
            return sysMessage;
        }

        public List<UserMessageBean> getUserMessage() {
            return userMessage;
        }

        /**
         * Its six fields share names and types with SystemMessageMergeBean's setters, so each
         * entry can be copied across one setter per field.
         */
        public static class SysMessageBean implements Serializable {
            private int msgTypeId;
            private String msgTypeName;
            private String msgContent;
            private int msgCount;
            private String msgRecentTime;
            private int messageSource;

            public int getMsgTypeId() {
                return msgTypeId;
            }

            public String getMsgTypeName() {
                return msgTypeName;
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

            public int getMessageSource() {
                return messageSource;
            }
        }

        /**
         * Unlike SysMessageBean, it has userName but no type id or type name, and its ids, avatar
         * and sex match SystemMessageMergeBean's getter-only fields.
         */
        public static class UserMessageBean implements Serializable {
            private String wearUserId;
            private String appUserId;
            private String userName;
            private String headImg;
            private int sex;
            private String msgContent;
            private int msgCount;
            private String msgRecentTime;

            public String getWearUserId() {
                return wearUserId;
            }

            public String getAppUserId() {
                return appUserId;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getSex() {
                return sex;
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
        }
    }
}
