/*
 * Holds a response with a status code, a message and a list of system message items of one type.
 * Each item is read-only except for its read state and a selection flag, which callers can change
 * while the list is shown.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 二级消息：某类系统消息的列表
 */
public class SystemMessageInfoListCallbackBean implements Serializable {

    private int code;
    private String message;
    /**
     * There is no setter; getData hands out this same list object, so changes made to it show
     * through, and it is null until the field is filled.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int messageId;
        private String title;
        private String content;
        private int icon;
        private String linkUrl;
        private String jumpParam;
        private String gmtCreate;
        private int isRead;
        /**
         * Per-item selected state for a list view; it starts false and nothing here ties it to
         * isRead.
         */
        private boolean selection;

        public int getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIcon() {
            return icon;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public boolean isSelection() {
            return selection;
        }

        public void setSelection(boolean selection) {
            this.selection = selection;
        }
    }
}
