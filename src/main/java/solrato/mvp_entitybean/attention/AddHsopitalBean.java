/*
 * Holds the reply to adding a hospital: a code, a message and a nested DataBean with the new
 * entry's id and name. Both classes are Serializable, so the whole reply serializes as one object.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 添加医院返回
 */
public class AddHsopitalBean implements Serializable {
    private int code;
    private String message;
    /**
     * data is null until set, so a reply without an entry must be checked before getId or getName
     * is called on it.
     */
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
