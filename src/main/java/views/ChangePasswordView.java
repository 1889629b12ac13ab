package views;

/**
 * 修改密码MVP-V层（PasswordPresenter的回调）
 */
public interface ChangePasswordView {

    /**
     * 修改密码结果
     */
    void onNotDataResponseV(int code, String message);
}
