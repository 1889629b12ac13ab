/*
 * Edits one block of text whose purpose comes from the "titleType" intent extra. Types 1 and 2 are
 * a specialty or a personal introduction, which are returned to the calling activity as the
 * "begoodat" result. Type 3 is a common phrase, which is posted to the server through
 * ScriptPresenter. Text is limited to 200 characters plus two InputValidator filters, and a live
 * counter shows the length. For type 3 the screen closes only when onScriptNoData reports code
 * 200, which also sets the "refresh_script" preference.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import mitedex.DoctorFileCallback;
import app.doctor.DoctorCertifyPresenter;
import personal.callbacks.ScriptContentCallback;
import app.personal.presenter.ScriptPresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBeanHospital;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.mvp_entitybean.personal.RequestAddScriptBean;
import solrato.mvp_entitybean.personal.ScriptContentCallBackBean;
import solrato.utilpackage.InputValidator;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * Description:修改擅长
 */
public class ModifyBegoodatActivity extends BaseActivity implements View.OnClickListener, DoctorFileCallback, TextWatcher, ScriptContentCallback {

    private EditText contentInput;
    private Button saveButton;
    private TextView counter;
    private String begoodat;
    /**
     * Read from the intent with default 0. With 0, no title is set and saving returns the text
     * with no empty check.
     */
    private int titleType;
    private DoctorCertifyPresenter doctorPresenter;
    private ScriptPresenter scriptPresenter;
    /**
     * Read from preferences in initData and sent with each add-phrase request.
     */
    private int managerId;
    private void initData() {
        managerId = PreferenceUtil.getDoctorInt("managerId");
        scriptPresenter = new ScriptPresenter(this,this);
    }

    private void initView() {
        doctorPresenter = new DoctorCertifyPresenter(this, this);
        // The incoming text to edit, and later the text being saved or posted.
        begoodat = getIntent().getStringExtra("begoodat");
        titleType = getIntent().getIntExtra("titleType", 0);
        if (titleType == 1) { // 专业擅长
            centerTitle.setText("专业擅长");
        } else if (titleType == 2) { // 个人介绍
            centerTitle.setText("个人介绍");
        } else if (titleType == 3) { // 常用语
            centerTitle.setText("添加常用语");
        }
        TraceLog.debug("获取到的擅长是---" + begoodat);
        contentInput = findViewById(R.id.ed_begoodan_id);
        // The watcher is registered before the pre-fill below, so the counter also reflects the
        // initial text.
        contentInput.addTextChangedListener(this);
        saveButton = findViewById(R.id.btnbegoodat_true_band);
        counter = findViewById(R.id.tv_begoodat_num);
        saveButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(begoodat)) {
            // The pre-fill happens before setFilters, so the 200-character limit and the symbol
            // filters apply only to later edits.
            contentInput.setText(begoodat);
        }
        if (!TextUtils.isEmpty(contentInput.getText().toString())) {
            // The cursor goes to the trimmed length, so for "abc  " it lands at 3, before the
            // trailing spaces.
            contentInput.setSelection(contentInput.getText().toString().trim().length());
        }
        InputFilter[] fillter = {new InputFilter.LengthFilter(200), InputValidator.createSpecialCharFilter(this), InputValidator.createSymbolFilter(this)};
        contentInput.setFilters(fillter);
    }

    private void saveContent() {
        // TextUtils.isEmpty does not trim, so spaces-only text passes the checks for types 1 and
        // 2.
        begoodat = contentInput.getText().toString();
        if (titleType == 1) { // 专业擅长
            if (TextUtils.isEmpty(begoodat)) {
                showToast("请填写专业擅长");
                return;
            }
        } else if (titleType == 2) { // 个人介绍
            if (TextUtils.isEmpty(begoodat)) {
                showToast("请填写个人介绍");
                return;
            }
        }
        TraceLog.debug("获取到的内容是----" + contentInput.getText().toString());
        Intent intent = new Intent();
        // The untrimmed text is handed back with RESULT_OK, and the caller reads it under
        // "begoodat".
        intent.putExtra("begoodat", contentInput.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object o) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.btnbegoodat_true_band: // 常用语添加
                if (titleType == 3) {
                    // The stored inetUserId, turned into a string, is used as the phrase's
                    // category code.
                    int inetUserId = PreferenceUtil.getDoctorInt("inetUserId");
                    TraceLog.debug("互联网医院医生ID:" + inetUserId);
                    begoodat = contentInput.getText().toString();
                    if (TextUtils.isEmpty(begoodat)) {
                        showToast("常用语不能为空");
                    } else {
                        RequestAddScriptBean scriptBean = new RequestAddScriptBean();
                        scriptBean.setCategoryCode(String.valueOf(inetUserId));
                        scriptBean.setContentName(begoodat);
                        // The request body is the bean serialised by fastjson. The outcome arrives
                        // in onScriptNoData, which decides whether the screen closes.
                        scriptPresenter.addScript(managerId,JSON.toJSONString(scriptBean));
                    }
                } else {
                    // Types other than 3 are only returned to the caller and not sent anywhere
                    // from this screen.
                    saveContent();
                }
                break;

        }
    }

    @Override
    public void onDoctorSubmitted(int resultId, String result, DoctorInfoCallbackBean patientBean) {

    }


    @Override
    public void onScriptContent(ScriptContentCallBackBean bean) {

    }

    @Override
    public void onFileUploadResult(int resultId, String result, UploadFileBean patientBean) {

    }

    @Override
    public void onDoctorLoaded(int resultId, String result, DoctorInfoCallbackBean patientBean) {
        // Codes other than 200 are passed with their message to handleLoginExpired.
        if (resultId == 200) {
            TraceLog.debug("修改医生擅长成功");
        } else {
            handleLoginExpired(resultId, result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifybegoodat);
        // Title views are set up before initTitleBar and initView use leftIcon and centerTitle.
        initTitleViews();
        initTitleBar();
        initView();
        // scriptPresenter is created here, after the views exist, and is used only when the save
        // button is tapped.
        initData();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the whole current text, so 57 characters show as "57/200".
        int length = s.toString().length();
        counter.setText(String.valueOf(length).concat("/200"));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onScriptNoData(NoDataBeanHospital noDataBean) {
        // Only code 200 sets the refresh flag and closes the screen. Other codes show the message
        // and keep the text for another try.
        if (noDataBean.getCode() == 200) { // 成功
            showToast(noDataBean.getMsg());
            PreferenceUtil.putSystemInt("refresh_script",1);
            finish();
        } else {
            showToast(noDataBean.getMsg());
        }
    }
}
