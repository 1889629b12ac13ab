/*
 * Lets the user enter a password twice and submits it through one of three requests chosen by the
 * "checkType" intent extra. onCreate must run initView before init, because init attaches
 * listeners to the fields that initView looks up. Each keystroke is filtered by a regex taken from
 * preferences or from a local resource, and the submit button's background follows whether both
 * fields hold text. Results come back through onSyncSucceeded, which closes this and related
 * screens by broadcast, and onSyncWarned, which on code 200 logs in with the same credentials.
 * onLoginResult then uploads the app version and picks the next screen from the stored "status".
 */
package com.solrato.andundoctor.mvp_view.activity.pwd;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.flutter.DoctorFlutterLauncher;
import com.solrato.andundoctor.mvp_view.activity.doctor.AuthenticationInfoActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.PersonalActivity;

import java.util.regex.Pattern;

import sync.SyncListener;

import loginview.PwdView;
import app.register.presenter.RegisterPresenter;
import loginpresenter.LoginPresenter;
import app.imaging.ClickThrottle;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.utilpackage.DeviceUtils;
import solrato.view.dialog.DialogType;

/**
 * Implements SyncListener and PwdView so the two presenters created in init can report back here;
 * the click listener serves the back icon, both eye toggles and the submit button.
 */
public class PwdSettingPasswordActivity extends BaseActivity implements View.OnClickListener, SyncListener, PwdView {


    private TextView titleView; // 标题
    private View firstLine; // 第一条线
    private EditText pwdEdit; // 密码
    private ImageView pwdSwitch; // 显示／隐藏密码
    private View secondLine; // 第二条线
    private EditText confirmPwdEdit; // 确认密码
    private ImageView confirmPwdSwitch; // 显示／隐藏确认密码
    private Button submitButton; // 完成按钮
    private InputMethodManager inputMethodManager;// 定义软键盘控制器

    // 1.注册密码 2.忘记密码 3.修改密码
    private int checkType = 0;

    /**
     * Title passed in as the "centerTitle" extra and shown in titleView.
     */
    private String centerTitle4;
    /**
     * Sent with registration and forgot-password requests, and reused for the login after
     * onSyncWarned succeeds.
     */
    private String phoneNum;
    /**
     * Only sent when checkType is 2.
     */
    private String checkCode;

    private RegisterPresenter resetPresenter; // 注册、忘记密码和修改密码的请求控制器


    /**
     * Read from the doctor preferences in init; sent for checkType 3 and with the app version
     * upload.
     */
    private int managerId;
    private LoginPresenter registerPresenter; // 自动登录控制器
    /**
     * Built once in init as brand_model_osVersion_resolution and passed with the password login.
     */
    private String deviceTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_activity_setting_password);

        // Kept so the back and submit clicks can hide the soft keyboard before leaving or sending.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The order matters: init registers watchers on pwdEdit and confirmPwdEdit, which stay
        // null until initView has found them.
        initTitleViews();
        initView();
        init();
        // 设置状态栏
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        // Page tracking is paired: onResume starts the page and onPause ends it under the same
        // simple class name.
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    /**
     * 提交密码
     */
    private void submitPassword() {
        // The network check comes first, so no field is validated while offline.
        if (!isNetworkConnected()) {
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        // Both values are trimmed, so input made only of spaces counts as empty below.
        String pwd = pwdEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            showToast("请重新输入确认密码");
            return;
        }

        // Case-sensitive exact comparison of the trimmed values.
        if (!pwd.equals(confirmPwd)) {
            showToast("两次密码输入不一致，请重新输入");
            return;
        }
        // The loading indicator is dismissed in onSyncSucceeded or onSyncWarned; if checkType is
        // none of 1, 2 or 3, no request is sent.
        showLoading();
        if (checkType == 1) { // 1.注册密码
            resetPresenter.sendRegisterCode(phoneNum, pwd);
        } else if (checkType == 2) { // 2.忘记密码
            resetPresenter.registerWithPassword(phoneNum, checkCode, pwd);
        } else if (checkType == 3) { // 3.修改密码
            // No phone number here: the account is managerId, and both entries are passed.
            resetPresenter.submitWithStoredAccount(managerId, pwd, confirmPwd);
        }

    }

    /**
     * 上传APP版本号
     */
    private void uploadAppVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // Produces "android:" followed by the package's versionName.
            String version = "android" + ":" + info.versionName;
            TraceLog.debug("注册成功上传APP版本号：" + version);
            registerPresenter.uploadVersionInfo(managerId, version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void init() {
        managerId = PreferenceUtil.getDoctorInt("managerId");

        // resetPresenter gets the application context, while registerPresenter gets the context
        // field from BaseActivity.
        resetPresenter = new RegisterPresenter(AndunDoctorApplication.getAppContext(), this);
        registerPresenter = new LoginPresenter(context, this);
        deviceTag = PreferenceUtil.getSystemString("brand") + "_" + DeviceUtils.getModel() + "_" + DeviceUtils.getOsVersion() + "_" + DeviceUtils.getScreenResolution(this);

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = pwdEdit.getText().toString();
                // A non-empty stored "pwdRegex" wins; otherwise the rule from the string resource
                // is used.
                String filter = PreferenceUtil.getSystemString("pwdRegex"); // 取到后台返回的密码规则
                if (!TextUtils.isEmpty(filter)) {
                    TraceLog.debug("取到后台返回的密码规则：" + filter);
                } else {
                    filter = getResources().getString(R.string.alphabet_and_number_and_special); // 取到本地的密码规则
                    TraceLog.debug("取到本地的密码规则：" + filter);

                }
                // The rule is recompiled on each change, so a newly stored rule applies at once.
                // Every match is deleted, so the pattern describes what to strip, not the allowed
                // form.
                Pattern p = Pattern.compile(filter);
                pwd = p.matcher(pwd).replaceAll("").trim();
                // setText fires this watcher again; the rewrite happens only when the filtered
                // text differs from the field, and the cursor is put back at the end.
                if (!pwdEdit.getText().toString().equals(pwd)) {
                    pwdEdit.setText(pwd);
                    pwdEdit.setSelection(pwd.length());
                }

                // Only the background image changes and the button stays clickable; submitPassword
                // does the real checks. With text here but an empty confirm field, the background
                // is left as it was.
                if (pwdEdit.getText().length() > 0) {
                    if (confirmPwdEdit.getText().length() > 0) {
                        submitButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
                    }
                } else {
                    submitButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The underline turns blue while the field has focus and grey when it loses it.
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    firstLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
                } else {
                    firstLine.setBackgroundColor(Color.parseColor("#5A78F0"));
                }
            }
        });
        // Same filtering and background logic as the password watcher, seen from the confirm
        // field.
        confirmPwdEdit.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String confirmPwd = confirmPwdEdit.getText().toString();
                String filter = PreferenceUtil.getSystemString("pwdRegex"); // 取到后台返回的密码规则
                if (!TextUtils.isEmpty(filter)) {
                    TraceLog.debug("取到后台返回的密码规则：" + filter);
                } else {
                    filter = getResources().getString(R.string.alphabet_and_number_and_special); // 取到本地的密码规则
                    TraceLog.debug("取到本地的密码规则：" + filter);

                }
                Pattern p = Pattern.compile(filter);
                confirmPwd = p.matcher(confirmPwd).replaceAll("").trim();
                if (!confirmPwdEdit.getText().toString().equals(confirmPwd)) {
                    confirmPwdEdit.setText(confirmPwd);
                    confirmPwdEdit.setSelection(confirmPwd.length());
                }

                if (confirmPwdEdit.getText().length() > 0) {
                    if (pwdEdit.getText().length() > 0) {
                        submitButton.setBackgroundResource(R.mipmap.bg_btn_clickable);
                    }
                } else {
                    submitButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same focus colouring for the second underline.
        confirmPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    secondLine.setBackgroundColor(Color.parseColor("#F3F3F3"));
                } else {
                    secondLine.setBackgroundColor(Color.parseColor("#5A78F0"));
                }
            }
        });
    }

    private void initView() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        // A missing extra gives 0, which matches none of the three request branches.
        checkType = getIntent().getIntExtra("checkType", 0);
        centerTitle4 = getIntent().getStringExtra("centerTitle");
        phoneNum = getIntent().getStringExtra("phoneNum");
        checkCode = getIntent().getStringExtra("checkCode");
        titleView = (TextView) findView(R.id.tv_title); // 标题
        titleView.setText(centerTitle4);
        firstLine = findView(R.id.view_First_Line); // 第一条线
        pwdEdit = (EditText) findView(R.id.et_Pwd); // 密码输入框
        // Both fields start hidden as text-password, which gives the input type 129 tested in
        // onClick.
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdSwitch = (ImageView) findView(R.id.iv_PwdSwitch); // 密码显示控制按钮
        pwdSwitch.setOnClickListener(this);
        secondLine = findView(R.id.view_Second_Line); // 第二条线
        confirmPwdEdit = (EditText) findView(R.id.et_ConfirmPwd); // 确认密码输入框
        confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPwdSwitch = (ImageView) findView(R.id.iv_ConfirmPwdSwitch); // 确认密码显示控制按钮
        confirmPwdSwitch.setOnClickListener(this);
        submitButton = (Button) findView(R.id.btn_Submit); // 提交按钮
        submitButton.setOnClickListener(this);


    }


    @Override
    public void onLoginResult(int code, String s, boolean flag) {
        dismissLoading();
        if (code != 200) {
            showToast(s);
            return;
        }

        // The version is uploaded before routing, using managerId read in init.
        uploadAppVersion();

        TraceLog.debug("状态----" + PreferenceUtil.getDoctorInt("status"));

        // Status 0 or 2 opens PersonalActivity, 3 opens AuthenticationInfoActivity, and 1 branches
        // on "resultstatus".
        if (PreferenceUtil.getDoctorInt("status") == 0 || PreferenceUtil.getDoctorInt("status") == 2) {

            TraceLog.debug("登录成功------未认证或认证中-----跳个人中心认证入口。");
            openActivity(PersonalActivity.class);

        } else if (PreferenceUtil.getDoctorInt("status") == 3) {//认证失败

            TraceLog.debug("认证失败-----跳认证详情页面------------");
            openActivity(AuthenticationInfoActivity.class);

        } else if (PreferenceUtil.getDoctorInt("status") == 1) {//认证成功
            int resultStatus = PreferenceUtil.getDoctorInt("resultstatus");
            TraceLog.debug("认证成功，是否登录过------" + resultStatus);
            // A resultstatus of 1 opens AuthenticationInfoActivity with "isElasticFrame" set; any
            // other value starts the Flutter main screen.
            if (resultStatus == 1) {
                TraceLog.debug("认证成功------------------------------跳提示页面------------");
                Intent intent = new Intent(this, AuthenticationInfoActivity.class);
                intent.putExtra("isElasticFrame", true);
                startActivity(intent);
            } else {
                TraceLog.debug("认证成功------------------------------跳主页面------------ resultStatus=" + resultStatus);
                DoctorFlutterLauncher.start(this);
            }

        }
        // Runs for every code-200 result, including a status outside 0 to 3, which opens no screen
        // before finishing.
        finish();


    }

    @Override
    public void onVerificationCodeResult(NotDataBean bean) {

    }

    @Override
    public void onSyncSucceeded(int code, String s) {
        dismissLoading();
        // On 200 the three broadcasts ask other screens to close themselves, since this activity
        // holds no reference to them.
        if (code == 200) {// 重置成功
            showToast(s);
            sendBroadcast(new Intent("destroyChangePasswordActivity")); // 发送消息给修改密码页面，由该页面关闭。
            sendBroadcast(new Intent("destroyRegisterInputActivity"));
            sendBroadcast(new Intent("destroyLoginQuestionActivity"));//发送消息给问题页面，由问题页面关闭
            // Only the forgot-password flow also sends the login screen back to password login.
            if (checkType == 2) {
                sendBroadcast(new Intent("LoginActivityPwdLogin"));//如果是忘记密码，就关闭到登录页面
            }

            finish();
        } else {
            showToast(s);

            // Non-200 codes also go through handleLoginExpired with the same code and message.
            handleLoginExpired(code, s);
        }
    }

    @Override
    public void onSyncWarned(int code, String s) {
        dismissLoading();
        // Failures end here and never start the follow-up login.
        if (code != 200) {
            showToast(s);

            handleLoginExpired(code, s);
            return;
        }

        // On success, a login is started with the same phone number and password. Its result comes
        // back through onLoginResult.
        TraceLog.debug("注册成功--------------------------请求登录接口");
        // The password is read again from the field, already filtered and trimmed, rather than
        // kept from submitPassword.
        registerPresenter.loginByPassword(phoneNum, pwdEdit.getText().toString().trim(), deviceTag);
    }


    @Override
    public void onDialogClick(DialogType dialogType, String name, Object object) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left: // 返回按钮
                inputMethodManager.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                onBackPressed();
                break;
            case R.id.iv_PwdSwitch: // 密码显示／隐藏
                int pwdType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                // 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128): when hidden,
                // switch to the visible variation with the open-eye icon, otherwise back to
                // hidden.
                if (pwdEdit.getInputType() == 129) {
                    pwdSwitch.setImageResource(R.mipmap.pwd_visible);
                } else {
                    pwdType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    pwdSwitch.setImageResource(R.mipmap.pwd_invisible);
                }
                pwdEdit.setInputType(pwdType);
                // The cursor is put back at the end after the type change.
                pwdEdit.setSelection(pwdEdit.length());
                break;
            case R.id.iv_ConfirmPwdSwitch: // 确认密码显示／隐藏
                int confirmPwdType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                // Same 129 test and toggle as for the password field.
                if (confirmPwdEdit.getInputType() == 129) {
                    confirmPwdSwitch.setImageResource(R.mipmap.pwd_visible);
                } else {
                    confirmPwdType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    confirmPwdSwitch.setImageResource(R.mipmap.pwd_invisible);
                }
                confirmPwdEdit.setInputType(confirmPwdType);
                confirmPwdEdit.setSelection(confirmPwdEdit.length());
                break;
            case R.id.btn_Submit: // 提交
                // The submit is skipped when isRapidClick reports a click within 500 ms of the
                // last one; otherwise the keyboard is hidden before submitting.
                if (!ClickThrottle.isRapidClick(500L)) {
                    inputMethodManager.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
                    submitPassword();
                }
                break;
            default:
                break;
        }
    }
}
