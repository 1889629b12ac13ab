/*
 * Models one page of the doctor's message list: code, message and a DataBean with an unread count
 * and pageInfo. pageInfo holds the entries of the page plus hasNextPage, which tells a caller
 * whether another page exists. Below the top-level code and message only getters exist, so page
 * content cannot be changed from outside the classes except through deserialization or reflection.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 医生消息列表（分页）
 */
public class MessageListCallbackBean implements Serializable {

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
         * Int count that reads 0 when unset, the same value as when nothing is unread.
         */
        private int oneUnread;
        private PageInfoBean pageInfo;

        public int getOneUnread() {
            return oneUnread;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public static class PageInfoBean implements Serializable {
            private List<ListBean> list;
            /**
             * Defaults to false when absent, so a missing flag reads as the last page.
             */
            private boolean hasNextPage;

            public List<ListBean> getList() {
                return list;
            }

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            /**
             * One message. isRead and locked are ints, not booleans, so they are compared as
             * numbers, and both read 0 when unset. messageId and managerId are ints as well.
             */
            public static class ListBean implements Serializable {
                private int messageId;
                private int managerId;
                private String title;
                private String content;
                private int type;
                private int icon;
                private int isRead;
                private int locked;
                private String gmtCreate;

                public int getMessageId() {
                    return messageId;
                }

                public int getManagerId() {
                    return managerId;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public int getType() {
                    return type;
                }

                public int getIcon() {
                    return icon;
                }

                public int getIsRead() {
                    return isRead;
                }

                public int getLocked() {
                    return locked;
                }

                public String getGmtCreate() {
                    return gmtCreate;
                }
            }
        }
    }
}
