/*
 * Holds a code, a message and one data object describing the version on the server: a number, a
 * name, a download URL and a force flag. Comparing versionCode with the installed version is left
 * to callers, since nothing here does it.
 */
package solrato.mvp_entitybean.launch;

import java.io.Serializable;

/**
 * App版本信息
 */
public class VersionInfoCallbackBean implements Serializable {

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
        private int versionCode;//服务器上的版本号
        private String versionName;//服务器上的版本名称
        private String url;//新版本下载地址
        /**
         * Defaults to 0 when never filled, which is not the value marked for a forced update.
         */
        private int forceUpdate;//1：强制更新

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }
    }
}
