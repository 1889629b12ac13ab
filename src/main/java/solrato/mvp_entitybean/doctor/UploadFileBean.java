/*
 * Wraps the result of a file upload: a code, a message and a single data object with an int file
 * type and a URL string. Unlike the list beans, data is one object, so getData returns null until
 * setData is called or the field is otherwise filled.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;

/**
 * 上传文件
 */
public class UploadFileBean implements Serializable {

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

        /**
         * Stored as given; no mapping from this int to a kind of file exists in this class.
         */
        private int filetype;
        private String url;

        public int getFiletype() {
            return filetype;
        }

        public void setFiletype(int filetype) {
            this.filetype = filetype;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
