/*
 * Holds a code, a message and one data object with the launch image, the refresh image and a
 * refresh status. Data has a setter but its fields do not, so they keep whatever values were
 * written when the object was filled.
 */
package solrato.mvp_entitybean.launch;

import java.io.Serializable;

/**
 * 启动页Banner图
 */
public class BannerCallbackBean implements Serializable {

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
        private String initImage;//启动图：普通图;生日图
        private String refreshImage;//刷新图
        /**
         * Defaults to 0 when never filled, which is not the value marked for showing the refresh
         * image.
         */
        private int refreshStatus;//1：显示刷新图

        public String getInitImage() {
            return initImage;
        }

        public String getRefreshImage() {
            return refreshImage;
        }

        public int getRefreshStatus() {
            return refreshStatus;
        }
    }
}
