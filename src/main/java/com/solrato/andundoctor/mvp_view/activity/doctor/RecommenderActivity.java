/*
 * Lets the user enter or edit a recommender's name and hands it back to the calling screen.
 * initView prefills the field from the "recommender" intent extra and caps it at 10 characters. It
 * also ties the clear icon's visibility to whether the field holds text, and toggles the keyboard
 * shortly after the screen opens. The confirm button runs submitRecommender, which checks the
 * text. If the text passes, the method returns it as the "recommender" extra with RESULT_OK and
 * closes the screen.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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

import mitedex.DoctorFileCallback;

import app.doctor.DoctorCertifyPresenter;

import java.util.Timer;
import java.util.TimerTask;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.doctor.DoctorInfoCallbackBean;
import solrato.mvp_entitybean.doctor.UploadFileBean;
import solrato.utilpackage.InputValidator;
import solrato.view.dialog.DialogType;

/**
 * 推荐人页面
 */
public class RecommenderActivity extends BaseActivity implements View.OnClickListener, DoctorFileCallback {

    private EditText recommenderInput;
    private ImageView clearButton;
    private Button confirmButton;
    private DoctorCertifyPresenter recommenderPresenter;
    private int maxInputLength;
    /**
     * Starts as the intent value and is overwritten with the field's text on each submit attempt.
     */
    private String recommender;

    /**
     * chushihua
     */
    private void initPresenter() {
        recommenderPresenter = new DoctorCertifyPresenter(this, this);
    }

    private void setupTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);

        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("推荐人");
    }

    private void initView() {
        recommender = getIntent().getStringExtra("recommender");
        TraceLog.debug("获取到的推荐人是" + recommender);
        recommenderInput = (EditText) findViewById(R.id.ed_recommender);
        // The length filter keeps the field at no more than 10 characters, whether typed, pasted
        // or set from code.
        recommenderInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        clearButton = (ImageView) findViewById(R.id.inputname_allclear);
        confirmButton = (Button) findViewById(R.id.btnrecommend_true_band);
        confirmButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        recommenderInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon while the field holds any text. The listener also fires for
                // setText, so emptying the field from code hides the icon too.
                if (charSequence.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (!TextUtils.isEmpty(recommender)) {
            recommenderInput.setText(recommender);
        }

        // Runs after the prefill, so a value from the intent shows the clear icon and moves the
        // cursor after the text.
        if (!TextUtils.isEmpty(recommenderInput.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
            // The cursor goes to the trimmed length, so trailing spaces stay after it: for "Li  "
            // the text length is 4 but the cursor lands at 2.
            recommenderInput.setSelection(recommenderInput.getText().toString().trim().length());
        }

        // After 100 ms, on the Timer's own thread, toggles the soft keyboard, which shows it if it
        // is hidden at that moment.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty text, more than 10
     * characters, then InputValidator.isChineseEnglishText.
     */
    private void submitRecommender() {
        recommender = recommenderInput.getText().toString();
        if (TextUtils.isEmpty(recommender)) {
            showToast("请填写完整信息");
            return;
        }

        if (recommender.length() > 10) {
            showToast("最多输入10个字符");
            return;
        }

        if (!InputValidator.isChineseEnglishText(recommender)) {
            showToast("请输入正确的推荐人");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("recommender", recommender);
        setResult(RESULT_OK, intent);// 设置返回值并关闭
        finish();
    }

    @Override
    public void onDoctorLoaded(int code, String msg, DoctorInfoCallbackBean familySickCallBackBean) {
        // Only code 200 counts as success and is just logged; any other code goes to
        // handleLoginExpired with the message.
        if (code == 200) {
            TraceLog.debug("修改推薦人成功---------");
        } else {
            handleLoginExpired(code, msg);
        }
    }

    @Override
    public void onDialogClick(DialogType dialogButtonOnClick, String tag, Object object) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving through the back icon sets no result, so the caller receives no new
            // recommender.
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.btnrecommend_true_band:
                submitRecommender();
                break;
            case R.id.inputname_allclear:
                // setText("") fires onTextChanged with an empty sequence, which hides the clear
                // icon.
                if (!TextUtils.isEmpty(recommenderInput.getText().toString())) {
                    recommenderInput.setText("");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommender);
        initTitleViews();
        setupTitleBar();
        // initView runs before initPresenter; nothing in initView or its text listener uses the
        // presenter.
        initView();
        initPresenter();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onFileUploadResult(int code, final String msg, UploadFileBean dataBean) {

    }

    @Override
    public void onDoctorSubmitted(int code, String msg, DoctorInfoCallbackBean modifyArchives) {

    }

}
