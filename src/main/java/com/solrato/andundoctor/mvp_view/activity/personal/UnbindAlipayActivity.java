/*
 * Lets the doctor remove the linked Alipay account after confirming with a text-message code. The
 * unbind button opens a VerifyCodeDialog. The dialog calls requestVerifyCode to have
 * RegisterCodePresenter send the code, and that result arrives in onSyncStarted. It then calls
 * submitVerifyCode, which passes both entered codes and the stored managerId to
 * APayUnbindPresenter. The unbind reply arrives in onNotDataResponse, which closes the screen only
 * on code 200.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.base.BaseActivity;

import app.personal.presenter.APayUnbindPresenter;

import app.register.presenter.RegisterCodePresenter;

import personal.callbacks.NotDataResponseCallback;

import dialog.callback.VerifyCodeListener;

import sync.SyncCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.VerifyCodeDialog;

/**
 * 解绑支付宝界面
 */

public class UnbindAlipayActivity extends BaseActivity implements View.OnClickListener, VerifyCodeListener, NotDataResponseCallback, SyncCallback {

    private TextView nickNameText;
    private VerifyCodeDialog confirmDialog15;//验证码确认弹窗
    private Button unbindButton;    //解绑按钮
    private String phoneNumber;//手机号码
    private RegisterCodePresenter smsPresenter;//验证码操作相关业务处理
    private APayUnbindPresenter unbindPresenter;//用户绑定支付宝相关业务处理
    /**
     * Read from doctor preferences in initData and sent with the unbind request.
     */
    private int managerId;                             //用户id
    private String nickName;    //昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solrato.andundoctor.R.layout.activity_unbindalipay);
        initTitleViews();
        initTitleBar();             //初始化标题
        // initView must run before initData, because initData writes the nickname into
        // nickNameText.
        initView();
        initData();         //初始化数据
        immersionBar.fitsSystemWindows(true).statusBarColor(com.solrato.andundoctor.R.color.hinttext_color_white)
                .navigationBarColor(com.solrato.andundoctor.R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initData() {
        managerId = PreferenceUtil.getDoctorInt("managerId");
        unbindPresenter = new APayUnbindPresenter(this, this);
        // The SMS presenter gets the application context instead of the activity, while this
        // activity is still its callback.
        smsPresenter = new RegisterCodePresenter(AndunDoctorApplication.getAppContext(), this);//实例化验证码相关业务处理
        confirmDialog15 = new VerifyCodeDialog(UnbindAlipayActivity.this, UnbindAlipayActivity.this, DialogType.CONFIM_DIALOG);

        // The label shows the "aliNickName" extra from the launching intent.
        nickNameText.setText(getIntent().getStringExtra("aliNickName"));
    }

    private void initView() {
        nickNameText = findView(com.solrato.andundoctor.R.id.tv_unbind_phone);
        unbindButton = findView(com.solrato.andundoctor.R.id.btn_unbindalipay);
        unbindButton.setOnClickListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);// 左侧图标
        leftIcon.setOnClickListener(this);// 左侧图标点击事件
        centerTitle.setText("解除绑定");// 中间标题
    }

    /**
     * 验证码弹窗回调，请求发送验证码
     *
     * @param phone
     */
    @Override
    public void requestVerifyCode(String phone) {
        // Forwards the phone number from the dialog unchanged; the presenter reports back through
        // onSyncStarted.
        smsPresenter.verifyCode(phone, 3);
    }

    /**
     * 验证码发送相关回调
     *
     * @param code
     * @param message
     */
    @Override
    public void onSyncStarted(int code, String message) {
        // Every result shows the server message and is passed to handleLoginExpired; only code 200
        // is logged as a successful send.
        if (code == 200) {
            TraceLog.debug("验证码发送成功：-----------------" + message);
        }
        showToast(message);
        handleLoginExpired(code, message);
    }

    @Override
    public void onSyncFinished(int code, String message) {
    }

    /**
     * 解绑支付宝相关回调
     *
     * @param notDataResponseBean
     */
    @Override
    public void onNotDataResponse(NotDataResponseBean notDataResponseBean) {
        dismissLoading();
        // On code 200 the screen shows the message and closes; any other code shows the message
        // and leaves the screen open.
        if (notDataResponseBean.getCode() == 200) {
            showToast(notDataResponseBean.getMessage());
            finish();
        } else {
            showToast(notDataResponseBean.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String message, Object data) {
    }

    /**
     * 确认按钮回调
     * @param smscode
     * @param moneycode
     */
    @Override
    public void submitVerifyCode(String smscode, String moneycode) {
            // Sends both codes from the dialog with managerId; this method does not check the
            // codes itself.
            unbindPresenter.unbindAPay(smscode, moneycode, managerId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.solrato.andundoctor.R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case com.solrato.andundoctor.R.id.btn_unbindalipay:
                // 解绑支付宝按钮
                confirmDialog15.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so Umeng records the time spent on this page.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());      //统计页面
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());    //统计页面
    }
}
