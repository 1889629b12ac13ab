/*
 * Runs the doctor login screen, which signs in with a phone number plus either a password or an
 * SMS code, and can also send a WeChat authorization request. Input passes through text watchers
 * that filter and style the fields. login() then checks it, builds a JSON body and hands it to
 * LoginPresenter, whose results come back through the PwdView callbacks onVerificationCodeResult
 * and onLoginResult. The shared flag verifyCodeMode is set only by the login-type switch, and it
 * decides which filter, checks and payload apply. On success, password logins are saved to a
 * history of at most three entries, the user is routed by stored role and certification status,
 * and the screen finishes.
 */
package com.solrato.andundoctor.mvp_view.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.flutter.DoctorFlutterEngineCache;
import com.solrato.andundoctor.flutter.DoctorFlutterLauncher;
import com.solrato.andundoctor.mvp_view.activity.LaunchActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.AuthenticationInfoActivity;
import com.solrato.andundoctor.mvp_view.activity.doctor.PersonalActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;
import com.solrato.andundoctor.mvp_view.activity.pwd.PwdPhoneVerifyActivity;
import com.solrato.andundoctor.mvp_view.adapter.login.RememberPasswordAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listener.ResultListener;

import loginpresenter.LoginPresenter;

import loginview.PwdView;

import dialog.callback.AgreementListener;
import dialog.callback.OptionListener;

import ui.divider.DividerDecoration;

import solrato.mvp_entitybean.base.NotDataBean;
import solrato.realm.bean.Users;
import solrato.log.TraceLog;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.HistoryUserUtils;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.bgarefresh.CustomLinearLayoutManager;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.LoginAgreementDialog;
import solrato.view.dialog.OptionDialog;

/**
 * Serves as the view for LoginPresenter, the row callback for RememberPasswordAdapter, and the
 * listener for the weak-password OptionDialog and the agreement dialog. Each of these is built
 * with this activity, in init or initRememberList.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PwdView, ResultListener, OptionListener, AgreementListener {

    /**
     * Number of seconds the get-code button stays locked after a code is sent. The countdown
     * returns to this value after each full run.
     */
    private static final int COUNTDOWN_TOTAL = 60;
    private ImageView clearPhoneButton;
    private EditText phoneEdit;
    private TextView phoneLabel;
    private View phoneUnderline;
    private TextView pwdLabel;
    private EditText pwdEdit;
    private ImageView pwdSwitch;
    private View pwdUnderline;
    private Button loginButton;
    /**
     * False while the password field holds a password filled in from history. The first reveal
     * with the eye toggle then clears the field instead of showing it, and sets this back to true.
     */
    private Boolean pwdCleared = true;//密码是否被清除
    /**
     * Remembered password logins, assigned from storage only in initRememberList, reversed there
     * and cut to three. onLoginSuccess uses its size and its third entry to decide what to evict.
     */
    List<Users> savedUsers = new ArrayList<Users>();//本地保存的密码列表
    /**
     * Filled by login() from the fields; onLoginSuccess saves phone and password to history.
     * password is set only on the password path.
     */
    private String phone, password, smsCode;//手机号码，用户输入的密码, 短信验证码
    /**
     * True while the second field takes a 6-digit SMS code, false for a password. Only the
     * login-type branch in onClick changes it; the field filter, login(), onLoginResult and
     * onLoginSuccess all read it.
     */
    private boolean verifyCodeMode = true;//是否验证码登录
    private TextView loginTypeSwitch;//登录方式切换
    private ImageView agreementCheck;//协议&隐私政策选中状态图片
    private TextView agreementText;//协议&隐私政策
    private TextView verifyCodeButton;//获取验证码
    private LoginPresenter loginPresenter;//登录的P层
    /**
     * login() checks this before any request. The checkbox toggle and onAgreementResult set it.
     */
    private int agreementState = 0;// 0：未同意协议，1：已同意协议
    private LoginAgreementDialog agreementDialog;//协议与隐私政策dialog
    private SwipeMenuRecyclerView rememberList;//记住的密码List
    private LinearLayout loginMainLayout;
    private TextView questionLink;//遇到问题

    private CustomLinearLayoutManager layoutManager;
    private RememberPasswordAdapter rememberAdapter;
    private long lastBackPressTime;//上次点击返回键的时间
    private Button wechatLoginButton;//微信登录按钮
    private int countdown = COUNTDOWN_TOTAL;//倒计时秒数
    /**
     * Advances the get-code countdown by one second per message. Each message decrements first, so
     * from 60 the first label shows 59s. The handler reposts itself while the count is above zero;
     * when it reaches 0 it resets to 60 and makes the button clickable again, about sixty seconds
     * in all. The message code must match the one sent in onVerificationCodeResult.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1006) {
                countdown--;
                if (countdown > 0) {
                    verifyCodeButton.setText(countdown + "s后重新获取");
                    verifyCodeButton.setTextColor(Color.parseColor("#999999"));
                    countdownHandler.sendEmptyMessageDelayed(1006, 1000);
                } else {
                    // Reset before re-enabling the button so that the next send starts a full run.
                    countdown = COUNTDOWN_TOTAL;
                    verifyCodeButton.setTextColor(Color.parseColor("#FF4893FF"));
                    verifyCodeButton.setText("获取验证码");
                    verifyCodeButton.setClickable(true);
                }
            }
        }
    };
    /**
     * Shown when a password login returns 200 with isUpdatePassword false. The user's choice
     * arrives in onOptionSelected.
     */
    private OptionDialog passwordDialog;
    private LoginReceiver loginReceiver;
    private ImageView dropdownArrow;

    /**
     * 初始化本地保存的登录列表
     * -------------------------------------------------------
     */
    private void initRememberList() {
        rememberAdapter = new RememberPasswordAdapter(this, this);
        layoutManager = new CustomLinearLayoutManager(this);
        rememberList.setLayoutManager(layoutManager);// 布局管理器。
        rememberList.addItemDecoration(new DividerDecoration(this));// 添加分割线。
        rememberList.setItemAnimator(new DefaultItemAnimator());
        rememberList.setAdapter(rememberAdapter);//设置适配器Adapter
        TraceLog.d("本地密码数据+++++++++++++++" + !TextUtils.isEmpty(PreferenceUtil.getRememberString("history_user")));
        savedUsers = HistoryUserUtils.getHistoryUsers();
        TraceLog.d("启动-----记住房密码数量-----" + savedUsers.size());
        // Reversed so that the last entry in storage comes first, both in the list and in the
        // prefill.
        Collections.reverse(savedUsers);//list倒序
        // An empty history leaves the fields and the adapter untouched.
        if (savedUsers.size() != 0 && savedUsers.size() <= 3) {
            rememberAdapter.setUsers(savedUsers);
            rememberAdapter.notifyDataSetChanged();
            pwdEdit.setText(savedUsers.get(0).getPassword());
            phoneEdit.setText(savedUsers.get(0).getName());
            phoneEdit.setSelection(savedUsers.get(0).getName().length());
            pwdCleared = false;
        } else if (savedUsers.size() > 3) {
            // subList keeps the first three after the reversal, so the adapter and onLoginSuccess
            // see exactly three entries.
            savedUsers = savedUsers.subList(0, 3);
            pwdEdit.setText(savedUsers.get(0).getPassword());
            phoneEdit.setText(savedUsers.get(0).getName());
            phoneEdit.setSelection(savedUsers.get(0).getName().length());
            pwdCleared = false;
            rememberAdapter.setUsers(savedUsers);
            rememberAdapter.notifyDataSetChanged();
        }
        // The switch label names the other mode, so "密码登录" means code mode is active. The
        // prefilled password is cleared because the field now takes an SMS code.
        if (loginTypeSwitch.getText().equals("密码登录")) {
            pwdEdit.setText("");//验证码登录模式下清空密码
        }
        // The arrow appears only in password mode, when the label reads "验证码登录", and only if there
        // is history.
        if (savedUsers.size() > 0 && loginTypeSwitch.getText().equals("验证码登录")) {
            dropdownArrow.setVisibility(View.VISIBLE);
        } else {
            dropdownArrow.setVisibility(View.GONE);
        }
    }

    /**
     * @describe 初始化控件
     * ----------------------------------------------
     */
    private void initView() {
        dropdownArrow = findViewById(R.id.iv_login_down);//记住密码入口
        dropdownArrow.setOnClickListener(this);

        phoneLabel = findView(R.id.tv_login_phone);//“手机号码”小字提示
        phoneUnderline = findView(R.id.view_First_Line);//手机号码下方的横线
        phoneEdit = findView(R.id.et_Phone);//登录手机号码
        clearPhoneButton = findView(R.id.Input_AllClear);//一键清空按钮
        clearPhoneButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {//手机号
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int arg1, int arg2, int arg3) {
                if (sequence.length() > 0) {//输入字符
                    phoneLabel.setVisibility(View.VISIBLE);//显示“手机号码”小字（默认隐藏）
                    clearPhoneButton.setVisibility(View.VISIBLE);//显示“清除”按钮
                    //判断密码是否已输入,判断手机号是否11位，是否更改背景图（可点击/不可点击的）
                    if (pwdEdit.getText().length() > 0 && sequence.length() == 11) {//已输入密码且手机号为11位，即可点击
                        loginButton.setBackgroundResource(R.mipmap.bg_btn_clickable);//密码、手机均有输入，
                    } else {
                        loginButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);//密码或手机有一个未输入，都不可点击（登录按钮不可点击）
                    }
                } else {//未输入字符
                    phoneLabel.setVisibility(View.INVISIBLE);
                    clearPhoneButton.setVisibility(View.INVISIBLE);
                    loginButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                }

                // Typing closes the history dropdown and brings back the password row. The
                // blank-area tap and choosing a row use the same restore.
                if (rememberList.getVisibility() == View.VISIBLE) {//输入时收起记住密码列表，恢复密码输入区
                    rememberList.setVisibility(View.GONE);
                    pwdLabel.setVisibility(View.VISIBLE);
                    pwdEdit.setVisibility(View.VISIBLE);
                    pwdSwitch.setVisibility(View.VISIBLE);
                    pwdUnderline.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        //手机号:单击 焦点
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//不是焦点
                    if (clearPhoneButton.getVisibility() == View.VISIBLE) {//“手机号”右侧清理按钮
                        clearPhoneButton.setVisibility(View.GONE);
                    }
                    phoneUnderline.setBackgroundColor(Color.parseColor("#F3F3F3"));//将下划线背景变色
                } else {//是焦点
                    if (phoneEdit.getText().length() > 0) {
                        clearPhoneButton.setVisibility(View.VISIBLE);
                    }
                    phoneUnderline.setBackgroundColor(Color.parseColor("#5A78F0"));
                }
            }
        });
        pwdLabel = findView(R.id.tv_login_pwd);//“密码（验证码）”小字提示
        pwdUnderline = findView(R.id.view_Second_Line);//密码输入框下方横线
        pwdEdit = findView(R.id.et_Pwd);//密码输入框
        // The field starts as hidden password input. The eye toggle compares against this exact
        // type to tell hidden from shown.
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        verifyCodeButton = findViewById(R.id.tv_verificationCode);//获取验证码
        verifyCodeButton.setOnClickListener(this);

        pwdSwitch = findView(R.id.LoginActivity_iv_PwdSwitch);//切换是否隐藏密码（眼睛）
        pwdSwitch.setOnClickListener(this);

        //头部 密码栏
        pwdEdit.addTextChangedListener(new TextWatcher() {//密码
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int arg1, int arg2, int arg3) {
                //限制密码输入框中的输入内容
                String string = pwdEdit.getText().toString();

                // Example: typing 12a3 in code mode leaves 123, with the cursor at the end.
                if (verifyCodeMode) {//限制验证码登录输入数字
                    Pattern pattern = Pattern.compile("[^0-9]");//非数字
                    Matcher matcher = pattern.matcher(string);
                    String s = matcher.replaceAll("").trim();
                    if (!string.equals(s)) {
                        pwdEdit.setText(s);
                        pwdEdit.setSelection(s.length());
                    }
                } else {//限制密码登录输入字符
                    //优先使用后台下发的密码规则，否则使用本地默认规则
                    String pwdRegex = PreferenceUtil.getSystemString("pwdRegex");
                    if (TextUtils.isEmpty(pwdRegex)) {
                        pwdRegex = getResources().getString(R.string.alphabet_and_number_and_special);
                    }
                    Pattern pattern = Pattern.compile(pwdRegex);
                    Matcher matcher = pattern.matcher(string);
                    String s = matcher.replaceAll("").trim();
                    if (!string.equals(s)) {
                        pwdEdit.setText(s);
                        pwdEdit.setSelection(s.length());
                    }
                }

                if (sequence.length() > 0) {
                    pwdLabel.setVisibility(View.VISIBLE);
                    if (verifyCodeMode) {//验证码登录模式
                        pwdLabel.setText("验证码");
                    } else {//正常密码登录模式
                        pwdLabel.setText("密码");
                    }

                    // A label offering code login means password mode is active, so the eye toggle
                    // is shown only then.
                    if ("验证码登录".equals(loginTypeSwitch.getText().toString().trim())) {//当前是密码登录，显示密码切换按钮
                        pwdSwitch.setVisibility(View.VISIBLE);
                    }
                    //判断手机号是否已输入,是否更改背景图（可点击/不可点击的）
                    if (phoneEdit.getText().length() > 0) {
                        // Here only some phone text is needed, not the 11 characters the phone
                        // watcher requires.
                        loginButton.setBackgroundResource(R.mipmap.bg_btn_clickable);//已输入手机号，就可点击
                    }
                } else {
                    pwdLabel.setVisibility(View.INVISIBLE);
                    loginButton.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        //密码:单击 焦点
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//不是焦点
                    pwdUnderline.setBackgroundColor(Color.parseColor("#F3F3F3"));//将密码下划线变色
                } else {
                    pwdUnderline.setBackgroundColor(Color.parseColor("#3FA0EF"));//将密码下划线变色
                }
            }
        });

        loginButton = findView(R.id.btn_Login);//登录按钮
        loginButton.setOnClickListener(this);
        rememberList = findViewById(R.id.rv_remember_password);//记住的密码列表

        // A tap on any blank part of the main layout closes the history dropdown; see onClick.
        loginMainLayout = findViewById(R.id.ll_login_main);//点击空白处关闭记住密码列表
        loginMainLayout.setOnClickListener(this);

        loginTypeSwitch = findView(R.id.tv_loginType_toChange);//登录方式切换 验证码登录
        loginTypeSwitch.setOnClickListener(this);

        questionLink = findViewById(R.id.tv_login_question);//遇到问题
        questionLink.setOnClickListener(this);

        agreementCheck = findView(R.id.iv_agreement_check);//是否同意《医生协议》《隐私政策》
        agreementCheck.setOnClickListener(this);

        agreementText = findView(R.id.tv_agreementAndPolicy);//用户协议
        // This first text includes the note on automatic registration. The mode switch run from
        // init() replaces it with the text for whichever mode it ends in.
        setAgreementSpans("登录注册即表示您已阅读并同意明康医生《医生协议》及《隐私政策》，未注册的手机号验证后自动创建明康医生账号");

        wechatLoginButton = findViewById(R.id.btn_wechat_login);//微信登录按钮
        wechatLoginButton.setOnClickListener(this);
    }

    /**
     * 点击本地选中的密码
     * ---------------------------------------------------------
     */
    @Override
    public void onResult(int position, boolean delete) {
        TraceLog.d("点击第**" + position + "个条目是否删除" + delete);
        if (delete) {//点击删除
            // Removed from storage first, while savedUsers.get(position) still returns the chosen
            // entry.
            HistoryUserUtils.removeHistoryUser(savedUsers.get(position));
            rememberAdapter.removeItem(position);
            TraceLog.d("数据大小" + savedUsers.size());
            // Only removeItem is applied to the list, so these size checks see the deletion only
            // through the list the adapter was given in initRememberList.
            if (savedUsers.size() == 0) {
                rememberList.setVisibility(View.GONE);
                pwdLabel.setVisibility(View.VISIBLE);
                pwdEdit.setVisibility(View.VISIBLE);
                pwdSwitch.setVisibility(View.VISIBLE);
                pwdUnderline.setVisibility(View.VISIBLE);
            }

            if (savedUsers.size() > 0) {
                dropdownArrow.setVisibility(View.VISIBLE);
            } else {
                dropdownArrow.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {//光标置最后，显示清除按钮
                clearPhoneButton.setVisibility(View.VISIBLE);
                phoneEdit.setSelection(phoneEdit.getText().toString().length());
            }
        } else {//点击item
            phoneEdit.setText(savedUsers.get(position).getName());
            pwdEdit.setText(savedUsers.get(position).getPassword());
            rememberList.setVisibility(View.GONE);
            pwdLabel.setVisibility(View.VISIBLE);
            pwdEdit.setVisibility(View.VISIBLE);
            pwdSwitch.setVisibility(View.VISIBLE);
            pwdUnderline.setVisibility(View.VISIBLE);
            pwdSwitch.setImageResource(R.mipmap.pwd_visible);
            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Marks the field as holding a remembered password, so the first reveal clears it
            // instead of showing it.
            pwdCleared = false;
            if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {//光标置最后，显示清除按钮
                clearPhoneButton.setVisibility(View.VISIBLE);
                phoneEdit.setSelection(phoneEdit.getText().toString().length());
            }
        }
    }

    /**
     * Only warms the Flutter engine cache through DoctorFlutterEngineCache, and does nothing once
     * the activity is finishing.
     */
    private void hideKeyboard() {
        if (isFinishing()) {
            return;
        }
        DoctorFlutterEngineCache.warmUp(this);
    }

    @Override
    public void onVerificationCodeResult(NotDataBean notDataBean) {
        dismissLoading();
        if (notDataBean.getCode() == 200) {
            verifyCodeButton.setClickable(false);
            verifyCodeButton.setTextColor(Color.parseColor("#666666"));
            countdownHandler.sendEmptyMessage(1006);
        } else {
            showToast(notDataBean.getMsg());
            handleLoginExpired(notDataBean.getCode(), notDataBean.getMsg());
        }
    }

    @Override
    public void onOptionSelected(boolean b, Object userlLoginBean) {
        if (b) {//需要修改密码
            Intent intent = new Intent(this, PwdPhoneVerifyActivity.class);
            intent.putExtra("centerTitle", "修改密码");
            intent.putExtra("isUpdatePwd", true);
            intent.putExtra("checkType", 3);
            startActivity(intent);
        } else {
            onLoginSuccess();//登录成功
        }
    }

    @Override
    public void onLoginResult(int code, String msg, boolean isUpdatePassword) {
        switch (code) {
            case 200:
                if (!verifyCodeMode) {//密码登录
                    if (isUpdatePassword) {//密码复杂度通过
                        TraceLog.d("密码复杂度通过" + isUpdatePassword);
                        onLoginSuccess();//登录成功
                    } else {
                        // Loading is closed here because the dialog takes over. The success paths
                        // do not close it; they finish the activity instead.
                        dismissLoading();//关闭加载框
                        TraceLog.d("密码复杂度不够" + isUpdatePassword);
                        passwordDialog.showIfHidden();
                    }
                } else {//验证码登录
                    onLoginSuccess();//登录成功
                }
                break;

            case 403:
            default:
                dismissLoading();//关闭加载框
                showToast(msg);
                break;
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String clickButton, Object text) {

    }

    /**
     * @describe 点击后重新获取短信验证码
     * ----------------------------------------------
     */
    private void requestSmsCode() {
        if (!isNetworkConnected()) {    //判断网络是否连接
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }

        String verifyCodePhone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCodePhone)) {
            showToast("请输入手机号");
            return;
        }

        // Only the trimmed length of 11 is checked; a wrong length shows the format error.
        if (!TextUtils.isEmpty(verifyCodePhone) && verifyCodePhone.length() == 11) {

            long gmt8Time = DateUtils2.getGmt8Time().getTime();//格林威治时间转中国东八区时间
            TraceLog.d("GMT8Time：" + gmt8Time);
            loginPresenter.encryptSign(verifyCodePhone, "" + gmt8Time);//加密签名
            showLoading();
            // The body is a one-key JSON object, for example {"phone":"<11 digits>"}.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", verifyCodePhone);
            JSON json = new JSONObject(map);
            loginPresenter.sendVerificationCode(json.toString());//获取验证码
        } else {
            showToast(getResources().getString(R.string.phone_format_error));
        }
    }

    /**
     * Posts the warm-up to the decor view's queue, so it runs on a later pass of the main thread
     * rather than inside onCreate or onResume.
     */
    private void hideKeyboardDelayed() {
        getWindow().getDecorView().post(() -> {
            hideKeyboard();
        });
    }

    /**
     * @describe 登录成功操作
     * ----------------------------------------------
     */
    private void onLoginSuccess() {
        int tag = PreferenceUtil.getDoctorInt("tag");
        // Only tags 3 and 4 report the version; the same tag also drives the routing below.
        if (tag == 3 || tag == 4) {//上传版本信息
            reportAppVersion();
        }
        // History is kept only for password logins and is capped at three. Example: with three
        // saved entries, the one at index 2 (the last of the reversed list) is removed before the
        // new login is added, so storage stays at three.
        if (!verifyCodeMode && savedUsers.size() < 3) {
            // The argument order is password, then phone, then login time in milliseconds.
            Users users = new Users(password, phone, System.currentTimeMillis());
            HistoryUserUtils.addHistoryUser(users);//登录成功后将用户信息存入本地记住密码
        } else if (!verifyCodeMode && savedUsers.size() >= 3) {
            HistoryUserUtils.removeHistoryUser(savedUsers.get(2));
            Users users = new Users(password, phone, System.currentTimeMillis());
            HistoryUserUtils.addHistoryUser(users);//登录成功后将用户信息存入本地记住密码
        }

        TraceLog.d("认证状态----" + PreferenceUtil.getDoctorInt("status"));

        //1.登录成功角色非健康管理师进flutter首页
        if (tag == 2) {
            TraceLog.d("角色非健康管理师/合伙人，进flutter首页 tag=" + tag);
            DoctorFlutterLauncher.start(this);
        }
        //1.登录成功未认证 或认证中 status = 0,2 跳个人中心认证入口
        else if (PreferenceUtil.getDoctorInt("status") == 0 || PreferenceUtil.getDoctorInt("status") == 2) {
            TraceLog.d("登录成功------未认证或认证中-----跳个人中心认证入口。");
            openActivity(PersonalActivity.class);
        }
        //2.认证失败，跳转到认证详情页面
        else if (PreferenceUtil.getDoctorInt("status") == 3) {
            TraceLog.d("认证失败-----跳认证详情页面------------");
            openActivity(AuthenticationInfoActivity.class);
        }
        //3.认证成功，是否已展示跳过状态
        else if (PreferenceUtil.getDoctorInt("status") == 1) {
            int resultStatus = PreferenceUtil.getDoctorInt("resultstatus");
            TraceLog.d("认证成功，是否登录过------" + resultStatus);
            // resultstatus 1 opens the certification page with isElasticFrame set. Any other value
            // goes straight to the Flutter home.
            if (resultStatus == 1) {
                TraceLog.d("认证成功------------------------------跳提示页面------------");
                Intent intent = new Intent(this, AuthenticationInfoActivity.class);
                intent.putExtra("isElasticFrame", true);
                startActivity(intent);
            } else {
                TraceLog.d("认证成功------------------------------跳主页面------------ resultStatus=" + resultStatus);
                DoctorFlutterLauncher.start(this);//主页
            }
        }
        // Finishes in every case, even when no branch above opened a screen.
        finish();
    }

    /**
     * @describe 登录事件
     * ----------------------------------------------
     */
    private void login() {
        if (!isNetworkConnected()) {    //判断网络是否连接
            showToast(getResources().getString(R.string.network_connect_error));
            return;
        }
        phone = phoneEdit.getText().toString().trim();
        // An empty phone or any trimmed length other than 11 stops here with the format error.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast(getResources().getString(R.string.phone_format_error));
            return;
        }

        if (!verifyCodeMode) {//密码登录

            // Kept in the field because onLoginSuccess saves it to history.
            password = pwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }

            if (agreementState == 0) {//agreementState：0未同意，1已同意
                agreementDialog.showTip("登录明康医生APP，请先阅读并同意明康医生《医生协议》、《隐私政策》", 2, false);
                return;
            }

            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", password);
            JSON json = new JSONObject(map);
            loginPresenter.login(json.toString());
        } else {//验证码登录
            smsCode = pwdEdit.getText().toString().trim();//验证码
            if (TextUtils.isEmpty(smsCode)) {
                showToast("请输入验证码");
                // Moves focus to the empty code field so the user can type straight away.
                pwdEdit.setFocusable(true);
                pwdEdit.setFocusableInTouchMode(true);//可编辑
                pwdEdit.requestFocus();
                return;
            }

            if (agreementState == 0) {

                agreementDialog.showTip("登录明康医生APP，请先阅读并同意明康医生《医生协议》、《隐私政策》，未注册的手机号验证后自动创建明康医生账号", 2, false);
                return;
            }
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("smsCode", smsCode);
            JSON json = new JSONObject(map);
            loginPresenter.login(json.toString());
        }
    }

    /**
     * @describe 设置协议与隐私政策的字符串
     * ----------------------------------------------
     */
    private void setAgreementSpans(String s) {
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TraceLog.d("点击了 用户协议");
                Intent intent_register = new Intent(context, PublicWebView.class);
                intent_register.putExtra("url", "https://app.mingkang.example/doctor-portal/doctor/index.html#/agreement");
                intent_register.putExtra("title", "医生协议");
                startActivity(intent_register);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4893FF"));
                ds.setUnderlineText(false);
            }
        }, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TraceLog.d("点击了 隐私政策");
                Intent intent_register = new Intent(context, PublicWebView.class);
                intent_register.putExtra("url", "https://app.mingkang.example/doctor-portal/doctor/index.html#/secret");
                intent_register.putExtra("title", "隐私政策");
                startActivity(intent_register);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4893FF"));
                ds.setUnderlineText(false);
            }
        }, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // stops a colored flash on tap.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.parseColor("#00ffffff"));
    }

    /**
     * @describe 上传安卓版本信息
     * ----------------------------------------------
     */
    private void reportAppVersion() {
        try {
            // 获取软件版本名，对应android:versionName
            String versionName = "android:" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            loginPresenter.uploadVersionInfo(PreferenceUtil.getDoctorInt("managerId"), versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe 初始化方法
     * ----------------------------------------------
     */
    private void init() {
        passwordDialog = new OptionDialog(this, this);//密码强度不够

        sendBroadcast(new Intent("destroyMainActivity"));
        PreferenceUtil.clearPrefs("doctorUserInfo");

        loginPresenter = new LoginPresenter(context, this);
        agreementDialog = new LoginAgreementDialog(this, this);

        // The click always flips to the mode the current label names, so the starting mode depends
        // on the label set in the layout. It also sets verifyCodeMode, the hint, the length filter
        // and the agreement text.
        loginTypeSwitch.performClick();//初始化登录方式
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.login_activity_login);

        initTitleViews();
        initView();
        init();
        registerLoginReceiver();
        initRememberList();
        hideKeyboardDelayed();
    }

    /**
     * 注册登录广播
     * -----------------------------------
     */
    private void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("destroyLoginActivity");
        filter.addAction("LoginActivityPwdLogin");
        BroadcastUtil.register(this, loginReceiver, filter);
    }

    /**
     * 判断是否点击过同意協議
     *
     * @param isAgree true=同意協議
     *-----------------------------------------------------
     */
    @Override
    public void onAgreementResult(boolean isAgree) {
        if (isAgree) {//同意协议后直接登录
            agreementCheck.setImageResource(R.mipmap.agree_agreement_checked);
            agreementState = 1;
            TraceLog.d("直接请求登录");
            login();
        }
    }

    /**
     * 打开隐私政策或用户协议页面
     *
     * @param userAgreementOrPolity 1=用户协议，2=隐私政策
     *------------------------------------------------
     */
    @Override
    public void onAgreementClick(int userAgreementOrPolity) {
        if (userAgreementOrPolity == 1) {
            Intent intent_register = new Intent(LoginActivity.this, PublicWebView.class);
            intent_register.putExtra("url", "https://app.mingkang.example/doctor-portal/doctor/index.html#/agreement");
            intent_register.putExtra("title", "医生协议");
            startActivity(intent_register);
        } else if (userAgreementOrPolity == 2) {
            Intent intent_register = new Intent(LoginActivity.this, PublicWebView.class);
            intent_register.putExtra("url", "https://app.mingkang.example/doctor-portal/doctor/index.html#/secret");
            intent_register.putExtra("title", "隐私政策");
            startActivity(intent_register);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            moveTaskToBack(true); // 移动到后台而不是结束活动
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboardDelayed();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        TraceLog.d("--------------------------------------------------登录页面发送广播");
        // Each time this screen resumes, it asks the certification screen to close by broadcast.
        sendBroadcast(new Intent("destroyDoctorCertificationActivity"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_question://遇到问题
                openActivity(LoginQuestionActivity.class);
                break;
            case R.id.ll_login_main://点空白关闭记住的密码列表
                if (rememberList.getVisibility() == View.VISIBLE) {
                    rememberList.setVisibility(View.GONE);
                    pwdLabel.setVisibility(View.VISIBLE);
                    pwdEdit.setVisibility(View.VISIBLE);
                    pwdSwitch.setVisibility(View.VISIBLE);
                    pwdUnderline.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.Input_AllClear://一键清空手机号和密码
                // Clears both fields only when the phone has text; the watchers then reset the
                // labels and the button.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    phoneEdit.setText("");
                    pwdEdit.setText("");
                }
                break;

            case R.id.iv_login_down://点击箭头，弹出本地密码列表
                TraceLog.d("数据大小---" + savedUsers.size());
                // With no history, the arrow does nothing.
                if (savedUsers.size() == 0) {
                    return;
                }
                if (rememberList.getVisibility() == View.GONE) {//点小箭头，展示记住密码的列表
                    rememberList.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the password row's space in the layout while the list is
                    // open.
                    pwdLabel.setVisibility(View.INVISIBLE);//标签密码隐藏
                    pwdEdit.setVisibility(View.INVISIBLE);//密码输入框隐藏
                    pwdSwitch.setVisibility(View.INVISIBLE);//密码切换
                    pwdUnderline.setVisibility(View.INVISIBLE);//密码底部横线
                } else if (rememberList.getVisibility() == View.VISIBLE) {//再次点击收起列表
                    rememberList.setVisibility(View.GONE);
                    pwdLabel.setVisibility(View.VISIBLE);
                    pwdEdit.setVisibility(View.VISIBLE);
                    pwdSwitch.setVisibility(View.VISIBLE);
                    pwdUnderline.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.LoginActivity_iv_PwdSwitch://是否显示密码，切换
                // Any input type other than the hidden-password one counts as visible, and a tap
                // sets it back to hidden.
                if (pwdEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {//隐藏密码状态（对应129）
                    pwdSwitch.setImageResource(R.mipmap.pwd_visible);
                    // A password prefilled from history is wiped on the first reveal, so it is
                    // never shown as plain text. Typed passwords are shown as they are.
                    if (!pwdCleared && !TextUtils.isEmpty(pwdEdit.getText().toString())) {//展示密码时清空
                        pwdEdit.setText("");//清空密码
                        pwdCleared = true;
                        pwdEdit.setFocusable(true);
                        pwdEdit.setFocusableInTouchMode(true);//可编辑
                        pwdEdit.requestFocus();
                    }
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                } else {//当前为明文状态
                    pwdSwitch.setImageResource(R.mipmap.pwd_invisible);
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
                // Puts the cursor back at the end after the input type change.
                pwdEdit.setSelection(pwdEdit.length());
                break;

            case R.id.btn_Login://登录
                // The tap is ignored when isRepeatClick reports a repeat for this button.
                if (isRepeatClick(R.id.btn_Login)) {
                    return;
                }
                login();
                break;

            case R.id.iv_agreement_check://切换协议同意状态
                if (agreementState == 0) {
                    agreementCheck.setImageResource(R.mipmap.agree_agreement_checked);
                    agreementState = 1;
                    break;
                }
                agreementCheck.setImageResource(R.mipmap.agree_agreement_uncheck);
                agreementState = 0;
                break;

            case R.id.tv_loginType_toChange://登录方式换
                //切换按钮更改文字，输入框清空，提示语“请输入验证码”
                if ("验证码登录".equals(loginTypeSwitch.getText().toString().trim())) {
                    // Switching to SMS-code mode: the label now offers password login, and the
                    // second field is limited to 6 characters and shown in plain text.
                    loginTypeSwitch.setText("密码登录");//切换按钮
                    setAgreementSpans("登录注册即表示您已阅读并同意明康医生《医生协议》及《隐私政策》，未注册的手机号验证后自动创建明康医生账号");
                    pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//限制长度；
                    // Set before the field is cleared below, so the watcher fired by setText
                    // already applies this mode's rules.
                    verifyCodeMode = true;//密码框——验证码模式
                    pwdEdit.setHint("请输入验证码");//提示词
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//变明
                    verifyCodeButton.setVisibility(View.VISIBLE);//显示获取验证码
                    pwdEdit.setText("");//密码清空
                    dropdownArrow.setVisibility(View.GONE);//验证码不需要记住密码的入口
                    pwdSwitch.setVisibility(View.INVISIBLE);//隐藏：密码切换
                    // Focus moves to the second field only when the phone already has 11
                    // characters.
                    if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            && phoneEdit.getText().toString().trim().length() == 11) {
                        pwdEdit.setFocusable(true);
                        pwdEdit.setFocusableInTouchMode(true);//可编辑
                        pwdEdit.requestFocus();
                    }
                    //切换按钮更改文字为验证码登录，输入框隐藏密码
                } else if ("密码登录".equals(loginTypeSwitch.getText().toString().trim())) {
                    // Switching to password mode: the field takes up to 16 characters and is
                    // masked, and the history arrow shows only when entries exist.
                    loginTypeSwitch.setText("验证码登录");
                    setAgreementSpans("登录注册即表示您已阅读并同意明康医生《医生协议》及《隐私政策》");
                    pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//限制长度；
                    verifyCodeMode = false;//密码框——密码模式
                    pwdEdit.setHint("请输入密码");
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码；
                    verifyCodeButton.setVisibility(View.INVISIBLE);
                    pwdEdit.setText("");//密码清空
                    if (savedUsers.size() > 0) {//有被记住的密码
                        dropdownArrow.setVisibility(View.VISIBLE);//密码登录记住密码入口
                    } else {
                        dropdownArrow.setVisibility(View.GONE);
                    }
                    pwdSwitch.setVisibility(View.VISIBLE);//显示：密码切换
                    if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                            && phoneEdit.getText().toString().trim().length() == 11) {
                        pwdEdit.setFocusable(true);
                        pwdEdit.setFocusableInTouchMode(true);//可编辑
                        pwdEdit.requestFocus();
                    }
                }
                break;

            case R.id.tv_verificationCode://获取验证码
                TraceLog.d("获取验证码");
                requestSmsCode();
                break;
            case R.id.btn_wechat_login://微信登录
                // Builds a WeChat OAuth request with user-info scope; the state string travels
                // with the request so the response can be matched to it. It is sent through the
                // API object held statically on LaunchActivity, which must already be set up.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";//登录标识入参
                LaunchActivity.wxApi.sendReq(req);//微信登录验证
                break;
        }
    }

    /**
     * destroyLoginActivity finishes this screen. LoginActivityPwdLogin clicks the switch only
     * while code mode is active, because a click in password mode would flip back to code mode.
     */
    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "destroyLoginActivity":
                    finish();
                    break;
                case "LoginActivityPwdLogin":
                    if (verifyCodeMode) {//如果是验证码登录，转为密码登录（若在密码登录则不转）
                        loginTypeSwitch.performClick();//触发验证码/密码登录切换点击事件
                    }
                    break;
            }
        }
    }
}
