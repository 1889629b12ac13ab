/*
 * Callbacks from the login model, delivering the login response bean and the verification code
 * request outcome.
 */
package loginview;

import solrato.mvp_entitybean.base.NotDataBean;
import solrato.mvp_entitybean.login.LoginCallbackBean;

/**
 * 登录数据层（LoginModel）回调给P层的结果
 */
public interface LoginView {

    void onLoginResult(LoginCallbackBean loginCallbackBean);

    void onVerificationCodeResult(NotDataBean notDataBean);
}
