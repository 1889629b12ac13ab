/*
 * Holds a group list reply: code, message and a list of DataBean, each with an int id, a group
 * name and a select flag.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 分组列表
 */
public class GroupingManageCallBackBean implements Serializable {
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
        private int id;
        private String groupName;
        /**
         * select defaults to false when absent. Because it is stored on each entry, replacing the
         * list with a fresh reply drops any selection made through setSelect.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
