package app.register.presenter;

import android.content.Context;

import callback2.ResultCallback;
import sync.SyncCallback;
import solrato.mvp_model.register.PhoneVerifyModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 注册 发送验证码
 */
public class RegisterCodePresenter extends BasePresenter implements ResultCallback {
    /**
     * Success maps to onSyncStarted and failure to onSyncFinished.
     */
    private SyncCallback view;
    private PhoneVerifyModel codeModel;

    public RegisterCodePresenter(Context context, SyncCallback registerCodeView){
        this.context = context;
        this.view = registerCodeView;
        // The model calls back into this presenter, so results go to onSuccess and onFailure.
        this.codeModel = new PhoneVerifyModel(this);
    }

    /**
     * 发送验证码请求
     * @param account 账号
     * @param password 密码
     * @param number 电话号码
     */
    public void sendCode(String account, String password, int number){
        this.codeModel.checkPhone(account,password,number);
    }

    /**
     * 验证码校验
     * @param code 验证码
     * @param number 电话号码
     */
    public void verifyCode(String code, int number){
        this.codeModel.checkPhoneExists(code,number);
    }

    /**
     * 绑定存储账号
     * @param nickname 昵称
     * @param account 账号
     */
    public void bindStoredAccount(int nickname, int account) {
        // The stored account is named account1 because the int parameter already uses the name
        // account.
        String account1 = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The token and stored account come first, then the two int arguments in order.
        this.codeModel.sendCode(token,account1,nickname,account);
    }
    /**
     * 使用存储的账号和令牌进行验证码绑定操作
     * @param number 电话号码
     * @param code 验证码
     * @param account 账号
     */
    public void bindStoredAccountWithCode(int number, String code, int account){
        String account1 = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // Needs a stored doctor token and account; they are passed ahead of number, code and
        // account.
        this.codeModel.verifyCode(token,account1,number,code,account);
    }

    /**
     * 获取HTTP成功信息
     * @param statusCode 状态码
     * @param message 消息内容
     */
    @Override
    public void onSuccess(int statusCode, String message) {
        this.view.onSyncStarted(statusCode,message);
    }

    /**
     * 获取HTTP失败信息
     * @param statusCode 状态码
     * @param message 消息内容
     */
    @Override
    public void onFailure(int statusCode, String message) {
        this.view.onSyncFinished(statusCode,message);
    }
}
