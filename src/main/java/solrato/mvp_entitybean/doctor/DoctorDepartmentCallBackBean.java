/*
 * Models a two-level department list. The outer object holds a code, a message and a list of
 * top-level entries. Each entry holds its own id and name plus a list of second-level entries.
 * Both levels carry a boolean selection flag that starts false and can be flipped through its
 * setter, so the same objects can record a choice after they are filled. Every nested type
 * implements Serializable, so the whole tree can go through Java serialization together.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;
import java.util.List;

/**
 * 科室列表（一级科室及其二级科室）
 */
public class DoctorDepartmentCallBackBean implements Serializable {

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
        /**
         * Starts false on a new object. Nothing here links it to the flags of the entries in list,
         * so keeping the two levels consistent is up to the caller.
         */
        private boolean leftIsSelect;
        private List<ListBean> list;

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

        public boolean isLeftIsSelect() {
            return leftIsSelect;
        }

        public void setLeftIsSelect(boolean leftIsSelect) {
            this.leftIsSelect = leftIsSelect;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String department_name;
            /**
             * Defaults to false and is independent of the parent's leftIsSelect; setting one never
             * changes the other.
             */
            private boolean rightIsSelect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDepartment_name() {
                return department_name;
            }

            public void setDepartment_name(String department_name) {
                this.department_name = department_name;
            }

            public boolean isRightIsSelect() {
                return rightIsSelect;
            }

            public void setRightIsSelect(boolean rightIsSelect) {
                this.rightIsSelect = rightIsSelect;
            }
        }
    }
}
