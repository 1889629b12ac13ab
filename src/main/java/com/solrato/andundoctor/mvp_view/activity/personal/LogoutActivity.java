/*
 * Cancels the logged-in account in two steps: requesting a verification code, then submitting it.
 * The phone shown is the stored account with its middle masked. The get-code tap calls the
 * presenter with managerId, and a 200 reply starts a once-a-second countdown on countdownHandler
 * that keeps the get-code text disabled. Typing a code enables the next button, whose tap submits
 * managerId and the code; a 200 reply clears the stored user data and opens the login screen. Both
 * replies dismiss the loading view and pass other codes to handleLoginExpired.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.login.LoginActivity;

import app.personal.presenter.CancelAccountPresenter;

import personal.callbacks.ParamErrorCallback;

import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * @ 功能描述：注销账号界面
 */
public class LogoutActivity extends BaseActivity implements View.OnClickListener, ParamErrorCallback {
    /**
     * Its text watcher decides whether nextButton can be clicked.
     */
    private EditText verifyCodeEdit;
    /**
     * 下一步按钮
     */
    private Button nextButton;
    /**
     * 手机号码
     */
    private TextView phoneText;
    /**
     * 获取验证码
     */
    private TextView verifyCodeText;
    /**
     * 注销账号p层
     */
    private CancelAccountPresenter presenter;
    /**
     * 当前登录账号
     */
    private String account;
    /**
     * 验证码倒计时秒数
     */
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * 验证码倒计时剩余秒数
     */
    private int countdown = COUNTDOWN_SECONDS;
    /**
     * 输入法管理器
     */
    private InputMethodManager inputMethodManager;
    /**
     * 标题栏
     */
    private Toolbar toolbar;
    /**
     * 管理员id
     */
    private int managerId;
    /**
     * 验证码倒计时
     */
    private Handler countdownHandler = new Handler() {
        // Each message 1006 takes one second off countdown. The first one is sent right after a
        // successful code request, so the text reads 59s down to 1s, then countdown resets to 60
        // and the text becomes clickable again.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1006:
                    countdown--;
                    if (countdown > 0) {
                        verifyCodeText.setText("".concat(String.valueOf(countdown)).concat("s后重新获取"));
                        // Each tick schedules the next one a second later; the chain stops only
                        // when countdown reaches 0.
                        countdownHandler.sendEmptyMessageDelayed(1006, 1000);
                    } else {
                        // Reset here so the next successful request counts down from the full 60
                        // again.
                        countdown = COUNTDOWN_SECONDS;
                        verifyCodeText.setText("获取验证码");
                        verifyCodeText.setTextColor(Color.parseColor("#FF4893FF"));
                        verifyCodeText.setEnabled(true);
                    }
                    break;
                default:
            }
        }
    };

    /**
     * 请求网络获取验证码
     */
    private void sendVerifyCode() {
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }

        // The text checked is the masked number on screen, not the raw account. An 11-character
        // account masks to 3 + 4 + 4 = 11 characters, so the length check passes.
        String phone = phoneText.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            //手机号格式不正确
            showToast(getResources().getString(R.string.phone_format_error));
            return;
        }

        //请求网络申请验证码
        showLoading();
        // Only managerId is sent. The reply arrives in onCancelVerificationCodeResult, which
        // dismisses the loading view.
        presenter.verifyCancelAccount(managerId);
    }

    /**
     * 提交注销申请
     */
    private void submitLogout() {
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        String phone = phoneText.getText().toString().trim();
        String submit = verifyCodeEdit.getText().toString().trim();
        // Same length check as in sendVerifyCode, again on the masked text.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            //手机号格式不正确
            showToast(getResources().getString(R.string.phone_format_error));
            return;
        }
        // The code is only checked for being non-empty; its format is not checked here.
        if (TextUtils.isEmpty(submit)) {
            showToast("验证码不能为空");
            return;
        }
        //请求网络注销账号
        showLoading();
        // The trimmed code is sent together with managerId. Success and failure both arrive in
        // onCancelAccountResult, which dismisses the loading view.
        presenter.applyCancelAccount(managerId, submit);
    }

    /**
     * 初始化视图
     */
    void initView() {
        toolbar = findViewById(R.id.toolbar_register);   //自定义标题栏
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setText("注销账号");
        phoneText = findView(R.id.Register_et_Phone);//手机号码
        verifyCodeEdit = findView(R.id.Register_et_verify);//验证码
        verifyCodeText = findView(R.id.Register_txt_verify);//获取验证码
        verifyCodeText.setOnClickListener(this);
        account = PreferenceUtil.getDoctorString("account");
        // Keeps the first three characters and everything from index 7 on, with four stars
        // between. The account must be at least 7 characters long for substring to succeed.
        phoneText.setText(account.substring(0, 3) + "****" + account.substring(7));
        managerId = PreferenceUtil.getDoctorInt("managerId");
        // Focus goes to the code field so it is ready for typing when the screen opens.
        verifyCodeEdit.setFocusable(true);
        verifyCodeEdit.setEnabled(true);
        verifyCodeEdit.setFocusableInTouchMode(true);
        verifyCodeEdit.requestFocus();

        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The button becomes clickable only when the code field has text and the phone text is
            // non-empty, and clearing the code disables it again. The watcher uses nextButton,
            // which is assigned later in initView; this works because the watcher fires only on
            // later typing.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入验证码的不为空
                if (s.length() > 0) {
                    //手机号码不为空
                    if (phoneText.getText().length() > 0) {

                        nextButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
                        nextButton.setClickable(true);
                    }

                } else {
                    nextButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                    nextButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nextButton = findView(R.id.Register_Activity_Next);//下一步提交按钮
        nextButton.setOnClickListener(this);//按钮监听事件
        // Starts unclickable until a code is typed.
        nextButton.setClickable(false);
    }

    /**
     * 获取验证码返回值
     *
     * @param customizeCode 错误码
     * @param message       错误信息
     */
    @Override
    public void onCancelVerificationCodeResult(int customizeCode, String message) {
        dismissLoading();
        // On 200 the get-code text is disabled and greyed and the countdown starts, so
        // sendVerifyCode cannot be reached again until the countdown re-enables it.
        if (customizeCode == 200) {
            //验证码发送成功
            verifyCodeText.setEnabled(false);
            verifyCodeText.setTextColor(Color.parseColor("#666666"));
            countdownHandler.sendEmptyMessage(1006);
        } else {
            showToast(message);
            /**
             * 用户登陆凭证失效
             */
            handleLoginExpired(customizeCode, message);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String nickname, Object object) {

    }

    /**
     * 注销账号返回值
     *
     * @param customizeCode 错误码
     * @param message       错误信息
     */
    @Override
    public void onCancelAccountResult(int customizeCode, String message) {
        dismissLoading();
        // On success the stored managerId is set to 0 and the "doctorUserInfo" preferences are
        // cleared before the login screen opens, and finish removes this screen.
        if (customizeCode == 200) {
            //注销成功
           showToast(message);
           //清除本地用户信息
            PreferenceUtil.putDoctorInt("managerId", 0);
            PreferenceUtil.clearPrefs("doctorUserInfo");
            openActivity(LoginActivity.class);
            finish();
        } else {
            showToast(message);
            /**
             * 用户登陆凭证失效
             */
            handleLoginExpired(customizeCode, message);
        }
    }

    void init() {
        // The presenter gets the application context rather than the activity.
        presenter = new CancelAccountPresenter(AndunDoctorApplication.getAppContext(), this);
    }

    /**
     * 点击控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Register_txt_verify://发送验证码
                sendVerifyCode();
                break;
            case R.id.Register_Activity_Next://下一步按钮
                submitLogout();
                break;
            case R.id.IncludeTitle_iv_Left:
                //收起输入键盘
                inputMethodManager.hideSoftInputFromWindow(phoneText.getWindowToken(), 0);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // Fetched once here for the back-button handling in onClick.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initTitleViews();
        initView();
        // init creates the presenter after initView; the presenter is used only from taps.
        init();
        // The toolbar found in initView is handed to the immersion bar, so initView must run
        // first.
        immersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end here pairs with page start in onResume, both keyed by the class's simple name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
