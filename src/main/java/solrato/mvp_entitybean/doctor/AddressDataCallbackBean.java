/*
 * Holds area data as one flat list. code and message wrap a DataBean whose area list holds
 * AreaBean entries, each with an id, a name and a parent id. The list is not nested, so a
 * hierarchy can be rebuilt only by matching each entry's areaParentId to another entry's id. Every
 * level is Serializable.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区地址数据
 */
public class AddressDataCallbackBean implements Serializable {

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
         * area is null until set, so check it before building any lookup from it.
         */
        private List<AreaBean> area;

        public List<AreaBean> getArea() {
            return area;
        }

        public void setArea(List<AreaBean> area) {
            this.area = area;
        }

        public static class AreaBean implements Serializable {

            private String id;
            private String areaName;
            /**
             * Parent links are Strings, so matching needs equals. For example, an entry whose
             * areaParentId is "11" sits under the entry whose id is "11". This class doesn't fix
             * what parent value a top-level entry carries.
             */
            private String areaParentId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAreaParentId() {
                return areaParentId;
            }

            public void setAreaParentId(String areaParentId) {
                this.areaParentId = areaParentId;
            }
        }
    }
}
