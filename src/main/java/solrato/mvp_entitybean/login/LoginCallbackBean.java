/*
 * Carries the login response: code, message, a top-level status boolean and a DataBean of doctor
 * profile fields with a nested token holder. Only code and message have setters. status, data and
 * every DataBean and TokenBean field are private with getters only, so outside code can change
 * them only through deserialization or reflection. The token text is reached as
 * getData().getToken().getToken(), and each step can return null.
 */
package solrato.mvp_entitybean.login;

import java.io.Serializable;

/**
 * 登录返回：医生信息与 token；status 为密码复杂度是否通过
 */
public class LoginCallbackBean implements Serializable {

    private int code;
    private String message;
    /**
     * Separate from code. Per the class note, it reports whether the password passed the
     * complexity check, and it reads false when unset.
     */
    private boolean status;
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

    /**
     * The only accessor for status. With no setter, the value cannot be changed after the object
     * is built, except through deserialization or reflection.
     */
    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Doctor profile. Ids such as doctorId, roleId and provinceId are Strings, while managerId and
     * inetUserId are ints, so the two kinds cannot be compared without converting.
     */
    public static class DataBean implements Serializable {
        private String account;
        private String gmtCreate;
        private String gmtModified;
        private String doctorId;
        private String loginSource;
        private String roleId;
        private String name;
        private String credential;
        private String email;
        private String phone;
        private String sex;
        private String type;
        private String photo;
        private String lastLoginIp;
        private String idCard;
        private String hospitals;
        private String departments;
        private String positions;
        private String career;
        private String majors;
        private String grade;
        private String idCardCertificates;
        private String jobCertificates;
        private String careerCertificates;
        private String roleName;
        private String roleCode;
        private String fdsPath;
        private String provinceId;
        private String cityId;
        private String areaId;
        private String address;
        private String invitation_html_utl;
        /**
         * Int ids and status codes default to 0 when absent, so 0 cannot be told apart from a
         * missing value here.
         */
        private int managerId;
        private int tag;
        private int officeCert;
        private int inetUserId;
        private int status;
        private int reviewResultStatus;
        /**
         * locked is a boolean, while status and reviewResultStatus are ints. false is also the
         * value when the field is absent.
         */
        private boolean locked;
        /**
         * A nested holder rather than a plain string, so the token text sits one level deeper.
         */
        private TokenBean token;

        public String getAccount() {
            return account;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getLoginSource() {
            return loginSource;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getName() {
            return name;
        }

        public String getCredential() {
            return credential;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getType() {
            return type;
        }

        public String getPhoto() {
            return photo;
        }

        public String getLastLoginIp() {
            return lastLoginIp;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getHospitals() {
            return hospitals;
        }

        public String getDepartments() {
            return departments;
        }

        public String getPositions() {
            return positions;
        }

        public String getCareer() {
            return career;
        }

        public String getMajors() {
            return majors;
        }

        public String getGrade() {
            return grade;
        }

        public String getIdCardCertificates() {
            return idCardCertificates;
        }

        public String getJobCertificates() {
            return jobCertificates;
        }

        public String getCareerCertificates() {
            return careerCertificates;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public String getFdsPath() {
            return fdsPath;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAddress() {
            return address;
        }

        public String getInvitation_html_utl() {
            return invitation_html_utl;
        }

        public int getManagerId() {
            return managerId;
        }

        public int getTag() {
            return tag;
        }

        public int getOfficeCert() {
            return officeCert;
        }

        public int getInetUserId() {
            return inetUserId;
        }

        public int getStatus() {
            return status;
        }

        public int getReviewResultStatus() {
            return reviewResultStatus;
        }

        public boolean isLocked() {
            return locked;
        }

        /**
         * Returns the holder, not the text. Callers still need getToken() on it, and both this
         * call and the inner one may yield null.
         */
        public TokenBean getToken() {
            return token;
        }
    }

    /**
     * Declared on the outer class although only DataBean refers to it. Because it is static, it
     * needs no outer instance.
     */
    public static class TokenBean implements Serializable {
        private String token;

        /**
         * Single accessor with no setter, so a different token requires a new object.
         */
        public String getToken() {
            return token;
        }
    }
}
