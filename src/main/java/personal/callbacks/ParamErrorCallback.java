package personal.callbacks;

public interface ParamErrorCallback {
    /**
     * The cancel and verification-code results share the code-and-message signature.
     */
    void onCancelAccountResult(int code,String message);
    void onCancelVerificationCodeResult(int code,String message);
}
