/*
 * Holds a statistics response: a status code, a message and a data block whose only value is an
 * int manager id; every field has a getter and a setter.
 */
package solrato.mvp_entitybean.statistic;

import java.io.Serializable;

/**
 * 统计数据返回
 */
public class StatisticDataCallbackBean implements Serializable {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Defaults to 0 when never set, which cannot be told apart from a real 0 here.
         */
        private int managerId;

        public int getManagerId() {
            return managerId;
        }

        public void setManagerId(int managerId) {
            this.managerId = managerId;
        }
    }
}
