/*
 * Holds a withdrawal request response: a status code, a message and a data block with an
 * application id and a withdrawal field. Every level has getters and setters and no checks.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 提现申请
 */
public class WithDrawalCallBackBean implements Serializable {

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
         * Both values are kept as strings and are null until set, so any numeric use of
         * integralWithdrawals needs parsing by the caller.
         */
        private String applyDrawMoneyId;
        private String integralWithdrawals;

        public String getApplyDrawMoneyId() {
            return applyDrawMoneyId;
        }

        public void setApplyDrawMoneyId(String applyDrawMoneyId) {
            this.applyDrawMoneyId = applyDrawMoneyId;
        }

        public String getIntegralWithdrawals() {
            return integralWithdrawals;
        }

        public void setIntegralWithdrawals(String integralWithdrawals) {
            this.integralWithdrawals = integralWithdrawals;
        }
    }
}
