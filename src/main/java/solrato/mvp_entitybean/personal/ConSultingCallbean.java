/*
 * Carries the result of a consulting-settings call: an outer envelope of code, message and String
 * timestamp wrapping one DataBean with open, exist and fee fields for consultation and inquiry.
 * Setters and getters only store and return fields; nothing is derived or checked, so the object
 * reflects exactly what was last set.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 咨询的Bean
 */

public class ConSultingCallbean implements Serializable {

    private int code;
    /**
     * Null until setData is called, so callers reading consultation fields must null-check
     * getData() first.
     */
    private DataBean data;
    private String message;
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

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Holds an open flag and an exist flag for each of consult and inquiry, stored as ints with no
     * link between them, so an open flag can be set while its exist flag reads 0; every unset int
     * reads 0.
     */
    public static class DataBean implements Serializable {

        private int consultOpen;
        private int consultExsit;
        private int id;
        private int managerId;
        private int inquiryOpen;
        /**
         * Fees are Strings here, kept verbatim with no number parsing, so a caller must parse them
         * before doing arithmetic and handle values that are null or not numeric.
         */
        private String consultFee;
        private int inquiryExsit;
        private String inquiryFee;
        private int officeCert;

        public void setConsultOpen(int consultOpen) {
            this.consultOpen = consultOpen;
        }

        public void setConsultExsit(int consultExsit) {
            this.consultExsit = consultExsit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setManagerId(int managerId) {
            this.managerId = managerId;
        }

        public void setInquiryOpen(int inquiryOpen) {
            this.inquiryOpen = inquiryOpen;
        }

        public void setConsultFee(String consultFee) {
            this.consultFee = consultFee;
        }

        public void setInquiryExsit(int inquiryExsit) {
            this.inquiryExsit = inquiryExsit;
        }

        public void setInquiryFee(String inquiryFee) {
            this.inquiryFee = inquiryFee;
        }

        public void setOfficeCert(int officeCert) {
            this.officeCert = officeCert;
        }

        public int getConsultOpen() {
            return consultOpen;
        }

        public int getConsultExsit() {
            return consultExsit;
        }

        public int getId() {
            return id;
        }

        public int getManagerId() {
            return managerId;
        }

        public int getInquiryOpen() {
            return inquiryOpen;
        }

        public String getConsultFee() {
            return consultFee;
        }

        public int getInquiryExsit() {
            return inquiryExsit;
        }

        public String getInquiryFee() {
            return inquiryFee;
        }

        public int getOfficeCert() {
            return officeCert;
        }
    }
}
