package solrato.mvp_entitybean.launch;

import java.io.Serializable;

/**
 * 底部导航栏是否显示红点（data 为是否显示）
 */
public class NavigationRedDotCallbackBean implements Serializable {

    private int code;
    private String message;
    private Boolean data;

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

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
