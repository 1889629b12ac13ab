/*
 * Holds a code, a message and a list of groups, each carrying its own list of western medicine
 * entries with a name and a consumption string. The group and entry types have getters only, so
 * their values stay as filled and cannot be changed through this class.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * 西药模糊检索结果：每组带一组西药（名称、用量）
 */
public class OtherWesternCallBackBean implements Serializable {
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
        private List<WesternMedicineListBean> westernMedicineList;

        public List<WesternMedicineListBean> getWesternMedicineList() {
            return westernMedicineList;
        }

        public static class WesternMedicineListBean implements Serializable {
            private String name;
            /**
             * A free string rather than a number, so amount and unit are neither separated nor
             * checked here.
             */
            private String consumption;

            public String getName() {
                return name;
            }

            public String getConsumption() {
                return consumption;
            }
        }
    }
}
