/*
 * Holds the full result of a recognition step: a code, a message and a data object with a record
 * id, an image URL, the recognised content and a list of selectable items. The recognised content
 * in ResponseDataBean holds report-level strings and a list of ItemsBean rows. DropDownListBean
 * rows describe the items a row can be switched to. Most report fields and all item fields have
 * setters, so the content can be edited after it is filled, while name, applyDate, assayDate and
 * abnormal are read-only. All nested types sit inside DataBean and implement Serializable.
 */
package solrato.mvp_entitybean.electronic;

import java.io.Serializable;
import java.util.List;

/**
 * 化验单识别结果：识别出的内容与可选项目
 */
public class ElectronicIdentifySuccessBean implements Serializable {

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
     * Has getters only, so erecordId, imgUrl, responseData and dropDownList cannot be changed
     * through this class once filled. Since the outer class has no setData either, getData returns
     * null when no data object was written.
     */
    public static class DataBean implements Serializable {
        private String erecordId;
        private String imgUrl;
        private ResponseDataBean responseData;
        private List<DropDownListBean> dropDownList;

        public String getErecordId() {
            return erecordId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public ResponseDataBean getResponseData() {
            return responseData;
        }

        public List<DropDownListBean> getDropDownList() {
            return dropDownList;
        }

        /**
         * Differs from the ResponseDataBean in ElectronicIdentifyDropdownBean: it adds name,
         * applyDate, assayDate, checkIdentifyCategory and abnormal, and it has setters for most
         * fields.
         */
        public static class ResponseDataBean implements Serializable {
            private String name;
            private String hospital;
            private String applyDate;
            private String assayDate;
            private String checkCategory;
            /**
             * Kept apart from checkCategory with its own setter, so the two can hold different
             * values; nothing here keeps them in step.
             */
            private String checkIdentifyCategory;
            private String specimenSpecies;
            /**
             * Each date and its time are separate strings with no parsing or validation, so
             * setting one never touches the other.
             */
            private String samplingDate;
            private String samplingTime;
            private String receivingDate;
            private String receivingTime;
            private String reportDate;
            private String reportTime;
            private String remark;
            /**
             * Read-only and defaults to false. It is not computed from the item rows, so editing
             * items through setItems or the row setters leaves it unchanged.
             */
            private boolean abnormal;
            /**
             * Replaced as a whole by setItems. The getter returns the stored list itself, so
             * changes made to it are seen by every holder of this object.
             */
            private List<ItemsBean> items;

            public String getName() {
                return name;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public String getAssayDate() {
                return assayDate;
            }

            public String getCheckCategory() {
                return checkCategory;
            }

            public void setCheckCategory(String checkCategory) {
                this.checkCategory = checkCategory;
            }

            public String getCheckIdentifyCategory() {
                return checkIdentifyCategory;
            }

            public void setCheckIdentifyCategory(String checkIdentifyCategory) {
                this.checkIdentifyCategory = checkIdentifyCategory;
            }

            public String getSpecimenSpecies() {
                return specimenSpecies;
            }

            public void setSpecimenSpecies(String specimenSpecies) {
                this.specimenSpecies = specimenSpecies;
            }

            public String getSamplingDate() {
                return samplingDate;
            }

            public void setSamplingDate(String samplingDate) {
                this.samplingDate = samplingDate;
            }

            public String getSamplingTime() {
                return samplingTime;
            }

            public void setSamplingTime(String samplingTime) {
                this.samplingTime = samplingTime;
            }

            public String getReceivingDate() {
                return receivingDate;
            }

            public void setReceivingDate(String receivingDate) {
                this.receivingDate = receivingDate;
            }

            public String getReceivingTime() {
                return receivingTime;
            }

            public void setReceivingTime(String receivingTime) {
                this.receivingTime = receivingTime;
            }

            public String getReportDate() {
                return reportDate;
            }

            public void setReportDate(String reportDate) {
                this.reportDate = reportDate;
            }

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public boolean isAbnormal() {
                return abnormal;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One recognised row with name, result, unit and reference value, all as strings.
             * Every field has a setter, so a row can be corrected in place; result is never
             * checked against referenceValue here.
             */
            public static class ItemsBean implements Serializable {
                private String projectName;
                private String result;
                private String unit;
                private String referenceValue;

                public String getProjectName() {
                    return projectName;
                }

                public void setProjectName(String projectName) {
                    this.projectName = projectName;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getReferenceValue() {
                    return referenceValue;
                }

                public void setReferenceValue(String referenceValue) {
                    this.referenceValue = referenceValue;
                }
            }
        }

        /**
         * A selectable item. Its projectname and referencevalue use lower-case spelling while
         * ItemsBean uses projectName and referenceValue, so code copying between them has to pair
         * the fields by hand rather than by name.
         */
        public static class DropDownListBean implements Serializable {
            private String projectname;
            private String unit;
            private String referencevalue;
            /**
             * Held next to projectname as a separate string; nothing here derives one from the
             * other.
             */
            private String projectNameShow;

            public String getProjectname() {
                return projectname;
            }

            public void setProjectname(String projectname) {
                this.projectname = projectname;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getReferencevalue() {
                return referencevalue;
            }

            public void setReferencevalue(String referencevalue) {
                this.referencevalue = referencevalue;
            }

            public String getProjectNameShow() {
                return projectNameShow;
            }

            public void setProjectNameShow(String projectNameShow) {
                this.projectNameShow = projectNameShow;
            }
        }
    }
}
