/*
 * Collects a phone number and an SMS verification code, then opens PwdSettingPasswordActivity. The
 * same screen serves registration (checkType 1), forgotten password (2) and a manager-ID check
 * (3), and checkType picks which presenter call is made. Tapping the verify text calls
 * requestSmsCode; a 200 reply in onSyncStarted starts a 60-second countdown driven by
 * countdownHandler. Tapping Next calls submitVerifyCode; a 200 reply in onSyncFinished opens the
 * next page with the typed phone and code. A "destroyRegisterInputActivity" broadcast closes the
 * page.
 */
package com.solrato.andundoctor.mvp_view.activity.pwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.register.presenter.RegisterCodePresenter;

import sync.SyncCallback;

import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * @Descriotion 输入手机号
 */
public class PwdPhoneVerifyActivity extends BaseActivity implements View.OnClickListener, SyncCallback {


    /**
     * 输入手机号页面类型：0：未知 1：注册 2：忘记密码 3：按管理员ID验证
     */
    private int checkType = 0;


    private TextView titleText;
    private TextView registerPhoneTip, checkCodeTip;
    private EditText phoneEdit, codeEdit;
    private Button nextButton;
    private TextView getCodeButton;
    private ImageView clearPhoneIcon;
    private View phoneLine, codeLine;
    private Toolbar toolbar;

    private RegisterCodePresenter smsPresenter;

    private InputMethodManager inputMethodManager;
    private FinishReceiver finishReceiver;
    /**
     * Read from doctor preferences in init and sent only by the checkType 3 requests.
     */
    private int managerId;
    private String secretKey;
    private boolean isUpdatePwd;
    /**
     * centerTitle3 is the title received from the intent, passed on to the next page for checkType
     * 3; account is the stored phone that prefills the field in update-password mode.
     */
    private String centerTitle3,account;
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Seconds left before the code can be requested again; reset to COUNTDOWN_SECONDS when the
     * countdown ends.
     */
    private int countdownSeconds = COUNTDOWN_SECONDS;

    /**
     * Each message 1006 takes one second off and, while time remains, schedules the next one a
     * second later. From 60 the first message shows "59s后重新获取". The 60th message, about 59 seconds
     * later, brings the count to 0, restores the label and colour, and re-enables the button.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1006) {
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    getCodeButton.setText("".concat(String.valueOf(countdownSeconds)).concat("s后重新获取"));
                    countdownHandler.sendEmptyMessageDelayed(1006, 1000);
                } else {
                    // Reset here so the next request starts again at 60 and not at 0.
                    countdownSeconds = COUNTDOWN_SECONDS;
                    getCodeButton.setText("获取验证码");
                    getCodeButton.setTextColor(Color.parseColor("#FF4893FF"));
                    getCodeButton.setEnabled(true);
                }
            }
        }
    };

    /**
     * Called once from onCreate. The receiver is unregistered in onDestroy.
     */
    private void registerFinishReceiver() {
        finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("destroyRegisterInputActivity");
        BroadcastUtil.registerReceiver(this, finishReceiver, filter);
    }

    /**
     * Lets another page close this one by sending the "destroyRegisterInputActivity" action.
     */
    private class FinishReceiver extends BroadcastReceiver {
        // 关闭本页面的广播
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "destroyRegisterInputActivity":
                    PwdPhoneVerifyActivity.this.finish();
                    break;
            }
        }
    }


    /**
     * Checks the network and the phone, shows loading, then asks the presenter for a code. Types 1
     * and 2 send the typed phone; type 3 sends managerId, but the phone field must still pass the
     * check. The reply arrives through onSyncStarted.
     */
    private void requestSmsCode() {
        if (!isNetworkConnected()) {
            showToast(getResources().getString(com.solrato.andundoctor.R.string.network_connect_error));
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        // Only the length is checked, after trimming: "1380013800" (10 characters) is rejected,
        // and any 11 characters pass.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(getResources().getString(com.solrato.andundoctor.R.string.phone_format_error));
            return;
        }
        showLoading();
        if (checkType == 1) {//1：注册
            smsPresenter.verifyCode(phone, 1);
        } else if (checkType == 2) {//2：忘记密码
            smsPresenter.verifyCode(phone, 2);
        } else if (checkType == 3) {
            smsPresenter.bindStoredAccount(managerId, 6);
        }
    }


    /**
     * i is the checkType passed from onClick. Checks the same things as requestSmsCode and also
     * that the code is non-empty. The reply arrives through onSyncFinished.
     */
    private void submitVerifyCode(int i) {
        if (!isNetworkConnected()) {
            showToast(getResources().getString(com.solrato.andundoctor.R.string.network_connect_error));
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(getResources().getString(com.solrato.andundoctor.R.string.phone_format_error));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        showLoading();
        if (i == 1) {//1：注册
            smsPresenter.sendCode(phone, code, 1);
        } else if (i == 2) {//2：忘记密码
            smsPresenter.sendCode(phone, code, 2);
        } else if (i == 3) {
            // For type 3 the code goes with managerId; the phone is only validated, never sent.
            smsPresenter.bindStoredAccountWithCode(managerId, code, 6);
        }
    }


    /**
     * Reads the intent extras, binds the views and attaches the listeners. nextButton is looked up
     * last, so the watchers that touch it are attached only after the update-password prefill, and
     * that setText does not trigger them.
     */
    void initViews() {
        isUpdatePwd = getIntent().getBooleanExtra("isUpdatePwd", false);
        toolbar = (Toolbar) findViewById(R.id.toolbar_register);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        checkType = getIntent().getIntExtra("checkType", 0);
        centerTitle3 = getIntent().getStringExtra("centerTitle");
        titleText = (TextView) findView(com.solrato.andundoctor.R.id.tv_title);
        titleText.setText(centerTitle3);

        registerPhoneTip = (TextView) findView(com.solrato.andundoctor.R.id.tv_register_phone);
        phoneLine = findView(com.solrato.andundoctor.R.id.view_First_Line);

        phoneEdit = (EditText) findView(com.solrato.andundoctor.R.id.et_Phone);

        clearPhoneIcon = (ImageView) findView(com.solrato.andundoctor.R.id.iv_inputClear);
        clearPhoneIcon.setOnClickListener(this);

        checkCodeTip = (TextView) findView(com.solrato.andundoctor.R.id.tv_register_checkCode);
        codeLine = findView(com.solrato.andundoctor.R.id.view_Second_Line);

        codeEdit = (EditText) findView(com.solrato.andundoctor.R.id.et_verifyCode);
        getCodeButton = (TextView) findView(com.solrato.andundoctor.R.id.tv_verify);
        getCodeButton.setOnClickListener(this);

        // Update-password mode: the phone is fixed to the stored account and focus moves straight
        // to the code field.
        if (isUpdatePwd) {//修改密码
           account= PreferenceUtil.getDoctorString("account");
            phoneEdit.setText(account);
            phoneEdit.setEnabled(false);
            codeEdit.setFocusable(true);
            codeEdit.setEnabled(true);
            codeEdit.setFocusableInTouchMode(true);
            codeEdit.requestFocus();
            registerPhoneTip.setVisibility(View.VISIBLE);
            codeLine.setBackgroundColor(Color.parseColor("#5A78F0"));
        }

        // Next becomes clickable only when both fields hold text; emptying either one disables it
        // again. The code watcher mirrors this rule.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    registerPhoneTip.setVisibility(View.VISIBLE);
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                    if (codeEdit.getText().length() > 0) {
                        nextButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
                        nextButton.setClickable(true);
                    }
                } else {
                    clearPhoneIcon.setVisibility(View.INVISIBLE);
                    registerPhoneTip.setVisibility(View.INVISIBLE);
                    nextButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                    nextButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The underline is highlighted while focused. The clear icon shows only while focused with
        // text.
        phoneEdit.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (clearPhoneIcon.getVisibility() == View.VISIBLE) {
                        clearPhoneIcon.setVisibility(View.GONE);
                    }
                    phoneLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
                } else {
                    if (phoneEdit.getText().length() > 0) {
                        clearPhoneIcon.setVisibility(View.VISIBLE);
                    }
                    phoneLine.setBackgroundColor(Color.parseColor("#5A78F0"));
                }
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    checkCodeTip.setVisibility(View.VISIBLE);
                    if (phoneEdit.getText().length() > 0) {
                        nextButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
                        nextButton.setClickable(true);
                    }
                } else {
                    checkCodeTip.setVisibility(View.INVISIBLE);
                    nextButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                    nextButton.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        codeEdit.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (!hasFocus) {
                    codeLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
                } else {
                    codeLine.setBackgroundColor(Color.parseColor("#5A78F0"));
                }
            }
        });

        // Starts unclickable until the watchers see text in both fields.
        nextButton = (Button) findView(R.id.btn_Next);
        nextButton.setOnClickListener(this);
        nextButton.setClickable(false);
    }


    /**
     * A status of 200 greys and disables the request button and sends the first tick at once, so
     * "59s…" appears straight away. Any other status shows requestApi as the message and hands
     * both values to handleLoginExpired.
     */
    @Override
    public void onSyncStarted(int isFrom, String requestApi) {
        dismissLoading();
        if (isFrom == 200) {
            getCodeButton.setEnabled(false);
            getCodeButton.setTextColor(Color.parseColor("#999999"));
            countdownHandler.sendEmptyMessage(1006);
        } else {
            showToast(requestApi);
            handleLoginExpired(isFrom, requestApi);
        }
    }

    /**
     * On 200, opens the password page. Its title and checkType follow this page's checkType, and
     * it gets the phone and code as typed. Any other code is shown as a toast and passed to
     * handleLoginExpired.
     */
    @Override
    public void onSyncFinished(int code, String requestApi) {
        dismissLoading();
        if (code == 200) {
            Intent intent = new Intent(context, PwdSettingPasswordActivity.class);
            if (checkType == 1) {//1：注册
                intent.putExtra("centerTitle", "设置密码");
                intent.putExtra("checkType", 1);
            } else if (checkType == 2) {//2：忘记密码
                intent.putExtra("centerTitle", "找回密码");
                intent.putExtra("checkType", 2);
            } else if (checkType == 3) {
                // Type 3 keeps the title this page was opened with; types 1 and 2 use fixed
                // titles.
                intent.putExtra("centerTitle", centerTitle3);
                intent.putExtra("checkType", 3);
            }
            // These are the untrimmed field texts, while validation used trimmed copies.
            intent.putExtra("phoneNum", phoneEdit.getText().toString());
            intent.putExtra("checkCode", codeEdit.getText().toString());
            startActivity(intent);
        } else {
            showToast(requestApi);
            handleLoginExpired(code, requestApi);
        }
    }

    /**
     * Runs after initViews in onCreate. The presenter gets the application context and this
     * activity as its callback, and is used only from clicks.
     */
    void init() {
        managerId = PreferenceUtil.getDoctorInt("managerId");
        smsPresenter = new RegisterCodePresenter(AndunDoctorApplication.getAppContext(), this);
        secretKey = PreferenceUtil.getSystemString("secretKey");
    }


    @Override
    public void onDialogClick(DialogType dialogType, String type, Object object) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left://点击左上角返回按钮
                // Hides the keyboard before leaving so it does not stay open over the previous
                // page.
                inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                onBackPressed();
                break;
            case R.id.btn_Next://点击下一步
                // checkType decides which verify request is sent.
                submitVerifyCode(checkType);
                break;
            case R.id.iv_inputClear://清除按钮
                // Clearing an already empty field is skipped, so the watcher does not fire for no
                // change.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneEdit.setText("");
                }
                break;
            case R.id.tv_verify:
                requestSmsCode();
                break;
            default:
                break;
        }
    }


    /**
     * Order matters: initTitleViews must come before initViews, which uses leftIcon. The toolbar
     * found in initViews is then given to immersionBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solrato.andundoctor.R.layout.pwd_activity_phone_check);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initTitleViews();
        initViews();
        init();
        registerFinishReceiver();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerFinishReceiver in onCreate.
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面结束统计
        MobclickAgent.onPageEnd((this.getClass().getSimpleName()));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面开始统计
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

}
