/*
 * Holds the result of a message-detail call: an outer code, message, untyped status and String
 * timestamp around a DataBean of sharing fields, namely title, info, icon, URL, two int flags and
 * an untyped remark. Both classes only store and return fields, so nothing here decides whether
 * sharing is shown.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 消息详情的Bean类
 */

public class NewsDetailCallbackBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;
    /**
     * Typed Object, so any value fits; readers check its type, and null, before use.
     */
    private Object status;
    private String timestamp;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Object getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public static class DataBean implements Serializable {

        private String shareTitle;
        private String shareInfo;
        private String shareIcon;
        /**
         * isShare and shareShow are separate ints with no link between them; the getters return
         * them as stored, and an unset flag reads 0.
         */
        private int isShare;
        private int shareShow;
        private String shareUrl;
        /**
         * Object-typed, so its value may be a string, a number or null, depending on what was set.
         */
        private Object remark;

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareInfo(String shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        /**
         * Named setIsShare because the field begins with is; it pairs with getIsShare.
         */
        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public void setShareShow(int shareShow) {
            this.shareShow = shareShow;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public int getIsShare() {
            return isShare;
        }

        public int getShareShow() {
            return shareShow;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public Object getRemark() {
            return remark;
        }
    }
}
