/*
 * Carries only an int code and a message string, with plain getters and setters and no payload, so
 * callers read the outcome from these two fields alone.
 */
package solrato.mvp_entitybean.doctor;

import java.io.Serializable;

/**
 * 职业经历是否修改
 */
public class DoctorCareerExperienceWhetherUpdateBean implements Serializable {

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
