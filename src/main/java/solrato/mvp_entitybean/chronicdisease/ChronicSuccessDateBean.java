/*
 * Holds a list of chronic-disease handling results: code and message plus a list of DataBean, each
 * pairing an int id with a name. data is null until set, so check it before iterating. An entry's
 * id reads 0 when absent.
 */
package solrato.mvp_entitybean.chronicdisease;

import java.io.Serializable;
import java.util.List;

/**
 * 慢病处理结果（症状）列表
 */
public class ChronicSuccessDateBean implements Serializable {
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
