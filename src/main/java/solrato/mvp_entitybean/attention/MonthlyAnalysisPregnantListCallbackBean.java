/*
 * Holds a response envelope of code, message, status and timestamp around one DataBean, which
 * carries two text fields and a list of DataListBean rows. Every class here implements
 * Serializable, so a whole instance can go through Java serialization together with its nested
 * beans. None of them adds logic beyond storing and returning values.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping fields therefore stops earlier serialized copies from being read back.
 */
public class MonthlyAnalysisPregnantListCallbackBean implements Serializable {

    private int code;
    private String message;
    private DataBean data;
    /**
     * Typed as Object, so it accepts any value. Serializing the envelope only succeeds if the
     * value stored here is itself Serializable or null.
     */
    private Object status;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public Object getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean implements Serializable{

        private String AboutOrgan;
        private String AboutIllness;
         /**
          * Null until set, so readers should check for null before iterating. The list
          * implementation must itself be Serializable for the enclosing bean to serialize.
          */
         private List<DataListBean> dataList;

        public String getAboutOrgan() {
            return AboutOrgan;
        }

        public String getAboutIllness() {
            return AboutIllness;
        }

        public void setAboutOrgan(String AboutOrgan) {
            this.AboutOrgan = AboutOrgan;
        }

        public void setAboutIllness(String AboutIllness) {
            this.AboutIllness = AboutIllness;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One row of dataList. value is an int and valueString is a separate String, and neither
         * is computed from the other, so both must be set when a row is built.
         */
        public static class DataListBean implements Serializable{

            private int value;
            private int state;
            private String actual;
            private String time;
            /**
             * Like status in the envelope, this Object field must hold a Serializable value or
             * null when the bean is serialized.
             */
            private Object shareTitle;
            private int icon;
            private String valueString;

            public int getValue() {
                return value;
            }

            public int getState() {
                return state;
            }

            public String getActual() {
                return actual;
            }

            public String getTime() {
                return time;
            }

            public Object getShareTitle() {
                return shareTitle;
            }

            public int getIcon() {
                return icon;
            }

            public String getValueString() {
                return valueString;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setActual(String actual) {
                this.actual = actual;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setShareTitle(Object shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public void setValueString(String valueString) {
                this.valueString = valueString;
            }
        }
    }
}
