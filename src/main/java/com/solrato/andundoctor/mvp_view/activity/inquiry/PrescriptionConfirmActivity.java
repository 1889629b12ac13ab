/*
 * Shows a read-only summary of a Chinese-medicine prescription, a western-medicine prescription or
 * both, as passed in through intent extras. It submits the prescription once the doctor ticks what
 * to issue and confirms that it is correct. initData copies the extras into fields and shows each
 * section only when its isUse flag is true. onClick toggles three independent selection flags and
 * checks them when the submit button is pressed. Submission goes through the presenter; on success
 * onConfirmResult broadcasts two named actions and closes the screen, and on failure it reports
 * the error.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import presenter.PrescriptionConfirmPresenter;

import mvpview.ConfirmView;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.view.dialog.DialogType;

public class PrescriptionConfirmActivity extends BaseActivity implements View.OnClickListener, ConfirmView {
    private RelativeLayout chineseLayout;
    private ImageView chineseSelectImage;
    private ImageView chineseLeftBrackets;
    private TextView chineseText;
    private ImageView chineseRightBrackets;
    private TextView chineseFormTitle;
    private TextView chineseFormInfo;
    private TextView chineseTakingTimeTitle;
    private TextView chineseTakingTimeInfo;
    private TextView chineseUsageTitle;
    private TextView chineseUsageInfo;
    private TextView chineseTakingCycleTitle;
    private TextView chineseTakingCycleInfo;
    private TextView chineseRemarksTitle;
    private TextView chineseRemarksInfo;

    private RelativeLayout westernLayout;
    private ImageView westernSelectImage;
    private ImageView westernLeftBrackets;
    private TextView westernText;
    private ImageView westernRightBrackets;
    private TextView westernFormTitle;
    private TextView westernFormInfo;
    private TextView westernTakingTimeTitle;
    private TextView westernTakingTimeInfo;
    private TextView westernTakingCycleTitle;
    private TextView westernTakingCycleInfo;

    private ImageView confirmImage;
    private TextView confirmText;
    private Button confirmButton;
    /**
     * All three toggles start false on every launch, so a section that is shown must still be
     * tapped to be included. confirmSelected is the doctor's correctness check box.
     */
    private boolean chineseSelected;
    private boolean westernSelected;
    private boolean confirmSelected;
    /**
     * These only decide which sections are visible; what gets submitted depends on chineseSelected
     * and westernSelected.
     */
    private boolean useChineseMedicine;
    private boolean useWesternMedicine;
    private String diagnoseId;
    private String chineseName;
    private String chineseTeamParty;
    private String chineseTakingTime;
    private String chineseUsage;
    private String chinesePeriod;
    private String chineseBpNote;
    /**
     * The Bp, Hr and Bo notes come from the chineseMedicineBp, chineseMedicineHr and
     * chineseMedicineBo extras. They are never displayed, but every submission sends them.
     */
    private String chineseHrNote;
    private String chineseBoNote;
    private String chineseConsideration;
    /**
     * Comes from the westPeculiarity extra. It is never displayed, but every submission sends it.
     */
    private String westernPeculiarity;
    private String westernContent;
    private String westernPeriod;
    private String westernConsideration;
    private PrescriptionConfirmPresenter presenter;

    /**
     * Must run after initView, because it writes into the views found there. A missing boolean
     * extra defaults to false, which hides that section, and a missing string extra leaves its
     * field null.
     */
    private void initData() {
        presenter = new PrescriptionConfirmPresenter(this, this);
        diagnoseId = getIntent().getStringExtra("diagnoseId");
        TraceLog.debug("确认开具药方-------------------------------->" + diagnoseId);
        useChineseMedicine = getIntent().getBooleanExtra("isUseChineseMedicine", false);
        useWesternMedicine = getIntent().getBooleanExtra("isUseWesternMedicine", false);
        chineseTeamParty = getIntent().getStringExtra("confirm_chineseTeamParty");
        chineseName = getIntent().getStringExtra("confirm_chineseName");
        TraceLog.debug("组成：-----" + chineseTeamParty);
        TraceLog.debug("名称：-----" + chineseName);
        chineseTakingTime = getIntent().getStringExtra("chineseTheTime");
        chineseUsage = getIntent().getStringExtra("chineseUsage");
        chinesePeriod = getIntent().getStringExtra("chinesePeriodTime");
        chineseBpNote = getIntent().getStringExtra("chineseMedicineBp");
        chineseHrNote = getIntent().getStringExtra("chineseMedicineHr");
        chineseBoNote = getIntent().getStringExtra("chineseMedicineBo");
        chineseConsideration = getIntent().getStringExtra("ChineseConsideration");

        westernPeculiarity = getIntent().getStringExtra("westPeculiarity");
        westernContent = getIntent().getStringExtra("westContent");
        TraceLog.debug("西药组成：" + westernContent);
        westernPeriod = getIntent().getStringExtra("westPeriodTime");
        westernConsideration = getIntent().getStringExtra("westConsideration");
        if (useChineseMedicine) {
            chineseLayout.setVisibility(View.VISIBLE);
            // Composition, taking time, usage and period fill their rows as given, even when they
            // are null or empty.
            chineseFormInfo.setText(chineseTeamParty);
            chineseTakingTimeInfo.setText(chineseTakingTime);
            chineseUsageInfo.setText(chineseUsage);
            chineseTakingCycleInfo.setText(chinesePeriod);
            // The remarks title and text are shown only for a non-empty consideration; an empty
            // string or a missing extra hides both of them.
            if (!TextUtils.isEmpty(chineseConsideration)) {
                chineseRemarksTitle.setVisibility(View.VISIBLE);
                chineseRemarksInfo.setVisibility(View.VISIBLE);
                chineseRemarksInfo.setText(chineseConsideration);
            } else {
                chineseRemarksTitle.setVisibility(View.GONE);
                chineseRemarksInfo.setVisibility(View.GONE);
            }
        } else {
            chineseLayout.setVisibility(View.GONE);
        }

        if (useWesternMedicine) {
            westernLayout.setVisibility(View.VISIBLE);
            // The western rows are used differently: the form row shows westContent, the
            // taking-time row shows westPeriodTime, and the taking-cycle pair shows
            // westConsideration and is hidden when that value is empty.
            westernFormInfo.setText(westernContent);
            westernTakingTimeInfo.setText(westernPeriod);
            if (!TextUtils.isEmpty(westernConsideration)) {
                westernTakingCycleTitle.setVisibility(View.VISIBLE);
                westernTakingCycleInfo.setVisibility(View.VISIBLE);
                westernTakingCycleInfo.setText(westernConsideration);
            } else {
                westernTakingCycleTitle.setVisibility(View.GONE);
                westernTakingCycleInfo.setVisibility(View.GONE);
            }
        } else {
            westernLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each toggle has several tap targets that all go to onClick: the row layout, its text and its
     * select icon for Chinese and western, and the icon and text for confirm.
     */
    private void initView() {
        chineseLayout = findViewById(R.id.rel_mediuma);
        chineseLayout.setOnClickListener(this);
        chineseSelectImage = findViewById(R.id.iv_prescription_select_chinese);
        chineseSelectImage.setOnClickListener(this);
        chineseLeftBrackets = findViewById(R.id.iv_prescription_left_brackets);
        chineseText = findViewById(R.id.tv_prescription_chinese);
        chineseText.setOnClickListener(this);
        chineseRightBrackets = findViewById(R.id.iv_prescription_right_brackets);

        chineseFormTitle = findViewById(R.id.tv_prescription_form_title);
        chineseFormInfo = findViewById(R.id.tv_prescription_form_info);
        chineseTakingTimeTitle = findViewById(R.id.tv_prescription_aking_time_title);
        chineseTakingTimeInfo = findViewById(R.id.tv_prescription_aking_time_info);
        chineseUsageTitle = findViewById(R.id.tv_prescription_usage_title);
        chineseUsageInfo = findViewById(R.id.tv_prescription_usage_info);
        chineseTakingCycleTitle = findViewById(R.id.tv_prescription_taking_cycle_title);
        chineseTakingCycleInfo = findViewById(R.id.tv_prescription_taking_cycle_info);
        chineseRemarksTitle = findViewById(R.id.tv_prescription_remarks_title);
        chineseRemarksInfo = findViewById(R.id.tv_prescription_remarks_info);

        westernLayout = findViewById(R.id.rel_western_medicine);
        westernLayout.setOnClickListener(this);
        westernSelectImage = findViewById(R.id.iv_western_select);
        westernSelectImage.setOnClickListener(this);
        westernLeftBrackets = findViewById(R.id.iv_western_left_brackets);
        westernText = findViewById(R.id.tv_prescription_western);
        westernText.setOnClickListener(this);
        westernRightBrackets = findViewById(R.id.iv_western_right_brackets);

        westernFormTitle = findViewById(R.id.tv_western_form_title);
        westernFormInfo = findViewById(R.id.tv_western_form_info);
        westernTakingTimeTitle = findViewById(R.id.tv_western_aking_time_title);
        westernTakingTimeInfo = findViewById(R.id.tv_western_aking_time_info);
        westernTakingCycleTitle = findViewById(R.id.tv_western_taking_cycle_title);
        westernTakingCycleInfo = findViewById(R.id.tv_western_taking_cycle_info);

        confirmImage = findViewById(R.id.iv_confirm_prescription);
        confirmImage.setOnClickListener(this);
        confirmText = findViewById(R.id.tv_confirm_prescription);
        confirmText.setOnClickListener(this);
        confirmButton = findViewById(R.id.btn_confirm_opening);
        confirmButton.setOnClickListener(this);
    }

    //初始化标题栏
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("确认药方");
    }

    @Override
    public void onConfirmResult(NoDataBean result) {
        dismissLoading();
        if (result.getCode() == 200) {
            sendBroadcast(new Intent("destroyPrescriptionActivity"));
            sendBroadcast(new Intent("destroyAttentionUserDetailActivity"));
            finish();
            overridePendingTransition(R.anim.retain, R.anim.activity_close);
        } else {
            showToast(result.getMessage());
            handleLoginExpired(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType type, String tag, Object object) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:  //返回上一层
                onBackPressed();
                break;
            case R.id.rel_mediuma:
            case R.id.tv_prescription_chinese:
            case R.id.iv_prescription_select_chinese:
                // Each toggle only flips its flag and swaps the icon between the noselect and
                // select images. Nothing is checked until the submit button is pressed.
                if (chineseSelected) {  //已经选择中药
                    chineseSelected = false;
                    chineseSelectImage.setImageResource(R.mipmap.chinese_medicine_noselect);
                } else {    //未选择中药
                    chineseSelected = true;
                    chineseSelectImage.setImageResource(R.mipmap.chinese_medicine_select);
                }
                break;
            case R.id.rel_western_medicine:
            case R.id.tv_prescription_western:
            case R.id.iv_western_select:
                if (westernSelected) {
                    westernSelected = false;
                    westernSelectImage.setImageResource(R.mipmap.chinese_medicine_noselect);
                } else {
                    westernSelected = true;
                    westernSelectImage.setImageResource(R.mipmap.chinese_medicine_select);
                }
                break;
            case R.id.iv_confirm_prescription:
            case R.id.tv_confirm_prescription:
                if (confirmSelected) {
                    confirmSelected = false;
                    confirmImage.setImageResource(R.mipmap.chinese_medicine_noselect);
                } else {
                    confirmSelected = true;
                    confirmImage.setImageResource(R.mipmap.chinese_medicine_select);
                }
                break;
            case R.id.btn_confirm_opening:
                // The checks run in this order: at least one of Chinese or western must be
                // selected, and then the confirm box must be ticked. For example, western selected
                // without confirm shows the second toast and sends nothing.
                if (!chineseSelected && !westernSelected) {
                    showToast("请选择药方");
                } else if (!confirmSelected) {
                    showToast("请先确认药方正确性");
                } else {
                    // This point is reached only when at least one section is selected, so exactly
                    // one of the three calls below follows showLoading.
                    showLoading();
                    if (chineseSelected && westernSelected) {
                        // The arguments are fourteen positional strings: the diagnosis id, five
                        // Chinese fields, three western fields, the three Chinese notes, western
                        // peculiarity, then Chinese consideration.
                        presenter.submitPrescription(diagnoseId, chineseName, chineseTeamParty, chineseTakingTime, chineseUsage, chinesePeriod, westernContent,
                                westernPeriod, westernConsideration, chineseBpNote, chineseHrNote, chineseBoNote, westernPeculiarity, chineseConsideration);
                    } else if (chineseSelected) {
                        // Chinese only: the three western fields are null, but the notes and
                        // westernPeculiarity are still sent.
                        presenter.submitPrescription(diagnoseId, chineseName, chineseTeamParty, chineseTakingTime, chineseUsage, chinesePeriod, null,
                                null, null, chineseBpNote, chineseHrNote, chineseBoNote, westernPeculiarity, chineseConsideration);
                    } else if (westernSelected) {
                        // Western only: the five Chinese fields and chineseConsideration are null,
                        // while the Chinese notes are still passed as they were read.
                        presenter.submitPrescription(diagnoseId, null, null, null, null, null, westernContent,
                                westernPeriod, westernConsideration, chineseBpNote, chineseHrNote, chineseBoNote, westernPeculiarity, null);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescriptionconfirm);
        initTitleViews();
        initTitleBar();
        initView();
        initData();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so analytics records time spent on this page under
        // the class's simple name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
