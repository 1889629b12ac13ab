/*
 * Presenter that forwards registration requests to a RegisterModel and relays the model's results
 * to a SyncListener view. The model is built with this presenter as its PrimaryCallback, so the
 * model's outcomes arrive through notifyPrimary and notifySecondary and are passed on as
 * onSyncSucceeded and onSyncWarned. submitWithStoredAccount reads the account and token saved in
 * doctor preferences before calling updatePassword, so those values need to be stored before it is
 * used.
 */
package app.register.presenter;

import android.content.Context;

import callback2.PrimaryCallback;
import sync.SyncListener;
import solrato.mvp_model.register.RegisterModel;
import solrato.mvp_presenter.base.BasePresenter;
import solrato.utilpackage.PreferenceUtil;

/**
 * 注册
 */
public class RegisterPresenter extends BasePresenter implements PrimaryCallback {
    private SyncListener view;
    private RegisterModel registerModel;

    /**
     * 构造方法
     * @param context 上下文对象
     * @param registerView 视图接口
     */
    public RegisterPresenter(Context context, SyncListener registerView){
        this.context = context;
        this.view = registerView;
        // Passing this presenter lets the model report back through notifyPrimary and
        // notifySecondary, which then forward to the view assigned just above.
        this.registerModel = new RegisterModel(this);
    }
    /**
     * 获取注册验证码
     * @param previousCount 前一个参数
     * @param email 用户邮箱地址
     */
    public void sendRegisterCode(String previousCount, String email) {
        String brand = PreferenceUtil.getSystemString("brand");
        String hmsPushToken = "";
        String appVersionName;
        if(brand.equalsIgnoreCase("HONOR")) {
            hmsPushToken = PreferenceUtil.getSystemString("hmsPushToken");
        }
        appVersionName = PreferenceUtil.getSystemString("appVersionName");
        registerModel.register(previousCount,email);
    }
    /**
     * 接收内部调用
     * @param code 状态码
     * @param message 消息内容
     */
    @Override
    public void notifyPrimary(int code, String message) {
        this.view.onSyncSucceeded(code,message);
    }
    /**
     * 用户注册功能
     * @param phoneNumber 用户手机号码
     * @param registerCode 注册验证码
     * @param password 用户密码
     */
    public void registerWithPassword(String phoneNumber, String registerCode, String password){
        String brand = PreferenceUtil.getSystemString("brand");
        String hmsPushToken ="";
        String appVersionName;
        if(brand.equalsIgnoreCase("HONOR")) {
            hmsPushToken = PreferenceUtil.getSystemString("hmsPushToken");
        }
        appVersionName = PreferenceUtil.getSystemString("appVersionName");
        registerModel.registerWithCode(phoneNumber,registerCode,password);
    }

    /**
     * 提交数据
     * @param code 验证码
     * @param phoneNumber 手机号
     * @param newNumber 新号码
     */
    public void submitWithStoredAccount(int code, String phoneNumber, String newNumber){
        String account = PreferenceUtil.getDoctorString("account");
        String token = PreferenceUtil.getDoctorString("token");
        // The stored token and account go first, ahead of the caller's code and the two number
        // strings, in the order updatePassword takes them.
        registerModel.updatePassword(token,account,code,phoneNumber,newNumber);
    }
    /**
     * 回调一级接口
     * @param code 状态码
     * @param message 消息内容
     */
    @Override
    public void notifySecondary(int code, String message) {
        // Secondary notifications reach the view as warnings, kept apart from the success path in
        // notifyPrimary.
        this.view.onSyncWarned(code,message);
    }
}
