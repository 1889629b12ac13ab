/*
 * Lets the user edit an identity card number, prefilled from the launching intent's "idcard"
 * extra, and returns the checked number to the caller as the activity result. onCreate sets the
 * layout, title bar and views before creating the presenter. The confirm button runs submitIdCard,
 * which either shows a toast for bad input or finishes with RESULT_OK. The presenter callbacks
 * only log or show messages, and analytics page timing is paired across onResume and onPause.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.doctor.DoctorCertifyPresenter;
import mitedex.DoctorFileCallback;

import java.util.Timer;
import java.util.TimerTask;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.utilpackage.IdCardUtil;
import solrato.utilpackage.InputValidator;
import solrato.view.dialog.DialogType;

public class ModifyIDcardActivity extends BaseActivity implements View.OnClickListener, DoctorFileCallback {

    private Button confirmButton;//绑定按钮
    private EditText inputEdit;//输入框

    private ImageView clearIcon;//一键清除
    /**
     * Holds the intent extra on entry, then is overwritten in submitIdCard with the typed number,
     * widened to 18 characters when 15 were entered.
     */
    private String idCard;//身份证号
    private int retryCount;

    private DoctorCertifyPresenter presenter;

    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);//返回按钮
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("身份证号");//中间标题
    }

    private void initData() {
        presenter = new DoctorCertifyPresenter(this, this);
    }

    private void initView() {
        // Null when the caller sends no extra; the isEmpty check before setText covers that case.
        idCard = getIntent().getStringExtra("idcard");
        TraceLog.d("获取到的身份证号是" + idCard);
        inputEdit = findViewById(R.id.ed_idcard);
        clearIcon = findViewById(R.id.inputidcard_allclear);
        confirmButton = findViewById(R.id.btnidcard_true_band);

        confirmButton.setOnClickListener(this);//确认按钮
        clearIcon.setOnClickListener(this);//一键清除按钮
        // Added before the prefill, so setting the initial text also passes through this watcher.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the clear icon once the field becomes empty, for example after the clear
                // icon is tapped.
                if (s.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (!TextUtils.isEmpty(idCard)) {
            inputEdit.setText(idCard);
        }
        // Puts the cursor at the end of the prefilled text. The trimmed length never exceeds the
        // full length, so the position stays in range.
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            clearIcon.setVisibility(View.VISIBLE);//清空键显示
            inputEdit.setSelection(inputEdit.getText().toString().trim().length());
        }
        //开启定时器，使进入页面后立即弹出软键盘
        Timer timer = new Timer();
        // Runs once, 100 ms later, on the Timer's own thread rather than the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 得到InputMethodManager的实例
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //这个方法是切换开启与关闭状态的
            }
        }, 100);
    }

    /**
     * 提交身份证号
     */
    private void submitIdCard() {
        // Re-read at tap time, so the result reflects any edits rather than the prefilled value.
        idCard = inputEdit.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号");
            return;
        }

        if (!InputValidator.isValidIdCard(idCard)) {
            showToast("请输入正确的身份证号");
            return;
        }
        // Reached only after isValidIdCard has accepted the input, so only a validated
        // 15-character number is widened.
        if (idCard.length() == 15) {
            idCard = IdCardUtil.completeIdCard(idCard);//将15位身份证号转换为18位
        }

        // Day and month are read from the widened number and must fall in 1..31 and 1..12. A
        // number whose month reads 13, or whose day reads 0, gets the same toast as a badly formed
        // one.
        if ((IdCardUtil.getBirthDay(idCard)) > 0 && (IdCardUtil.getBirthDay(idCard)) <= 31) {
            //日期合法，验证月
            if ((IdCardUtil.getBirthMonth(idCard)) > 0 && (IdCardUtil.getBirthMonth(idCard)) <= 12) {
                //月份合法
                Intent intent = new Intent();
                // Uses the same "idcard" key that initView reads, so the caller reads the result
                // under the key it sent.
                intent.putExtra("idcard", idCard);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                showToast("请输入正确的身份证号");
            }
        } else {
            showToast("请输入正确的身份证号");
        }


    }


    /**
     * Code 200 only logs, 403 and 100 show the server message as a toast, and any other code is
     * passed to handleLoginExpired.
     */
    @Override
    public void onDoctorSubmitted(int code, String message, DoctorInfoCallbackBean callbackBean) {

        if (code == 200) {
            TraceLog.d("修改身份证号成功---------");
            //接口调用成功
        } else if (code == 403) {
            showToast(message);
        } else if (code == 100) {

            showToast(message);
        } else {
            handleLoginExpired(code, message);
        }
    }

    @Override
    public void onDoctorLoaded(int code, String message, DoctorInfoCallbackBean callbackBean) {

    }

    @Override
    public void onDialogClick(DialogType type, String titleName, Object tipMsg) {

    }

    @Override
    public void onFileUploadResult(int code, String message, UploadFileBean uploadFileBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left://返回键
                onBackPressed();
                break;
            case R.id.btnidcard_true_band:
                submitIdCard();
                break;
            case R.id.inputidcard_allclear://点击清空身份证号
                // Clearing the text fires the watcher, which then hides this icon.
                if (!TextUtils.isEmpty(inputEdit.getText().toString()))
                    inputEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyidcard);
        // setContentView must run first so findViewById in initView finds the layout's views.
        // initTitleViews runs before initTitleBar, which uses leftIcon and centerTitle.
        initTitleViews();
        initTitleBar();
        initView();
        initData();

        // 状态栏设置
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume, using the same simple class name as the
        // page key.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
