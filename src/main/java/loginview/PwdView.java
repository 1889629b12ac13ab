package loginview;

import solrato.mvp_entitybean.base.NotDataBean;

/**
 * 登录界面MVP-V层（LoginActivity）
 */
public interface PwdView {

    /**
     * 登录结果
     *
     * @param isUpdatePassword 密码复杂度是否通过
     */
    void onLoginResult(int code, String msg, boolean isUpdatePassword);

    /**
     * 获取短信验证码结果
     */
    void onVerificationCodeResult(NotDataBean notDataBean);
}
