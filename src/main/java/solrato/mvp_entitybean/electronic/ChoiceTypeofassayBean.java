/*
 * Holds a code, a msg string (named msg here rather than message) and a data object whose result
 * list carries category entries, each with an id, a name and a selected flag. Only code, msg and
 * selected have setters, so once the object is filled the selected flag is the one entry field
 * callers can change.
 */
package solrato.mvp_entitybean.electronic;

import java.io.Serializable;
import java.util.List;

/**
 * 化验单类别（用户需上传的已选中）
 */
public class ChoiceTypeofassayBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {
            private int cid;
            private String name;
            /**
             * Starts false unless filled; setSelected lets the caller mark or unmark an entry in
             * place.
             */
            private boolean selected;

            public int getCid() {
                return cid;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
