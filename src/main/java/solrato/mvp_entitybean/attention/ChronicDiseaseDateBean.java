/*
 * Models a paged chronic-disease alarm reply. The outer bean carries code and message, DataBean
 * carries a pending count and the current page, and each PageListBean describes one alarm for one
 * wearer. Every level is Serializable, so the whole tree serializes together. Unset lists stay
 * null rather than empty, so callers must check getData and getPageList before iterating.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 慢病预警列表
 */
public class ChronicDiseaseDateBean implements Serializable {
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
         * count is stored apart from pageList and is not derived from it, so the two can differ:
         * 12 pending with a page of 10 entries gives count 12 but pageList.size() 10.
         */
        private int count; // 待处理数
        private List<PageListBean> pageList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public static class PageListBean implements Serializable {
            /**
             * Numeric id of the alarm record itself, separate from the wearer's string id below.
             */
            private int id;
            private String wearUserId;
            private String userName;
            /**
             * sex is a String here, so compare it with equals against "1" or "2", not with ==.
             */
            private String sex; // 1男 2女
            private int age;
            private String alarmType;
            /**
             * alarmTime is kept as a raw string and nothing here parses it, so its format is
             * whatever the sender wrote.
             */
            private String alarmTime;
            /**
             * An unset dealStatus reads 0, the same value as the pending state, so a missing value
             * cannot be told apart from pending.
             */
            private int dealStatus; // 0待处理 1已处理 2已忽略

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getWearUserId() {
                return wearUserId;
            }

            public void setWearUserId(String wearUserId) {
                this.wearUserId = wearUserId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getAlarmType() {
                return alarmType;
            }

            public void setAlarmType(String alarmType) {
                this.alarmType = alarmType;
            }

            public String getAlarmTime() {
                return alarmTime;
            }

            public void setAlarmTime(String alarmTime) {
                this.alarmTime = alarmTime;
            }

            public int getDealStatus() {
                return dealStatus;
            }

            public void setDealStatus(int dealStatus) {
                this.dealStatus = dealStatus;
            }
        }
    }
}
