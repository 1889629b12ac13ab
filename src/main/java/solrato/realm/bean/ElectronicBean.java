/*
 * Holds the category list response for electronic archives: a status code, a message and a list of
 * categories, each with an id, a name and a selected flag.
 */
package solrato.realm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电子档案分类（标题）
 */
public class ElectronicBean implements Serializable {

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

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        /**
         * The only mutable field of a category, starting false; id and name have getters only.
         */
        private boolean selected;

        public int getId() {
            return id;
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
