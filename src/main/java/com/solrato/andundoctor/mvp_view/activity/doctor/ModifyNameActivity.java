/*
 * Lets the user edit a name, prefilled from the launching intent's "name" extra, and returns the
 * checked name to the caller as the activity result. initView wires the field, the clear icon and
 * the confirm button, and it restricts typing with input filters. submitName rejects empty,
 * one-character or invalid names with a toast and otherwise finishes with RESULT_OK. Presenter
 * callbacks only log or hand failures to handleLoginExpired, and analytics page timing is paired
 * across onResume and onPause.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import solrato.utilpackage.InputValidator;
import solrato.view.dialog.DialogType;

/**
 * 作用描述：设置姓名页面
 */
public class ModifyNameActivity extends BaseActivity implements View.OnClickListener, DoctorFileCallback {

    private Button confirmButton;//绑定按钮
    private EditText inputEdit;//输入框

    private ImageView clearIcon;//一键清除
    /**
     * Holds the intent extra on entry, then is overwritten with the field's text in submitName.
     */
    private String name;//姓名
    private int retryCount;

    private DoctorCertifyPresenter presenter;

    private void initPresenter() {
        presenter = new DoctorCertifyPresenter(this, this);
    }

    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);//返回按钮
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("姓名");//中间标题
    }

    private void initView() {
        // Null when the caller sends no extra; the isEmpty check before setText covers that case.
        name = getIntent().getStringExtra("name");
        TraceLog.d("获取到的姓名是" + name);
        inputEdit = findViewById(R.id.ed_name_id);
        clearIcon = findViewById(R.id.inputname_allclear);
        confirmButton = findViewById(R.id.btnname_true_band);
        confirmButton.setOnClickListener(this);//确认按钮
        clearIcon.setOnClickListener(this);//一键清除按钮
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon while the field has any text and hides it when the field is
                // empty.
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
        if (!TextUtils.isEmpty(name)) {
            inputEdit.setText(name);
        }
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            clearIcon.setVisibility(View.VISIBLE);//清空键显示
            // Moves the cursor to the end of the prefilled name. The trimmed length never exceeds
            // the full length, so the index stays in range.
            inputEdit.setSelection(inputEdit.getText().toString().trim().length());
        }
        // Installed after the prefill, so the filters limit only later edits. Returning "" drops
        // the whole insertion if any character in it is not a letter or digit, and null keeps it
        // as typed. For example, pasting "Li Na" is dropped entirely because of the space. The
        // LengthFilter then caps the field at 4 characters.
        inputEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(4)});

        //开启定时器，使进入页面后立即弹出软键盘
        Timer timer = new Timer();
        // Runs once, 100 ms later, on the Timer's own thread, and toggles the soft keyboard.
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
     * 提交姓名
     */
    private void submitName() {
        name = inputEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        //名字过短
        if (name.length() < 2) {
            showToast("请输入真实姓名");
            return;
        }
        if (!InputValidator.isValidName(name)) {
            showToast("请输入真实姓名");
            return;
        }

        Intent intent = new Intent();
        // Uses the same "name" key that initView reads, so the caller reads the result under the
        // key it sent.
        intent.putExtra("name", name);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDoctorSubmitted(int errorType, String message, DoctorInfoCallbackBean callbackBean) {
        // Only 200 counts as success and is logged. Every other code goes straight to
        // handleLoginExpired, with no separate toast for 403 or 100.
        if (errorType == 200) {
            TraceLog.d("修改姓名成功---------");
        } else {
            handleLoginExpired(errorType, message);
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
            case R.id.btnname_true_band:
                submitName();
                break;
            case R.id.inputname_allclear://点击清空姓名
                // Clearing the text fires the watcher, which then hides the clear icon.
                if (!TextUtils.isEmpty(inputEdit.getText().toString()))
                    inputEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyname);
        // setContentView must run first so that findViewById in initView finds the views.
        // initTitleViews runs before initTitleBar, which uses leftIcon and centerTitle.
        initTitleViews();
        initTitleBar();
        initView();
        initPresenter();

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
