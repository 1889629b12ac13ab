/*
 * Wraps the doctor's income reply: code, a msg text and a DataBean whose single double
 * goldNumberDoctor is read through getData().getGoldNumberDoctor(). Because it is a binary
 * floating-point double, a value such as 0.1 is not stored exactly, so displaying an amount needs
 * rounding.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * 我的收入
 */
public class DoctorIncomeCallBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private double goldNumberDoctor;

        public double getGoldNumberDoctor() {
            return goldNumberDoctor;
        }

        public void setGoldNumberDoctor(double goldNumberDoctor) {
            this.goldNumberDoctor = goldNumberDoctor;
        }
    }
}
