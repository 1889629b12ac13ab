/*
 * Holds a code, a message and one data object with two strings, upload and noupload. The outer
 * class has no setData and the inner class has no setters, so data and its fields are filled only
 * by code that writes private fields directly, such as reflection.
 */
package solrato.mvp_entitybean.electronic;

import java.io.Serializable;

/**
 * 提交要求用户上传的化验单类别：已上传、未上传的类别ID
 */
public class ChoiceTypeRlectron implements Serializable {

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
         * Held as one string rather than a list, so splitting it into separate IDs is left to
         * callers.
         */
        private String upload;
        private String noupload;

        public String getUpload() {
            return upload;
        }

        public String getNoupload() {
            return noupload;
        }
    }
}
