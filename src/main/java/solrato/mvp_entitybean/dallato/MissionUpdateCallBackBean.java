/*
 * Holds a reply made of a code and a message. Both of MissionModel's update requests deliver it,
 * and on failure they build one locally with code -1 and the throwable's message.
 */
package solrato.mvp_entitybean.dallato;

import java.io.Serializable;

/**
 * 任务状态更新返回
 */
public class MissionUpdateCallBackBean implements Serializable {
    private int code;
    private String message;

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
}
