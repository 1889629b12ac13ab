/*
 * Carries the status code and message returned for a feedback submission; both are plain
 * read-write fields with no checks, left at 0 and null until set.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 提交意见反馈
 */
public class SubmitFeedbackInfoCallbackBean implements Serializable {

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
