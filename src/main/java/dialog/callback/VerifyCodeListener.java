package dialog.callback;

/**
 * 带输入内容的接口回调
 */
public interface VerifyCodeListener {

    /**
     * 点击验证码回调
     */
    void requestVerifyCode(String inputText);

    /**
     * 点击确定回调
     */
    void submitVerifyCode(String inputText, String checkCode);
}
