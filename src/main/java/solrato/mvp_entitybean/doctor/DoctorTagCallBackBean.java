/*
 * Holds a code, a message and a list of entries that pair an int tag with a name. The getters and
 * setters only store and return values, so no lookup by tag is offered here, and duplicate entries
 * in the list are kept as they come.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * 医生类别列表
 */
public class DoctorTagCallBackBean implements Serializable {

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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as a raw int; this class gives it no meaning or range, and a new entry reports 0
         * until setTag is called.
         */
        private int tag;
        private String name;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
