/*
 * Write-only record of a failed push registration: errorCode and errorMessage have setters here
 * but no getters.
 */
package pushresult;

/**
 * 推送注册失败的信息：错误码和错误描述
 */
public class PushCallbackInfo {
    private long errorCode;
    private String errorMessage;

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
