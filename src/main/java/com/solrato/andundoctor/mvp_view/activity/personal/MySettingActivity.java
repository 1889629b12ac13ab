/*
 * Settings page whose rows open other screens and whose labels follow server state. Every onResume
 * asks two presenters for the password status and the Alipay binding of the doctor id read in
 * onCreate. Their callbacks relabel the password row and store aliNickName, which decides whether
 * the Alipay row opens the unbinding screen. Sign-out goes through a confirmation dialog whose
 * result returns to commonConfirmDialogClickResult. There the stored doctor preferences are
 * cleared and the task restarts at the login screen.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;
import com.solrato.andundoctor.mvp_view.activity.pwd.PwdPhoneVerifyActivity;
import com.umeng.analytics.MobclickAgent;

import app.api.SystemUrls;
import app.personal.presenter.APayPresenter;
import app.personal.presenter.PwdStatusPresenter;
import dialog.callback.CommonConfirmCallback;
import personal.callbacks.APayCallback;
import personal.callbacks.PwdStatusCallback;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.APayBindingCallBackBean;
import solrato.mvp_entitybean.personal.APayBindingUserInfoCallbackBean;
import solrato.mvp_entitybean.personal.APayGetUserinfoCallbackBean;
import solrato.mvp_entitybean.personal.PwdStatusCallBackBean;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.CommonConfirmDialog;
import solrato.view.dialog.DialogType;

/**
 * 设置：修改密码、用户协议、隐私政策、解绑支付宝、注销账号、退出登录
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener, PwdStatusCallback, APayCallback, CommonConfirmCallback {

    private TextView passwordText;//修改密码 / 设置密码
    private TextView alipayText;//已绑定的支付宝昵称
    private CommonConfirmDialog exitDialog;//退出登录确认框
    private PwdStatusPresenter pwdStatusPresenter;
    private APayPresenter aPayPresenter;
    /**
     * Doctor id read once in onCreate, before the first onResume, and sent with both status
     * queries.
     */
    private int managerId;
    /**
     * Written only by onGetUserinfo, so it is also null before the first reply arrives.
     */
    private String aliNickName;//绑定的支付宝昵称，未绑定为空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        initTitleViews();
        initView();
        managerId = PreferenceUtil.getDoctorInt("managerId");
        pwdStatusPresenter = new PwdStatusPresenter(this, this);
        aPayPresenter = new APayPresenter(this, this);
        // The activity is passed both as context and as the CommonConfirmCallback it implements,
        // so the dialog's result reaches commonConfirmDialogClickResult.
        exitDialog = new CommonConfirmDialog(this, this);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initView() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText("设置");
        passwordText = findViewById(R.id.tv_setting_password);
        alipayText = findViewById(R.id.tv_setting_alipay);
        findViewById(R.id.rl_setting_password).setOnClickListener(this);
        findViewById(R.id.rl_setting_alipay).setOnClickListener(this);
        findViewById(R.id.rl_setting_agreement).setOnClickListener(this);
        findViewById(R.id.rl_setting_privacy).setOnClickListener(this);
        findViewById(R.id.rl_setting_logout).setOnClickListener(this);
        findViewById(R.id.btn_setting_exit).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页重新查询密码状态与支付宝绑定状态（修改密码、解绑后返回）
        pwdStatusPresenter.getPwdStatus(managerId);
        aPayPresenter.getUserInfo(managerId);
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.rl_setting_password://修改密码
                intent = new Intent(this, PwdPhoneVerifyActivity.class);
                // The row's current label, 修改密码 or 设置密码 as set by onPwdStatus, becomes the title
                // of the next screen.
                intent.putExtra("centerTitle", passwordText.getText().toString());
                intent.putExtra("checkType", 3);
                intent.putExtra("isUpdatePwd", true);
                startActivity(intent);
                break;
            case R.id.rl_setting_alipay://解绑支付宝
                // Empty both before the first binding reply and after a reply without an Alipay
                // user id, so a tap in either case only shows the not-bound toast.
                if (TextUtils.isEmpty(aliNickName)) {
                    showToast("暂未绑定支付宝");
                } else {
                    intent = new Intent(this, UnbindAlipayActivity.class);
                    intent.putExtra("aliNickName", aliNickName);
                    startActivity(intent);
                }
                break;
            case R.id.rl_setting_agreement://用户协议
                intent = new Intent(this, PublicWebView.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", SystemUrls.DOCTOR_AGREEMENT_URL);
                startActivity(intent);
                break;
            case R.id.rl_setting_privacy://隐私政策
                intent = new Intent(this, PublicWebView.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", SystemUrls.DOCTOR_SECRET_URL);
                startActivity(intent);
                break;
            case R.id.rl_setting_logout://注销账号
                intent = new Intent(this, LogoutWebView.class);
                intent.putExtra("title", "注销账号");
                intent.putExtra("url", SystemUrls.DOCTOR_LOGOUT_URL);
                startActivity(intent);
                break;
            case R.id.btn_setting_exit://退出登录
                // The string exit passed last is the value commonConfirmDialogClickResult compares
                // inputText with.
                exitDialog.showCustom(true, "提示", "确定退出登录？", "取消", "确定", "exit");
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录确认
     */
    @Override
    public void commonConfirmDialogClickResult(String inputText) {
        // Only the exit value signs out; any other result is ignored.
        if ("exit".equals(inputText)) {
            // 友盟统计退出登录
            MobclickAgent.onProfileSignOff();
            // The doctorUserInfo preferences are cleared before the login screen starts.
            PreferenceUtil.clearPrefs("doctorUserInfo");
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from
            // the login screen cannot return to signed-in pages; finish then closes this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 密码状态：已设置密码显示“修改密码”，否则显示“设置密码”
     */
    @Override
    public void onPwdStatus(PwdStatusCallBackBean bean) {
        // A 200 reply with null data leaves the label unchanged; only a non-200 code reaches
        // handleLoginExpired.
        if (bean.getCode() == 200 && bean.getData() != null) {
            passwordText.setText(bean.getData().isValidResult() ? "修改密码" : "设置密码");
        } else if (bean.getCode() != 200) {
            handleLoginExpired(bean.getCode(), bean.getMessage());
        }
    }

    /**
     * 支付宝绑定信息
     */
    @Override
    public void onGetUserinfo(APayGetUserinfoCallbackBean bean) {
        // Binding counts only when the reply is 200, carries data and has a non-empty aliUserId.
        // The nickname itself may still be empty, and the Alipay row then behaves as not bound
        // when tapped.
        if (bean.getCode() == 200 && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAliUserId())) {
            aliNickName = bean.getData().getAliNickName();
            alipayText.setText(aliNickName);
        } else {
            // Any other reply, including a non-200 code, resets the stored binding and shows 未绑定
            // on the row.
            aliNickName = null;
            alipayText.setText("未绑定");
        }
        TraceLog.debug("设置页面支付宝绑定：" + aliNickName);
    }

    @Override
    public void onBinding(APayBindingCallBackBean bean) {
    }

    @Override
    public void onBindingUserInfo(APayBindingUserInfoCallbackBean bean) {
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object object) {
    }
}
