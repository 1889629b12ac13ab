/*
 * Holds an imaging-report recognition result: a code, a message and a data object with a record
 * id, an image URL and the recognised report content. The content in ResponseDataBean is a flat
 * set of strings: hospital, check type, number, category, device, two title-and-body pairs, and a
 * date and a time. Each of these has its own setter, so the content can be edited after it is
 * filled. Unlike ElectronicIdentifySuccessBean, it has no item list and no drop-down list.
 */
package solrato.mvp_entitybean.electronic;

import java.io.Serializable;

/**
 * 影像报告识别结果
 */
public class ImageReportBean implements Serializable {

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

    /**
     * Has getters only, so erecordId, imgUrl and responseData cannot be changed through this class
     * once filled. getData returns null if no data object was written.
     */
    public static class DataBean implements Serializable {
        private String erecordId;
        private String imgUrl;
        private ResponseDataBean responseData;

        public String getErecordId() {
            return erecordId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public ResponseDataBean getResponseData() {
            return responseData;
        }

        public static class ResponseDataBean implements Serializable {
            private String hospital;
            private String checkType;
            private String checkNum;
            private String checkCategory;
            private String checkDevice;
            /**
             * Paired with checkInfo: the title and the body are separate strings, so setting one
             * leaves the other as it was.
             */
            private String checkInfoTitle;
            private String checkInfo;
            /**
             * Same split as checkInfoTitle and checkInfo, with a heading string and a text string
             * kept apart.
             */
            private String checkHintsTitle;
            private String checkHints;
            /**
             * Date and time are stored as separate unparsed strings; no format is checked here.
             */
            private String checkDate;
            private String checkTime;

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getCheckType() {
                return checkType;
            }

            public void setCheckType(String checkType) {
                this.checkType = checkType;
            }

            public String getCheckNum() {
                return checkNum;
            }

            public void setCheckNum(String checkNum) {
                this.checkNum = checkNum;
            }

            public String getCheckCategory() {
                return checkCategory;
            }

            public void setCheckCategory(String checkCategory) {
                this.checkCategory = checkCategory;
            }

            public String getCheckDevice() {
                return checkDevice;
            }

            public void setCheckDevice(String checkDevice) {
                this.checkDevice = checkDevice;
            }

            public String getCheckInfoTitle() {
                return checkInfoTitle;
            }

            public void setCheckInfoTitle(String checkInfoTitle) {
                this.checkInfoTitle = checkInfoTitle;
            }

            public String getCheckInfo() {
                return checkInfo;
            }

            public void setCheckInfo(String checkInfo) {
                this.checkInfo = checkInfo;
            }

            public String getCheckHintsTitle() {
                return checkHintsTitle;
            }

            public void setCheckHintsTitle(String checkHintsTitle) {
                this.checkHintsTitle = checkHintsTitle;
            }

            public String getCheckHints() {
                return checkHints;
            }

            public void setCheckHints(String checkHints) {
                this.checkHints = checkHints;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public void setCheckDate(String checkDate) {
                this.checkDate = checkDate;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }
        }
    }
}
