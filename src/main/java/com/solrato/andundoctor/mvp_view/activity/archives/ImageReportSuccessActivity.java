/*
 * Shows an editable form of image-report fields with a date and a time picker, in one of two modes
 * chosen by whether the intent carries a "reportId" extra. In edit mode the fields start empty and
 * are filled when the presenter answers requestImageReportDetail through onImageReportLoaded.
 * Otherwise they are prefilled from a serializable ResponseDataBean passed in the intent. Saving
 * validates the form, serializes it to JSON with fastjson and hands it to the presenter, whose
 * save and delete answers come back through onSaveResult and onDeleteResult. Those handlers close
 * the screen on code 200. While the soft keyboard is up, the bottom button bar is hidden.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.OnKeyboardListener;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;

import dialog.callback.DialogCallback2;

import viewcallback.ImageReportCallback;

import app.picker.builder.TimePickerBuilder;

import electronic.ImageReportPresenter;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.mvp_entitybean.electronic.ImageReportBean;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.DateUtils2;
import solrato.utilpackage.KeyboardUtil;
import solrato.utilpackage.NetworkUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.ConfirmDialog3;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TwoButtonDialog;
import solrato.view.picker.widget.TimePickerView;
import solrato.view.picker.widget.configure.TimePickerType;

import listener.OnTimeSelectListener;

/**
 * 影像报告识别结果页面
 */
public class ImageReportSuccessActivity extends BaseActivity implements View.OnClickListener, DialogCallback2, ImageReportCallback {

    /**
     * Views are bound in initView; only checkInfoEdit and checkHintsEdit get no 50-character
     * LengthFilter, so the two long descriptions are unbounded.
     */
    private EditText hospitalEdit, checkTypeEdit, checkNumEdit, checkCategoryEdit, checkDeviceEdit, checkInfoTitleEdit, checkInfoEdit, checkHintsTitleEdit, checkHintsEdit;

    /**
     * Taken from the "imgUrl" extra in new mode, or replaced by the loaded detail in edit mode. It
     * is used both for the original-image screen and for the submit call.
     */
    private String imageUrl;
    /**
     * Set from the "reportId" extra in edit mode or from "erecordId" otherwise, and passed to both
     * the submit and the delete calls.
     */
    private String reportId;
    /**
     * Edit mode reads this from the "erecordSubject" extra and new mode from "erecordSubjectId".
     * Both default to 0 when the extra is missing.
     */
    private int erecordSubjectId;
    private int cid;
    /**
     * Only set in new mode; edit mode takes its values straight from the loaded bean instead.
     */
    private ImageReportBean.DataBean.ResponseDataBean responseData;
    private String userName, wearUserId;

    private RelativeLayout uploadLayout, signOutLayout;  /*上传布局*/
    private TextView signOutText, uploadText;
    private TimePickerView leftPicker, rightPicker;

    /**
     * Shared by both pickers and reset from the current field text before each one opens, so one
     * picker's value never carries into the other.
     */
    private Calendar calendar;
    private TwoButtonDialog twoButtonDialog;
    private ConfirmDialog3 confirmDialog;

    private RelativeLayout checkTimeLeftLayout, checkTimeRightLayout;
    private TextView checkTimeLeftText, checkTimeRightText;
    private RelativeLayout signOutAndUploadLayout;
    /**
     * Updated by the keyboard listener in onCreate. The back button reads it to decide whether to
     * hide the keyboard first.
     */
    private boolean keyboardShown;

    private ImageReportPresenter presenter;

    /**
     * Snapshot of the form taken by uploadReport. A failed validation returns early, so some of
     * these can hold values from the current attempt and others from an earlier one.
     */
    private String hospital, checkType, checkNum, checkCategory, checkDevice, checkInfoTitle, checkInfo, checkHintsTitle, checkHints, checkDate, checkTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagereport_success);
        // Title views must exist before setupTitleBar and initData touch leftIcon, centerTitle and
        // rightOneText, and initView must run before initData writes into the form.
        initTitleViews();
        setupTitleBar();
        initView();
        initData();
        // The first init sets bar colours with keyboard handling enabled. The second init, below,
        // adds the listener that reacts to the keyboard.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
        immersionBar.keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // Hiding the bottom bar while typing keeps it from being pushed up over the form;
                // the flag records the state for onClick.
                if (isPopup) {
                    keyboardShown = true;
                    signOutAndUploadLayout.setVisibility(View.GONE);
                } else {
                    keyboardShown = false;
                    signOutAndUploadLayout.setVisibility(View.VISIBLE);
                }
            }
        }).init();
    }

    private void setupTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        rightOneText.setVisibility(View.VISIBLE);
        rightOneText.setText("原图");
        // The right title text opens the original image; the click is routed through onClick by
        // view id.
        rightOneText.setTextColor(Color.parseColor("#2E54EB"));
        rightOneText.setOnClickListener(this);
    }

    private void showCheckDatePicker() {
        // The picker opens on the date already shown, or on today when the field is empty. The
        // text is parsed with dateFormatLocal, the same format used to write it back, so the two
        // must stay in step.
        if (!TextUtils.isEmpty(checkTimeLeftText.getText().toString())) {//检查日期不为空时
            // A text that does not match dateFormatLocal would fail here, so it must only ever be
            // written by this picker or by loaded data in the same format.
            calendar.setTime(DateUtils2.parseDate(checkTimeLeftText.getText().toString(), DateUtils2.dateFormatLocal.get()));
        } else {//检查日期为空时 获取当前时间
            // Formatting now and parsing it back drops every field the pattern does not hold, so
            // the picker starts on the current date with nothing finer.
            calendar.setTime(DateUtils2.parseDate(DateUtils2.formatNow(DateUtils2.dateFormatLocal.get()), DateUtils2.dateFormatLocal.get()));
        }

        // A new picker is built on every tap, so it always reflects the calendar as just reset.
        leftPicker = new TimePickerBuilder(ImageReportSuccessActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                checkTimeLeftText.setText(DateUtils2.formatDate(date, DateUtils2.dateFormatLocal.get()));
            }
        }).setDate(calendar)
                .build();
        leftPicker.show();
    }

    private void showCheckTimePicker() {

        // The time field is read and written with timeFormatLocal, and the picker uses
        // TimePickerType.TIMEE. The parse format and the format used to write must match.
        if (!TextUtils.isEmpty(checkTimeRightText.getText().toString())) {//检查时间不为空时
            calendar.setTime(DateUtils2.parseDate(checkTimeRightText.getText().toString(), DateUtils2.timeFormatLocal.get()));
        } else {//检查时间为空时 获取当前时间
            // The same now-format-parse round trip as the date picker, here keeping only what
            // timeFormatLocal holds.
            calendar.setTime(DateUtils2.parseDate(DateUtils2.formatNow(DateUtils2.timeFormatLocal.get()), DateUtils2.timeFormatLocal.get()));
        }

        rightPicker = new TimePickerBuilder(ImageReportSuccessActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                checkTimeRightText.setText(DateUtils2.formatDate(date, DateUtils2.timeFormatLocal.get()));
            }
        }).setType(TimePickerType.TIMEE).setDate(calendar)
                .build();
        rightPicker.show();
    }

    private void initData() {

        // Created before the mode branch because edit mode calls it at once to fetch the detail.
        presenter = new ImageReportPresenter(this, this);
        calendar = Calendar.getInstance();
        reportId = getIntent().getStringExtra("reportId");
        // An empty or missing "reportId" means new mode. The relabelled button text is what
        // onClick later tests to choose between delete and plain exit.
        if (!TextUtils.isEmpty(reportId)) {
            signOutText.setText("删除");
            uploadText.setText("保存");
            centerTitle.setText("编辑识别结果");
            TraceLog.debug("来自编辑页面");
            wearUserId = getIntent().getStringExtra("wearUserId");
            erecordSubjectId = getIntent().getIntExtra("erecordSubject", 0);
            cid = getIntent().getIntExtra("cid", 0);
            // The loading indicator stays up until onImageReportLoaded dismisses it.
            showLoading();
            presenter.requestImageReportDetail(wearUserId, reportId);
        } else {
            // getExtras() is called directly, so new mode expects the intent to carry this
            // serializable bean under "ResultActivity".
            responseData = (ImageReportBean.DataBean.ResponseDataBean) getIntent().getExtras().getSerializable("ResultActivity");
            imageUrl = getIntent().getStringExtra("imgUrl");
            wearUserId = getIntent().getStringExtra("wearUserId");
            userName = getIntent().getStringExtra("userName");
            cid = getIntent().getIntExtra("cid", 0);
            erecordSubjectId = getIntent().getIntExtra("erecordSubjectId", 0);
            reportId = getIntent().getStringExtra("erecordId");
            centerTitle.setText(userName + "的影像报告识别结果");
            TraceLog.debug("来自识别成功页面----------" + imageUrl);
            TraceLog.debug("来自识别成功页面----------" + wearUserId);
            TraceLog.debug("来自识别成功页面----------" + userName);
            TraceLog.debug("来自识别成功页面----------" + cid);
            TraceLog.debug("来自识别成功页面----------" + erecordSubjectId);
            // Empty values are skipped, so each EditText keeps whatever text it already had rather
            // than being cleared.
            if (!TextUtils.isEmpty(responseData.getHospital())) {
                hospitalEdit.setText(responseData.getHospital());
            }
            if (!TextUtils.isEmpty(responseData.getCheckType())) {
                checkTypeEdit.setText(responseData.getCheckType());
            }
            if (!TextUtils.isEmpty(responseData.getCheckNum())) {
                checkNumEdit.setText(responseData.getCheckNum());
            }
            if (!TextUtils.isEmpty(responseData.getCheckCategory())) {
                checkCategoryEdit.setText(responseData.getCheckCategory());
            }
            if (!TextUtils.isEmpty(responseData.getCheckDevice())) {
                checkDeviceEdit.setText(responseData.getCheckDevice());
            }
            if (!TextUtils.isEmpty(responseData.getCheckInfoTitle())) {
                checkInfoTitleEdit.setText(responseData.getCheckInfoTitle());
            }
            if (!TextUtils.isEmpty(responseData.getCheckInfo())) {
                checkInfoEdit.setText(responseData.getCheckInfo());
            }
            if (!TextUtils.isEmpty(responseData.getCheckHintsTitle())) {
                checkHintsTitleEdit.setText(responseData.getCheckHintsTitle());
            }
            if (!TextUtils.isEmpty(responseData.getCheckHints())) {
                checkHintsEdit.setText(responseData.getCheckHints());
            }
            // Date and time are written without an empty check; a null value simply shows no text.
            checkDate = responseData.getCheckDate();
            checkTimeLeftText.setText(checkDate);

            checkTime = responseData.getCheckTime();
            checkTimeRightText.setText(checkTime);
        }

    }

    private void initView() {
        confirmDialog = new ConfirmDialog3(this, this);
        hospitalEdit = (EditText) findViewById(R.id.ed_imagereport_title);
        hospitalEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkTypeEdit = (EditText) findViewById(R.id.ed_imagereport_type);
        checkTypeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkNumEdit = (EditText) findViewById(R.id.ed_imagereport_number);
        checkNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkCategoryEdit = (EditText) findViewById(R.id.ed_imagereport_checktype);
        checkCategoryEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkDeviceEdit = (EditText) findViewById(R.id.ed_imagereport_checkdevice);
        checkDeviceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkInfoTitleEdit = (EditText) findViewById(R.id.ed_imagereport_inputtitle);
        checkInfoTitleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkInfoEdit = (EditText) findViewById(R.id.ed_imagereport_describe);
        checkHintsTitleEdit = (EditText) findViewById(R.id.ed_imagereport_inputtitletwo);
        checkHintsTitleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        checkHintsEdit = (EditText) findViewById(R.id.ed_imagereport_describetwo);
        checkTimeLeftLayout = (RelativeLayout) findViewById(R.id.rel_imagereport_checktimeleft);
        checkTimeLeftLayout.setOnClickListener(this);
        checkTimeLeftText = (TextView) findViewById(R.id.tv_imagereport_checktimeleft);
        checkTimeRightLayout = (RelativeLayout) findViewById(R.id.rel_imagereport_checktimeright);
        checkTimeRightLayout.setOnClickListener(this);
        checkTimeRightText = (TextView) findViewById(R.id.tv_imagereport_checktimeright);
        uploadLayout = (RelativeLayout) findViewById(R.id.rel_imagereport_upload);
        uploadLayout.setOnClickListener(this);
        signOutLayout = (RelativeLayout) findViewById(R.id.rel_imagereport_signout);
        signOutLayout.setOnClickListener(this);
        signOutText = (TextView) findViewById(R.id.tv_imagereport_signout);
        uploadText = (TextView) findViewById(R.id.tv_imagereport_upload);
        signOutAndUploadLayout = (RelativeLayout) findViewById(R.id.rel_imagereport_signoutandupload);

        // While the description box has text taller than itself, the parent is asked not to
        // intercept touches, so dragging scrolls the text rather than the page. The request is
        // lifted on ACTION_UP.
        checkInfoEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.ed_imagereport_describe)) {
                    if (canScroll(checkInfoEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves normal EditText handling (cursor, focus, scrolling) in
                // place.
                return false;
            }
        });

        checkHintsEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.ed_imagereport_describetwo)) {
                    if (canScroll(checkHintsEdit)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: title, type, then
     * both section titles, then both descriptions, then date and time. Number, category and device
     * may be empty.
     */
    private void uploadReport() {

        hospital = hospitalEdit.getText().toString();
        if (TextUtils.isEmpty(hospital)) {
            showToast("报告标题不能为空");
            return;
        }

        checkType = checkTypeEdit.getText().toString();
        if (TextUtils.isEmpty(checkType)) {
            showToast("报告类型不能为空");
            return;
        }

        checkNum = checkNumEdit.getText().toString();
        checkCategory = checkCategoryEdit.getText().toString();
        checkDevice = checkDeviceEdit.getText().toString();
        checkInfoTitle = checkInfoTitleEdit.getText().toString();
        checkHintsTitle = checkHintsTitleEdit.getText().toString();
        if (TextUtils.isEmpty(checkInfoTitle) || TextUtils.isEmpty(checkHintsTitle)) {
            showToast("标题不能为空");
            return;
        }
        checkInfo = checkInfoEdit.getText().toString();
        checkHints = checkHintsEdit.getText().toString();
        if (TextUtils.isEmpty(checkInfo) || TextUtils.isEmpty(checkHints)) {
            showToast("描述不能为空");
            return;
        }
        checkDate = checkTimeLeftText.getText().toString();
        checkTime = checkTimeRightText.getText().toString();
        if (TextUtils.isEmpty(checkDate) || TextUtils.isEmpty(checkTime)) {
            showToast("检查日期不能为空");
            return;
        }

        ImageReportBean.DataBean.ResponseDataBean responseDataBean = new ImageReportBean.DataBean.ResponseDataBean();
        responseDataBean.setHospital(hospital);
        responseDataBean.setCheckType(checkType);
        responseDataBean.setCheckNum(checkNum);
        responseDataBean.setCheckCategory(checkCategory);
        responseDataBean.setCheckDevice(checkDevice);
        responseDataBean.setCheckInfoTitle(checkInfoTitle);
        responseDataBean.setCheckInfo(checkInfo);
        responseDataBean.setCheckHintsTitle(checkHintsTitle);
        responseDataBean.setCheckHints(checkHints);
        // Date and time go out as one value joined by a single space: date text D and time text T
        // become "D T". There is no separate time setter here, while the loaded bean exposes
        // getCheckDate and getCheckTime apart.
        responseDataBean.setCheckDate(checkDate + " " + checkTime);
        String erecordData = JSON.toJSONString(responseDataBean);

        TraceLog.debug("保存reportId----" + reportId);
        TraceLog.debug("保存wearUserId----" + wearUserId);
        TraceLog.debug("保存erecordSubject----" + erecordSubjectId);
        TraceLog.debug("保存imgUrl----" + imageUrl);
        TraceLog.debug("保存erecordDatajson----" + erecordData);
        // onSaveResult dismisses this indicator when the presenter answers.
        showLoading();
        presenter.submitImageReport(reportId, wearUserId, erecordSubjectId, imageUrl, erecordData);
    }

    @Override
    public void onImageReportLoaded(ImageReportBean imageReportUpload) {
        dismissLoading();

        // Only code 200 fills the form; any other code shows the server message and leaves the
        // form as it was.
        if (imageReportUpload.getCode() == 200) {
            // Replacing imageUrl here lets the original-image button and a later save use the
            // image of the loaded report.
            imageUrl = imageReportUpload.getData().getImgUrl();
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getHospital())) {
                hospitalEdit.setText(imageReportUpload.getData().getResponseData().getHospital());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckType())) {
                checkTypeEdit.setText(imageReportUpload.getData().getResponseData().getCheckType());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckNum())) {
                checkNumEdit.setText(imageReportUpload.getData().getResponseData().getCheckNum());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckCategory())) {
                checkCategoryEdit.setText(imageReportUpload.getData().getResponseData().getCheckCategory());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckDevice())) {
                checkDeviceEdit.setText(imageReportUpload.getData().getResponseData().getCheckDevice());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckInfoTitle())) {
                checkInfoTitleEdit.setText(imageReportUpload.getData().getResponseData().getCheckInfoTitle());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckInfo())) {
                checkInfoEdit.setText(imageReportUpload.getData().getResponseData().getCheckInfo());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckHintsTitle())) {
                checkHintsTitleEdit.setText(imageReportUpload.getData().getResponseData().getCheckHintsTitle());
            }
            if (!TextUtils.isEmpty(imageReportUpload.getData().getResponseData().getCheckHints())) {
                checkHintsEdit.setText(imageReportUpload.getData().getResponseData().getCheckHints());
            }
            checkDate = imageReportUpload.getData().getResponseData().getCheckDate();
            checkTimeLeftText.setText(checkDate);

            checkTime = imageReportUpload.getData().getResponseData().getCheckTime();
            checkTimeRightText.setText(checkTime);
        } else {
            showToast(imageReportUpload.getMessage());
        }
    }

    @Override
    public void onDeleteResult(NotDataResponseBean deleteImageReport) {
        dismissLoading();
        // Success stores 1 under "ElectronicArchivesIdentifySuccess" before finishing, for
        // whatever reads that preference later. Code 101 is passed to handleLoginExpired, and any
        // other code only shows the message.
        if (deleteImageReport.getCode() == 200) {
            showToast(deleteImageReport.getMessage());
            PreferenceUtil.putSystemInt("ElectronicArchivesIdentifySuccess", 1);
            finish();
        } else if (deleteImageReport.getCode() == 101) {
            handleLoginExpired(deleteImageReport.getCode(), deleteImageReport.getMessage());
        } else {
            showToast(deleteImageReport.getMessage());
        }
    }

    @Override
    public void onSaveResult(NotDataResponseBean saveImageReport) {
        dismissLoading();
        // The same three-way split on code as onDeleteResult: 200 sets the flag and closes, 101
        // goes to login-expired handling, and anything else shows the message.
        if (saveImageReport.getCode() == 200) {
            TraceLog.debug("影像报告保存成功");
            showToast(saveImageReport.getMessage());
            PreferenceUtil.putSystemInt("ElectronicArchivesIdentifySuccess", 1);
            finish();
        } else if (saveImageReport.getCode() == 101) {
            handleLoginExpired(saveImageReport.getCode(), saveImageReport.getMessage());
        } else {
            showToast(saveImageReport.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String currentPriority,
                              Object object) {
    }

    @Override
    public void onDialogResult(DialogType dialogType, boolean isConfirm, Object object) {
        // The network check comes before isConfirm is read, so even a cancelled dialog shows the
        // offline toast when there is no connection.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast("当前网络不可用");
            return;
        }
        if (isConfirm) {
            TraceLog.debug("执行删除---------------------");
            showLoading();
            // Sends reportId to the presenter's queryImageReport after confirmation; the loading
            // indicator waits for a presenter callback to dismiss it.
            presenter.queryImageReport(reportId);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                //返回
                if (keyboardShown) {
                    // The keyboard is hidden before going back only when the listener has reported
                    // it as shown.
                    KeyboardUtil.hideKeyboard(ImageReportSuccessActivity.this);
                }
                onBackPressed();
                break;
            case R.id.IncludeTitle_tv_RightOne:
                //点击原图
                Intent intent = new Intent(ImageReportSuccessActivity.this, OriginalGraphActivity.class);
                intent.putExtra("imageUrl", imageUrl);
                startActivity(intent);
                break;
            case R.id.rel_imagereport_checktimeleft:
                showCheckDatePicker();
                break;
            case R.id.rel_imagereport_checktimeright:
                showCheckTimePicker();
                break;
            case R.id.rel_imagereport_signout:
                //退出或删除
                CharSequence text = signOutText.getText();
                // The label decides the action: only the text "退出" closes at once. Edit mode
                // relabels the button "删除", which leads to the delete confirmation, whose answer
                // arrives in onDialogResult.
                if ("退出".equals(text)) {
                    ImageReportSuccessActivity.this.finish();
                } else {
                    TraceLog.debug("编辑页面删除");
                    confirmDialog.showByStyle(DialogType.CONFIM_DIALOG, "确认删除此项识别结果", 4);
                }

                break;
            case R.id.rel_imagereport_upload:
                //点击上传、保存
                uploadReport();
                break;
        }
    }


    /**
     * The scroll range is the text layout height minus the view's inner height. Layout 600, view
     * 300 and paddings 10+10 give 600-280 = 320, so scrollY 0 passes as 0 < 319 and scrollY 320
     * passes as 320 > 0; in practice the result is true whenever the text is taller than the box.
     */
    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight()
                - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // Text that exactly fits gives 0 and returns false here. Shorter text gives a negative
        // range: with layout 200 the range is -80, and scrollY 0 fails both tests below.
        if (scrollRange == 0)
            return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are paired with the same simple class name so the analytics can
        // match the visit.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
