/*
 * Exposes a code, a message and a list of DataBean entries through getters only. Nothing in this
 * class sets them, so they keep their defaults unless private fields are written directly.
 */
package solrato.mvp_entitybean.inquiry;

import java.io.Serializable;
import java.util.List;

/**
 * 用户问诊历史
 */
public class InquiryUserHistoryCallbackBean implements Serializable {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
