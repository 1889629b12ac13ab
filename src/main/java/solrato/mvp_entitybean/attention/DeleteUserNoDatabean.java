package solrato.mvp_entitybean.attention;

import java.io.Serializable;

/**
 * 删除关注人返回
 */
public class DeleteUserNoDatabean implements Serializable {
    /**
     * The same fields as ChangeModifyCallBean: a status code and a message, no data.
     */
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
