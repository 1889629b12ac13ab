/*
 * Holds the reply to scanning a device code: code and message plus a nested DataBean that names
 * the wearer by id and name. Both classes are Serializable.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 扫码获取设备账号返回
 */
public class ScanUserInfoCallbackBean implements Serializable {
    private int code;
    private String message;
    /**
     * A reply without a wearer leaves this null, so check it before calling getWearUserId or
     * getWearUserName.
     */
    private DataBean data; // 设备的佩戴用户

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
         * The wearer id is a String, so compare it with equals, not ==.
         */
        private String wearUserId;
        private String wearUserName;

        public String getWearUserId() {
            return wearUserId;
        }

        public void setWearUserId(String wearUserId) {
            this.wearUserId = wearUserId;
        }

        public String getWearUserName() {
            return wearUserName;
        }

        public void setWearUserName(String wearUserName) {
            this.wearUserName = wearUserName;
        }
    }
}
