/*
 * Holds a code, a message and a data object that pairs recognised report content with a list of
 * selectable items. ResponseDataBean carries report-level strings such as hospital, category and
 * specimen, separate date and time strings, and a list of ItemsBean rows. DropDownListBean rows
 * describe choices with a name, a unit, a reference value and a display name. These three types
 * are declared at the top level of the class rather than inside DataBean, and none of them has
 * setters, so their fields are filled only by code that writes private fields directly.
 */
package solrato.mvp_entitybean.electronic;

import java.io.Serializable;
import java.util.List;

/**
 * 化验单识别的可选项目（下拉）与识别内容
 */
public class ElectronicIdentifyDropdownBean implements Serializable {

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
        private ResponseDataBean responseData;
        private List<DropDownListBean> dropDownList;

        public ResponseDataBean getResponseData() {
            return responseData;
        }

        public List<DropDownListBean> getDropDownList() {
            return dropDownList;
        }
    }

    /**
     * Dates and times are separate strings and are never parsed here, so a missing or odd format
     * passes through unchanged.
     */
    public static class ResponseDataBean implements Serializable {
        private String hospital;
        private String checkCategory;
        private String specimenSpecies;
        private String samplingDate;
        private String samplingTime;
        private String receivingDate;
        private String receivingTime;
        private String reportDate;
        private String reportTime;
        private String remark;
        private List<ItemsBean> items;

        public String getHospital() {
            return hospital;
        }

        public String getCheckCategory() {
            return checkCategory;
        }

        public String getSpecimenSpecies() {
            return specimenSpecies;
        }

        public String getSamplingDate() {
            return samplingDate;
        }

        public String getSamplingTime() {
            return samplingTime;
        }

        public String getReceivingDate() {
            return receivingDate;
        }

        public String getReceivingTime() {
            return receivingTime;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getReportTime() {
            return reportTime;
        }

        public String getRemark() {
            return remark;
        }

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    /**
     * One recognised row. Result stays a string, so non-numeric values are kept exactly as they
     * are.
     */
    public static class ItemsBean implements Serializable {
        private String projectName;
        private String result;
        private String unit;
        private String referenceValue;

        public String getProjectName() {
            return projectName;
        }

        public String getResult() {
            return result;
        }

        public String getUnit() {
            return unit;
        }

        public String getReferenceValue() {
            return referenceValue;
        }
    }

    public static class DropDownListBean implements Serializable {
        /**
         * Spelled projectname and referencevalue in lower case, unlike projectName and
         * referenceValue in ItemsBean, so anything that matches fields by name must use each
         * spelling as it stands.
         */
        private String projectname;
        private String unit;
        private String referencevalue;
        private String projectNameShow;

        public String getProjectname() {
            return projectname;
        }

        public String getUnit() {
            return unit;
        }

        public String getReferencevalue() {
            return referencevalue;
        }

        public String getProjectNameShow() {
            return projectNameShow;
        }
    }
}
