/*
 * Holds temporary upload credentials for OSS: code, message and a DataBean with an access key id,
 * key secret, security token and relative directory. All four are strings with getters only, and
 * any of them may be null when absent. Because the class is Serializable, serializing it writes
 * the secret and token along with everything else.
 */
package solrato.mvp_entitybean.personal;

import java.io.Serializable;

/**
 * OSS上传的临时授权参数
 */
public class OSSParameterCallbackBean implements Serializable {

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

    public static class DataBean implements Serializable {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String relativeDir;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getRelativeDir() {
            return relativeDir;
        }
    }
}
