/*
 * Holds a code, a message and a list of entries, each a name string and a content string. Every
 * level has setters, so a result can be built or changed in code. Entries keep the list's order,
 * and duplicates are never filtered.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * 其他药方/膳食检索结果：每条是名称与内容
 */
public class OtherPrescriptionCallBackBean implements Serializable {
    private int code;
    private String message;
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
        private String name;
        /**
         * Stored as one string; any structure inside it is left to the reader.
         */
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
