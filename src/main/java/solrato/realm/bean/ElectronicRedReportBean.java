/*
 * Holds a response with a status code, a message and a data block carrying two status strings;
 * data and both statuses have getters only, so they keep the values they were filled with.
 */
package solrato.realm.bean;

import java.io.Serializable;

/**
 * 电子档案红点：化验单、影像报告的状态
 */
public class ElectronicRedReportBean implements Serializable {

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
         * Held as strings, and no set of allowed values is enforced here.
         */
        private String electronicReportStatus;
        private String videoReportStatus;

        public String getElectronicReportStatus() {
            return electronicReportStatus;
        }

        public String getVideoReportStatus() {
            return videoReportStatus;
        }
    }
}
