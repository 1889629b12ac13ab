/*
 * Runs the withdrawal screen: the user types an amount in yuan, sees a live cent total and a 0.8%
 * fee, and can submit once the amount is checked and an Alipay account is bound. Each edit updates
 * the preview at once, and a one-second debounced message then checks the minimum, the available
 * balance and the daily limit and enables or disables the confirm button. Binding runs Alipay's
 * auth on a worker thread, hands the result to the main-thread handler, and then the presenter
 * callbacks refresh isBound. Confirming stores the amount in fen, opens the verification-code
 * dialog, and only that dialog's callback sends the withdrawal request.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.AndunDoctorApplication;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.PublicWebView;
import com.solrato.andundoctor.utils.AlipayAuthResult;

import app.personal.presenter.APayPresenter;
import app.personal.presenter.WithdrawalPresenter;
import app.register.presenter.RegisterCodePresenter;

import personal.callbacks.APayCallback;
import personal.callbacks.WithDrawalCallback;

import dialog.callback.VerifyCodeListener;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import sync.SyncCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.personal.APayBindingCallBackBean;
import solrato.mvp_entitybean.personal.APayBindingUserInfoCallbackBean;
import solrato.mvp_entitybean.personal.APayGetUserinfoCallbackBean;
import solrato.mvp_entitybean.personal.WithDrawalCallBackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.VerifyCodeDialog;

/**
 * 提现申请
 */
public class CashwithdrawalActivity extends BaseActivity implements View.OnClickListener, WithDrawalCallback, APayCallback, VerifyCodeListener, SyncCallback {

    /**
     * 提现按钮
     */
    private Button btn_confirmation_withdrawals;

    /**
     * 当前提现金额数量
     */
    private TextView tv_withdrawals_currentnum;

    /**
     * 当前提现金额输入框
     */
    private EditText ed_cash_withdrawal_amount;

    /**
     * 手续费
     */
    private TextView tv_cashwithdrawal_service_charge_num;

    /**
     * 可用积分
     */
    private int credits;

    /**
     * 可用积分
     */
    private TextView tv_cashwithdrawal_available_integral_num;

    /**
     * 提现金额
     */
    private TextView tv_cashwithdrawal_amount_num;

    /**
     * 手续费率
     */
    private TextView tv_cashwithdrawal_service_charge_rate;

    /**
     * 支付宝绑定
     */
    private TextView tv_cashwithdrawal_binding;

    /**
     * Trimmed text from the last non-empty edit, written by the text watcher and parsed again by
     * the debounced MSG_RECALCULATE check, so the check always sees the latest input.
     */
    private String amountInput;//输入的转换前的金额

    /**
     * 全部提现
     */
    private TextView tv_all_withdrawals;

    private String unusedText;//unused,就是不用的意思

    /**
     * 申请提现申请
     */
    private WithdrawalPresenter withdrawalPresenter;

    /**
     * Withdrawal id returned by a successful request, appended to the result page URL in
     * onWithDrawal.
     */
    private String applyDrawMoneyId;

    /**
     * Read from preferences in init and passed to every presenter call that needs the user, so
     * init must run before onResume.
     */
    private int managerId;

    /**
     * Set when the confirm button is clicked and read later in submitVerifyCode, so the amount
     * sent is the one shown when the dialog opened.
     */
    private int withdrawAmountFen;//提现金额单位为：分

    private APayPresenter aPayPresenter;

    private VerifyCodeDialog verifyCodeDialog;

    private RegisterCodePresenter registerPresenter;

    /**
     * Set only by onGetUserinfo; it gates both the bind click (ignored when true) and the confirm
     * click (toast when false).
     */
    private boolean isBound;

    /**
     * Loaded in init and only written to the log as a mask, never in clear.
     */
    private String secretKey;

    /**
     * Message sent from the auth worker thread so that the result is handled on the main thread.
     */
    private static final int MSG_AUTH_RESULT = 2;

    /**
     * Message posted by refreshRunnable to run the balance and limit checks after typing pauses.
     */
    private static final int MSG_RECALCULATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cashwithdrawal);
        // initView must run before init, because init writes the balance into views that initView
        // looks up.
        initTitleViews();
        setupTitleBar();
        initView();
        init();
        //设置沉浸式状态栏：
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计-结束
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a binding made elsewhere shows up and isBound
        // stays current.
        aPayPresenter.getUserInfo(managerId);
        //友盟页面统计-开始
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    /**
     * 设置顶部状态栏
     */
    private void setupTitleBar() {
        // Both title views send their clicks to onClick, which tells them apart by their view ids.
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        //设置标题
        centerTitle.setText("提现申请");
        rightOneText.setVisibility(View.VISIBLE);
        rightOneText.setOnClickListener(this);
        rightOneText.setText("提现记录");
    }

    /**
     * findView
     */
    private void initView() {
        //支付宝绑定
        this.tv_cashwithdrawal_binding = findView(R.id.tv_cashwithdrawal_binding);
        this.tv_cashwithdrawal_binding.setOnClickListener(this);

        this.tv_all_withdrawals = findView(R.id.tv_all_withdrawals);
        this.tv_all_withdrawals.setOnClickListener(this);

        //编辑框输入提现金额
        this.ed_cash_withdrawal_amount = findView(R.id.ed_cash_withdrawal_amount);

        //当前提现金额数量
        this.tv_withdrawals_currentnum = findView(R.id.tv_withdrawals_currentnum);

        //提现金额
        this.tv_cashwithdrawal_amount_num = findView(R.id.tv_cashwithdrawal_amount_num);

        //可用积分
        this.tv_cashwithdrawal_available_integral_num = findView(R.id.tv_cashwithdrawal_available_integral_num);

        //手续费
        this.tv_cashwithdrawal_service_charge_num = findView(R.id.tv_cashwithdrawal_service_charge_num);

        //手续费率
        this.tv_cashwithdrawal_service_charge_rate = findView(R.id.tv_cashwithdrawal_service_charge_rate);

        //提现按钮
        this.btn_confirmation_withdrawals = findView(R.id.btn_confirmation_withdrawals);
        this.btn_confirmation_withdrawals.setOnClickListener(this);
        // The button stays disabled until the debounced check or the withdraw-all click enables
        // it.
        this.btn_confirmation_withdrawals.setClickable(false);

        // Cleans the input as it is typed and shows the cent amount and fee; calling setText here
        // fires this watcher again with the corrected text.
        ed_cash_withdrawal_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    if (s.toString().contains(".")) {
                        // Keeps at most two decimals: "12.345" has three digits after the dot and
                        // is cut to "12.34".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            ed_cash_withdrawal_amount.setText(s);
                            ed_cash_withdrawal_amount.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0.", with the cursor placed after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        ed_cash_withdrawal_amount.setText(s);
                        ed_cash_withdrawal_amount.setSelection(2);
                    }

                    // A leading zero not followed by a dot collapses to "0" ("05" becomes "0");
                    // the early return leaves the re-fired watcher to process "0".
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            ed_cash_withdrawal_amount.setText(s.subSequence(0, 1));
                            ed_cash_withdrawal_amount.setSelection(1);
                            return;
                        }
                    }
                    TraceLog.debug("走正常输入流程：-----------------------------------------------------");

                    amountInput = s.toString().trim();
                    // Any text that reaches this point has passed the cleanup above, so it is
                    // parsed as a decimal amount in yuan.
                    double doubleInput = Double.parseDouble(amountInput);
                    TraceLog.debug("double:" + doubleInput);
                    long keyong = new Double(doubleInput).longValue();
                    TraceLog.debug("输入提现金额----->：" + amountInput + "转换成L金额----->：" + keyong);


                    // The cent figure uses BigDecimal so that 150.5 becomes exactly 15050 rather
                    // than a nearby double value.
                    BigDecimal bigDecimal1 = BigDecimal.valueOf(doubleInput);
                    BigDecimal bigDecimal2 = BigDecimal.valueOf(100);
                    BigDecimal result = bigDecimal1.multiply(bigDecimal2);
                    TraceLog.debug("重新计算健康金:------:" + result.toBigInteger().longValue());
                    tv_withdrawals_currentnum.setText(result.toBigInteger().longValue() + "");

                    //计算手续费
                    //定死的单笔手续费为总金额的0.8%
                    double shouxufei = doubleInput * 0.008;//转换为double类型
                    TraceLog.debug("转换前：" + shouxufei);
                    // Padding with zeros makes sure two digits follow the dot before cutting, so
                    // the fee is truncated, not rounded: 150.5 × 0.008 ≈ 1.204 shows as "1.20",
                    // and 100 × 0.008 = 0.8 becomes "0.8000" and shows "0.80".
                    String c = shouxufei + "000";
                    String feeText = c.substring(0, c.indexOf(".") + 3);
                    TraceLog.debug("保留2位的手续费：" + feeText);
                    tv_cashwithdrawal_service_charge_num.setText("¥ " + feeText + "");

                    TraceLog.debug("转换后：" + tv_cashwithdrawal_service_charge_num.getText().toString().trim());

                    // Each keystroke cancels the pending check and schedules a new one, so the
                    // check runs once, one second after the last edit.
                    handler.removeCallbacks(refreshRunnable);//防止频繁计算--只计算最后一次
                    handler.postDelayed(refreshRunnable, 1000);
                } else {
                    // Clearing the field drops the pending check, blanks the preview and disables
                    // the button, because there is no amount to validate.
                    handler.removeCallbacks(refreshRunnable);//防止频繁计算--只计算最后一次
                    TraceLog.debug("输入长度----------------------------------小于0-------------------------->");
                    tv_withdrawals_currentnum.setText("");
                    tv_cashwithdrawal_service_charge_num.setText("");//手续费
                    btn_confirmation_withdrawals.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                    btn_confirmation_withdrawals.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化数据
     */
    public void init() {
        // The presenters and the dialog receive this activity as their callback, which is how the
        // result methods below are reached.
        withdrawalPresenter = new WithdrawalPresenter(this, this);
        aPayPresenter = new APayPresenter(this, this);
        verifyCodeDialog = new VerifyCodeDialog(this, this, DialogType.CONFIM_DIALOG);
        managerId = PreferenceUtil.getInt("managerId");
        registerPresenter = new RegisterCodePresenter(AndunDoctorApplication.getAppContext(), this);
        secretKey = PreferenceUtil.getString("secretKey");
        TraceLog.debug("请求：" + (TextUtils.isEmpty(secretKey) ? "" : "******"));

        // 获取传递过来的，提现需要的数据---最大可用余额：单位是分
        credits = getIntent().getIntExtra("credits", 0);
        tv_cashwithdrawal_available_integral_num.setText(credits + "");

        // Converted to yuan with two decimals, for example 12345 fen shows "123.45"; the debounced
        // check parses this text back as the available balance.
        String tiXian = String.format(Locale.US, "%.2f", credits / 100.00);
        TraceLog.debug("提现金额：--------------------" + tiXian);
        tv_cashwithdrawal_amount_num.setText(tiXian);
    }

    @Override
    public void onBinding(APayBindingCallBackBean bean) {
        // Only a 200 response carries auth info; any other code just shows the server message.
        if (bean.getCode() == 200) {
            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(CashwithdrawalActivity.this);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(bean.getData().getAuthInfo(), true);
                    Message msg = new Message();
                    msg.what = MSG_AUTH_RESULT;
                    msg.obj = result;
                    // The raw result map goes to the handler, which is where it is read and the UI
                    // is touched.
                    handler.sendMessage(msg);
                }
            };

            // 异步调用授权
            Thread authThread = new Thread(authRunnable);
            authThread.start();

        } else {
            showToast(bean.getMessage());
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECALCULATE:
                    //金额
                    double d = Double.parseDouble(tv_cashwithdrawal_amount_num.getText().toString().trim());
                    Double dou = d;
                    long keyong1 = new Double(dou).longValue();
                    TraceLog.debug("用户准备提现金额1----------" + dou);
                    TraceLog.debug("用户准备提现金额2----------" + keyong1);

                    //输入的金额
                    double doubleInput = Double.parseDouble(amountInput);
                    // The minimum and daily-limit checks compare whole yuan only, so the fraction is ignored: 99.99
                    // becomes 99 and fails the 100 minimum, while 100.50 counts as 100.
                    long keyong = new Double(doubleInput).longValue();
                    TraceLog.debug("输入提现金额----->：" + amountInput + "转换成L金额----->：" + keyong);

                    //不满足提现条件，弹出提示
                    if (keyong < 100) {
                        showToast("单笔最少提现100元");
                        btn_confirmation_withdrawals.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                        btn_confirmation_withdrawals.setClickable(false);
                    } else if (doubleInput > d) {
                        showToast("可提现金额不足");
                        btn_confirmation_withdrawals.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                        btn_confirmation_withdrawals.setClickable(false);
                    } else if (keyong > 5000) {
                        showToast("单日提现上限5000元");
                        btn_confirmation_withdrawals.setBackgroundResource(R.mipmap.bg_btn_unclickable);
                        btn_confirmation_withdrawals.setClickable(false);
                    } else {
                        TraceLog.debug("提现金额满足要求----------------------------------------------可提现");
                        btn_confirmation_withdrawals.setBackgroundResource(R.mipmap.bg_btn_clickable);
                        btn_confirmation_withdrawals.setClickable(true);
                    }
                    break;

                case MSG_AUTH_RESULT:
                    // 获取授权结果
                    @SuppressWarnings("unchecked")
                    AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);

                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        TraceLog.debug("身份验证成功：" + authResult.toString());
                        String authCode = authResult.getAuthCode();
                        //通知服务器，绑定
                        showLoading();
                        aPayPresenter.bindUserInfo(managerId, authCode);
                        authResult.getResultStatus();
                        String alipayOpenId = authResult.getAlipayOpenId();
                        String result = authResult.getResult();
                        TraceLog.debug("authCode:" + (TextUtils.isEmpty(authCode) ? "" : "******"));
                        TraceLog.debug("alipayOpenId:" + alipayOpenId);
                        TraceLog.debug("result:" + result);

                    } else {
                        // 其他状态值则为授权失败
                        TraceLog.debug("身份验证失败：" + authResult.toString());
                    }
                    break;
            }
        }
    };

    /**
     * Posted with a one-second delay by the text watcher and only turns the wait into a
     * MSG_RECALCULATE message, so the check runs in handleMessage on the main thread.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // 通知处理程序执行刷新
            Message message = new Message();
            message.what = MSG_RECALCULATE;
            handler.sendMessage(message);
        }
    };

    /**
     * 获取支付宝用户信息回调
     */
    @Override
    public void onGetUserinfo(APayGetUserinfoCallbackBean bean) {
        // A non-empty Alipay user id counts as bound; a missing id and a non-200 response both
        // reset isBound and show the bind prompt again.
        if (bean.getCode() == 200) {
            if (!TextUtils.isEmpty(bean.getData().getAliUserId())) {
                isBound = true;
                // The label shows the Alipay nickname when there is one, or a generic bound label
                // when there is not.
                if (!TextUtils.isEmpty(bean.getData().getAliNickName())) {
                    tv_cashwithdrawal_binding.setText(bean.getData().getAliNickName());

                } else {
                    tv_cashwithdrawal_binding.setText("已绑定");
                }
                tv_cashwithdrawal_binding.setTextColor(Color.parseColor("#333333"));
            } else {
                isBound = false;
                tv_cashwithdrawal_binding.setText("去绑定");
                tv_cashwithdrawal_binding.setTextColor(Color.parseColor("#0096FF"));
            }

        } else {
            isBound = false;
            tv_cashwithdrawal_binding.setText("去绑定");
            tv_cashwithdrawal_binding.setTextColor(Color.parseColor("#0096FF"));
        }
    }

    /**
     * 请求验证码
     */
    @Override
    public void requestVerifyCode(String msg) {
        // Forwards the dialog's string to the register presenter with a fixed type value of 4.
        registerPresenter.verifyCode(msg, 4);
    }

    /**
     * 提交支付宝绑定信息回调
     */
    @Override
    public void onBindingUserInfo(APayBindingUserInfoCallbackBean bean) {
        // After a successful bind the user info is fetched again, and its callback flips isBound
        // and updates the label.
        dismissLoading();
        if (bean.getCode() == 200) {
            TraceLog.debug("获取用户信息成功:" + bean.getData().getAliNickName());
            aPayPresenter.getUserInfo(managerId);
        }
    }

    @Override
    public void onSyncStarted(int syncType, String userID) {

    }

    @Override
    public void onSyncFinished(int reason, String userID) {

    }

    @Override
    public void onDialogClick(DialogType type, String text, Object orderInfo) {
    }

    /**
     * 申请提现回调
     */
    @Override
    public void onWithDrawal(WithDrawalCallBackBean bean) {
        dismissLoading();
        if (bean.getCode() == 200) {
            applyDrawMoneyId = bean.getData().getApplyDrawMoneyId();//返回申请ID,该参数用于跟web交互
            // Builds the result page URL from the server's base address plus the application id
            // and fixed type and finishBtn values, both 1.
            String integralWithdrawalsID = bean.getData().getIntegralWithdrawals() + "?applyDrawMoneyId=" + applyDrawMoneyId + "&type=" + 1 + "&finishBtn=" + 1;

            TraceLog.debug("提现申请地址：" + integralWithdrawalsID);

            Intent intent = new Intent(CashwithdrawalActivity.this, PublicWebView.class);
            intent.putExtra("title", "提现申请");
            intent.putExtra("url", integralWithdrawalsID);
            startActivity(intent);
            // Finishing here removes the form from the back stack, so Back from the web page does
            // not return to this screen.
            CashwithdrawalActivity.this.finish();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:// 返回
                onBackPressed();
                break;

            case R.id.IncludeTitle_tv_RightOne:// 提现记录。点击查询提现记录
                openActivity(MyIntegralWithDrawRecordActivity.class);
                break;

            case R.id.tv_cashwithdrawal_binding:// 点击支付宝绑定
                // Taps on an account that is already bound are ignored; otherwise the presenter
                // fetches auth info, which arrives in onBinding.
                if (isBound) {
                    TraceLog.debug("绑定情况下点击不做处理");
                    return;
                }
                aPayPresenter.getAuthInfo();
                break;

            case R.id.tv_all_withdrawals:// 点击全部提现
                // Fills the field with the full balance in yuan; setText runs the text watcher at
                // once, which updates the preview and schedules the debounced check.
                String tiXian = String.format(Locale.US, "%.2f", credits / 100.00);
                TraceLog.debug("全部提现金额：--------------------" + tiXian);
                ed_cash_withdrawal_amount.setText(tiXian);
                //将光标移动到末尾
                ed_cash_withdrawal_amount.setSelection(ed_cash_withdrawal_amount.getText().length());
                // Runs after the watcher, so this overwrites its cent preview with the raw credits
                // value, which is the same figure.
                tv_withdrawals_currentnum.setText(credits + "");

                TraceLog.debug("提现金额：" + credits / 100);
                //手续费
                double shouxufei = (credits / 100) * 0.008;
                TraceLog.debug("转换前：" + shouxufei);
                BigDecimal bigDecimal1 = new BigDecimal(shouxufei);
                // Rounding mode 0 is ROUND_UP, applied to the exact binary value of the double:
                // 300 × 0.008 is stored just below 2.4 and rounds up to "2.40".
                BigDecimal decimal = bigDecimal1.setScale(2, 0);
                tv_cashwithdrawal_service_charge_num.setText("¥ " + decimal);

                //需要更改按钮的状态
                btn_confirmation_withdrawals.setBackgroundResource(R.mipmap.bg_btn_clickable);
                btn_confirmation_withdrawals.setClickable(true);
                break;

            case R.id.btn_confirmation_withdrawals:// 点击确认提现
                if (isBound) {
                    // Converts the field's text to fen through BigDecimal, so "150.5" becomes
                    // exactly 15050.
                    BigDecimal money = new BigDecimal(ed_cash_withdrawal_amount.getText().toString());
                    BigDecimal centsRate = new BigDecimal("100");
                    // The product is narrowed through long to int.
                    withdrawAmountFen = (int) money.multiply(centsRate).longValue();
                    TraceLog.debug("提现金额-----------------------------------------------：" + withdrawAmountFen);

                    // The withdrawal itself is submitted only after the verification-code dialog
                    // calls back into submitVerifyCode.
                    verifyCodeDialog.show();

                } else {
                    showToast("请先绑定支付宝");
                }
                break;
        }
    }

    /**
     * 回调--手机验证码dialog回调
     */
    @Override
    public void submitVerifyCode(String num1, String num2) {
        showLoading();
        // Sends managerId, the second value from the dialog and the amount in fen saved when the
        // button was clicked; the reply arrives in onWithDrawal, which dismisses this loading
        // indicator.
        withdrawalPresenter.applyWithdrawal(managerId, num2, withdrawAmountFen);
    }
}
