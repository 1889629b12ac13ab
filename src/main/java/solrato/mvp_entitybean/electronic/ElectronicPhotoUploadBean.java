/*
 * Holds a code, a message and a data object with one url string. Neither the data object nor its
 * url has a setter, so both read back as null unless filled by code that writes private fields
 * directly.
 */
package solrato.mvp_entitybean.electronic;

import java.io.Serializable;

/**
 * 化验单图片上传返回
 */
public class ElectronicPhotoUploadBean implements Serializable {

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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
