/*
 * Builds a screen where a diet recommendation is issued for a diagnosis. It reads the diagnosis
 * id, wearable user id and gender from the launching intent's "bundle" extra, asks MealsPresenter
 * for the diagnosis data, and fills the traditional-medicine, Western-medicine and dish sections
 * from the reply. The dish chips, the description box, a "reference another diet" result screen
 * and a reset chip all write the same description text. Three pieces of shared state (typed edit,
 * reference applied, selected chip) decide which of these the confirm button sends. Because the
 * chip handler, the first reply and the activity result all call setText on that box, each sets
 * the shared fields before writing so the text watcher can tell those writes from typing.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import inquiry.presenter.MealsPresenter;

import java.util.ArrayList;
import java.util.List;

import view.MealsView;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.inquiry.MakeMealsCallBackBean;
import solrato.view.dialog.ConfirmDialog;
import solrato.view.dialog.DialogType;
import solrato.view.flowlayout.ChineseMedicineFlowLayoutAdapter;
import solrato.view.flowlayout.FlowSelectMakeMealsMedicine;
import solrato.view.spinner.NiceSpinner;

/**
 * Serves as the MVP view for MealsPresenter and as the chip listener of the flow layout adapter.
 * drugList holds the server dishes, then the "引用其他膳食" chip, then a "重置" chip when that leaves more
 * than one entry; the click handler relies on those two sitting at the last positions.
 * contentEdited means the box holds the doctor's own text, referenceApplied means it came from
 * another prescription, and when neither is set a selected chip supplies the dish.
 */
public class MakeMealsActivity extends BaseActivity implements View.OnClickListener, MealsView, ChineseMedicineFlowLayoutAdapter.ChineseItemClickListener {

    /*智能穿戴绑定用户的id和专病分析病种id*/
    private String wearUserId, diagnoseId, gender;
    /*中医辩证依据*/
    private RelativeLayout tcmBasisDietLayout;
    /*中医辩证依据*/
    private TextView tcmInfoText;
    /*中医辩证*/
    private LinearLayout tcmEvaluationDietLayout;
    /*经络整体*/
    private TextView musclesDietText;
    /*经络详情*/
    private String collateralsDetail;
    /*经络*/
    private String collateralText;
    /*证型*/
    private TextView symptomDietText;
    /**
     * Shares the click handler with symptomDietText; tapping either opens the prompt dialog with
     * the collateral name and detail saved in showMakeMeals.
     */
    private ImageView symptomDietImage;
    /*辩证分析*/
    private TextView syndromeAnalysisText;
    /*常见症状*/
    private TextView commonSymptomText;
    /*西医依据*/
    private RelativeLayout westernEvaluationLayout;
    /*西医依据*/
    private TextView westernInfoText;
    /*西医评估*/
    private RelativeLayout westernAssessmentLayout;
    /*西医评估*/
    private TextView hintRightText, assessmentInfoText;
    /*膳食选择*/
    private FlowSelectMakeMealsMedicine medicineFlowLayout;
    /*循环周期spinner*/
    private NiceSpinner periodSpinner;
    /*意见描述*/
    private EditText dietDescriptionsEdit;
    /*注意事项*/
    private EditText attentionEdit;
    /*确认按钮*/
    private Button confirmButton;
    /*循环周期*/
    private List<String> periodOptions = new ArrayList<>();
    /*膳食数据*/
    private List<MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean> drugList;
    /*膳食适配器*/
    private ChineseMedicineFlowLayoutAdapter medicineAdapter;
    /*判断输入框是否有文字改变*/
    private boolean contentEdited;
    /*判读是否引用其他的处方*/
    private boolean referenceApplied;
    /*开方提示的弹出框*/
    private ConfirmDialog promptDialog;
    /*自定义文本输入框内容*/
    private String customContent;
    /*选择的膳食名称*/
    private String porridgeName;
    /*输入框焦点是当前的最后一个Item所以要保存他的值加以判断*/
    private String lastMaterialScience;
    /*引用其他的的话要保存他的值*/
    private String referencedMaterialScience;
    /*第一个tab的2级布局(经络整体)*/
    private LinearLayout musclesDietLayout;
    /*循环周期数*/
    private String cycleText;
    /*注意事项*/
    private String attentionText;
    /*证型*/
    private String diagnoseTitle;
    /*P层用户中心*/
    private MealsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView looks up views, and initView must run before
        // initData, because initData fills periodSpinner, which is only assigned in initView.
        setContentView(R.layout.activity_makemeals);
        initTitleViews();
        initTitleBar();
        initView();
        initData();
        // Sets white status and navigation bars on the immersionBar inherited from BaseActivity
        // and turns on its keyboard handling.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true).init();

    }

    /**
     * 初始化页面的标题栏
     */
    private void initTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("出具膳食");
    }

    /**
     * 获取数据
     */
    private void initData() {

        //弹出框
        promptDialog = new ConfirmDialog(MakeMealsActivity.this);

        Intent intent = getIntent();
        // The caller must supply a Bundle under "bundle" holding diagnoseId, wearUserId and
        // gender; diagnoseId and gender are passed on again when the reference screen opens.
        Bundle bundle = intent.getBundleExtra("bundle");

        diagnoseId = bundle.getString("diagnoseId");
        wearUserId = bundle.getString("wearUserId");
        gender = bundle.getString("gender");

        TraceLog.d("获取到的值是：" + diagnoseId);
        TraceLog.d("获取到的值是：" + wearUserId);
        TraceLog.d("获取到的值是：" + gender);

        // Created before the request, so the watcher and chip handlers have a list to iterate
        // before the reply fills it.
        drugList = new ArrayList<>();
        /*pt层用户中心对象*/
        presenter = new MealsPresenter(this, this);
        // The loading indicator shown here is dismissed at the start of showMakeMeals.
        showLoading();
        presenter.requestMealDispense(wearUserId, diagnoseId, 2);

        /*循环周期数据*/
        periodOptions.add("3天");
        // These three labels become the spinner items; at confirm time onClick reads the spinner's
        // displayed text, which overwrites whatever this listener stored.
        periodOptions.add("7天");
        periodOptions.add("15天");
        periodSpinner.setItems(periodOptions);
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes periodOptions directly, e.g. position 1 gives "7天".
                cycleText = periodOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 初始化页面控件
     */
    private void initView() {

        /*中医辩证依据*/
        tcmBasisDietLayout = (RelativeLayout) findViewById(R.id.rel_tcm_evaluation_basis_diet);
        /*中医辩证依据*/
        tcmInfoText = (TextView) findViewById(R.id.presc_tcm_evaluation_info);
        /*中医辩证*/
        tcmEvaluationDietLayout = (LinearLayout) findViewById(R.id.ll_tcm_evaluation_diet);
        /*经络整体*/
        musclesDietText = (TextView) findViewById(R.id.tv_presc_tcm_evaluation_muscles_diet);
        /*证型*/
        symptomDietText = (TextView) findViewById(R.id.tv_presc_tcm_evaluation_symptom_diet);
        // Both the status text and its icon open the collateral prompt through onClick.
        symptomDietText.setOnClickListener(this);
        symptomDietImage = (ImageView) findViewById(R.id.iv_presc_tcm_evaluation_symptom_diet);
        symptomDietImage.setOnClickListener(this);
        /*辩证分析*/
        syndromeAnalysisText = (TextView) findViewById(R.id.tv_iv_presc_tcm_evaluation_analysis_diet);
        /*常见症状*/
        commonSymptomText = (TextView) findViewById(R.id.tv_presc_tcmevaluation_symptom_diet);
        /*西医依据*/
        westernEvaluationLayout = (RelativeLayout) findViewById(R.id.rel_evaluation_basis_western_medicine_diet);
        /*西医依据*/
        westernInfoText = (TextView) findViewById(R.id.presc_tcm_western_info);
        /*西医评估*/
        hintRightText = (TextView) findViewById(R.id.tv_presc_tcm_assessment_hintright_diet);
        /*西医评估*/
        westernAssessmentLayout = (RelativeLayout) findViewById(R.id.rel_western_medicine_evaluation_diet);
        assessmentInfoText = (TextView) findViewById(R.id.presc_tcm_assessment_info_diet);
        /*膳食选择*/
        medicineFlowLayout = (FlowSelectMakeMealsMedicine) findViewById(R.id.select_makemeals_flowgridview);
        /*第一个tab的2级布局(经络整体)*/
        musclesDietLayout = (LinearLayout) findViewById(R.id.ll_presc_tcm_evaluation_muscles_diet);

        // Padding is set through the class before the adapter is attached, so the chips are laid
        // out with it.
        FlowSelectMakeMealsMedicine.setTextPadding(20);
        medicineAdapter = new ChineseMedicineFlowLayoutAdapter(context);
        medicineFlowLayout.setAdapter(medicineAdapter);
        // Chip taps come back to onItemClick at the end of this class.
        medicineAdapter.setOnItemClickListener(this);

        dietDescriptionsEdit = (EditText) findViewById(R.id.et_dietary_descriptions);
        /*循环周期spinner*/
        periodSpinner = (NiceSpinner) findViewById(R.id.spinner_diet);
        /*注意事项*/
        attentionEdit = (EditText) findViewById(R.id.et_matters_needing_diet_attention);
        /*确认开方判断*/
        confirmButton = (Button) findViewById(R.id.btn_confirm_etermine_diet);
        confirmButton.setOnClickListener(this);

        //设置监听输入框内容发生改变
        dietDescriptionsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // setText on this box calls this method synchronously, so the writes from onItemClick,
            // showMakeMeals and onActivityResult arrive here just like typing; the three branches
            // tell them apart.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里主要是判断输入框内容是否发生改变,不改变输入框内容没必要它的回调, 点击其他(xx)条目时,会改变这里的输入框内容
                if (!TextUtils.isEmpty(lastMaterialScience) && lastMaterialScience.equals(s.toString())) {
                    // First branch: the text equals the description of the chip just chosen,
                    // because lastMaterialScience is set before that setText, so the selection is
                    // kept.
                    TraceLog.d("不改变输入框内容------------------------------");
                } else if (!TextUtils.isEmpty(referencedMaterialScience) && referenceApplied) {  //引用其他后只进来一次
                    // Second branch: the first change after onActivityResult wrote referenced
                    // text. It clears both referenceApplied and referencedMaterialScience, so it
                    // runs only once and the next change falls to the else branch.
                    referenceApplied = false;
                    referencedMaterialScience = null;
                    TraceLog.d("引用其他不改变输入框内容,只进来一次");

                } else {
                    // Any other change, including typing or clearing the box, marks the text as
                    // custom, forgets the dish name and unselects every chip. For example, after
                    // chip 0 is selected with text "A", typing one character gives "AB", which no
                    // longer equals lastMaterialScience, so chip 0 loses its highlight.
                    contentEdited = true;
                    referenceApplied = false;
                    porridgeName = null;
                    TraceLog.d("改变输入框内容：----------------------------");
                    for (int i = 0; i < drugList.size(); i++) {
                        drugList.get(i).setSelective(false);
                    }
                    medicineAdapter.applyMedicineStyles(drugList);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 回调数据
     *
     * @param makeMealsCallBackBean
     */
    @Override
    public void showMakeMeals(MakeMealsCallBackBean makeMealsCallBackBean) {
        // Ends the loading indicator whatever code the reply carries.
        dismissLoading();
        // Only code 200 fills the page; any other code just shows the server message.
        if (makeMealsCallBackBean.getCode() == 200) {
            TraceLog.d("-----------------------------------------------出具膳食请求成功：");
            /*中医辩证依据*/
            if (TextUtils.isEmpty(makeMealsCallBackBean.getData().getIntroductionCollaterals())) {
                // Each section is hidden when its text is empty and shown with that text
                // otherwise.
                tcmBasisDietLayout.setVisibility(View.GONE);
            } else {
                tcmBasisDietLayout.setVisibility(View.VISIBLE);
                tcmInfoText.setText(makeMealsCallBackBean.getData().getIntroductionCollaterals());
            }
            /*中医辩证*/
            if (makeMealsCallBackBean.getData().getChineseMedicineDiagnosis() == null) {
                // A null diagnosis hides the whole traditional-medicine block, including the
                // analysis and symptom lines below.
                tcmEvaluationDietLayout.setVisibility(View.GONE);
            } else {
                tcmEvaluationDietLayout.setVisibility(View.VISIBLE);
                /*第一个tabe中的2级tabe(经络整体)*/
                if (TextUtils.isEmpty(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getCollateral()) && TextUtils.isEmpty(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getStatus())) {
                    // The collateral and status sub-layout is hidden only when both values are
                    // empty; if either has text, the layout shows and each part is toggled on its
                    // own.
                    musclesDietLayout.setVisibility(View.GONE);
                    TraceLog.d("经络整体隐藏--------------");
                } else {
                    musclesDietLayout.setVisibility(View.VISIBLE);
                    TraceLog.d("经络整体显示--------------");

                    /*经络*/
                    collateralText = makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getCollateral();
                    // collateralText is kept in a field because the prompt dialog later uses it as
                    // its title, with collateralsDetail as its body.
                    if (TextUtils.isEmpty(collateralText)) {
                        musclesDietText.setVisibility(View.GONE);
                    } else {
                        musclesDietText.setVisibility(View.VISIBLE);
                        musclesDietText.setText(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getCollateral());
                    }
                    /*经络详情*/
                    collateralsDetail = makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getIntroductionCollaterals();
                    /*证型*/
                    if (TextUtils.isEmpty(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getStatus())) {
                        symptomDietText.setVisibility(View.GONE);
                        symptomDietImage.setVisibility(View.GONE);
                    } else {
                        symptomDietText.setVisibility(View.VISIBLE);
                        symptomDietImage.setVisibility(View.VISIBLE);
                        // Status "2" shows 实症 and "3" shows 虚症; any other non-empty value shows
                        // the text and icon but leaves the view's existing text.
                        if ("2".equals(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getStatus())) {
                            symptomDietText.setText("实症");
                        } else if ("3".equals(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getStatus())) {
                            symptomDietText.setText("虚症");
                        }
                    }
                }

                /*辩证分析*/
                if (TextUtils.isEmpty(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getSyndromeAnalysis())) {
                    syndromeAnalysisText.setVisibility(View.GONE);
                } else {
                    syndromeAnalysisText.setVisibility(View.VISIBLE);
                    // The label "证候分析：" is five characters including the full-width colon, so
                    // spans 0 to 5 colour and embolden exactly the label; for "证候分析：气虚" only the
                    // label changes style and "气虚" keeps the default style.
                    String syndromeAnalysisStr = "证候分析：" + makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getSyndromeAnalysis();
                    SpannableString spannableString = new SpannableString(syndromeAnalysisStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //变成粗体,从零到5
                    syndromeAnalysisText.setText(spannableString);
                }

                /*常见症状*/
                if (TextUtils.isEmpty(makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getCommonSymptom())) {
                    commonSymptomText.setVisibility(View.GONE);
                } else {
                    commonSymptomText.setVisibility(View.VISIBLE);
                    // Same five-character label span as the analysis line, here for "常见症状：".
                    String commonSymptomStr = "常见症状：" + makeMealsCallBackBean.getData().getChineseMedicineDiagnosis().getCommonSymptom();
                    SpannableString spannableString = new SpannableString(commonSymptomStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //变成粗体,从零到5
                    commonSymptomText.setText(spannableString);
                }

            }
            /*西医依据*/
            if (TextUtils.isEmpty(makeMealsCallBackBean.getData().getWesternMedicineGist())) {
                westernEvaluationLayout.setVisibility(View.GONE);
            } else {
                westernEvaluationLayout.setVisibility(View.VISIBLE);
                westernInfoText.setText(makeMealsCallBackBean.getData().getWesternMedicineGist());
            }
            /*西医评估*/
            if (TextUtils.isEmpty(makeMealsCallBackBean.getData().getConclusion())) {
                westernAssessmentLayout.setVisibility(View.GONE);
            } else {
                westernAssessmentLayout.setVisibility(View.VISIBLE);
                assessmentInfoText.setText(makeMealsCallBackBean.getData().getConclusion());
            }

            // hintRightText is written only when reasons are present; otherwise it keeps the
            // layout's text.
            if (!TextUtils.isEmpty(makeMealsCallBackBean.getData().getCommonReasons())) {
                hintRightText.setText("常见原因：" + makeMealsCallBackBean.getData().getCommonReasons());
            }
            /*膳食列表*/
            drugList.addAll(makeMealsCallBackBean.getData().getChineseMedicineDrug());
            // The reference chip is a bare bean with only a name, so its material text is null.
            MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean capacityItem = new MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean();
            capacityItem.setPorridgeName("引用其他膳食");
            drugList.add(capacityItem);
            // The reset chip is added only when the server sent at least one dish. Three dishes
            // give five entries (0–2 dishes, 3 reference, 4 reset), while no dishes leave a single
            // reference entry and no reset chip.
            if (drugList.size() > 1) {
                MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean clearItem = new MakeMealsCallBackBean.DataBean.ChineseMedicineDrugBean();
                clearItem.setPorridgeName("重置");
                drugList.add(clearItem);
            }

            // Only index 0 is marked selected; with no server dishes that is the reference chip
            // itself.
            for (int i = 0; i < drugList.size(); i++) {
                if (i == 0) {
                    drugList.get(i).setSelective(true);
                }
            }
            medicineAdapter.setMedicines(drugList);
            //设置默认第一条
            lastMaterialScience = drugList.get(0).getMaterialScience();
            dietDescriptionsEdit.setText(drugList.get(0).getMaterialScience());
        } else {
            showToast(makeMealsCallBackBean.getMessage());
        }

    }

    @Override
    public void onDialogClick(DialogType dialogType, String type, Object object) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code the reference chip uses, and 200 is the only result code
        // handled; any other result is ignored.
        if (requestCode == 100 && resultCode == 200) {

            String result = data.getStringExtra("result");  //接收回调数据
            TraceLog.d("引用:回调数据：" + result);
            if (!TextUtils.isEmpty(result)) {
                contentEdited = false;
                referenceApplied = true;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "materialScience" or "porridgeName" key throws JSONException,
                    // which only prints a trace; referenceApplied and contentEdited were already
                    // set above by then.
                    String materialScience = jsonObject.getString("materialScience");
                    porridgeName = jsonObject.getString("porridgeName");
                    // referencedMaterialScience must be set before setText below so the watcher
                    // takes its one-time reference branch instead of treating the text as typed.
                    referencedMaterialScience = materialScience;
                    TraceLog.d("引用其他膳食：膳食名称：" + porridgeName);
                    TraceLog.d("引用其他膳食：膳食内容：" + referencedMaterialScience);
                    dietDescriptionsEdit.setText(materialScience);
                    // customContent keeps the referenced text for confirm, since the reference
                    // branch in onClick reads nothing from the box.
                    customContent = materialScience;
                    // A referenced diet replaces any chosen dish, so every chip is unselected and
                    // repainted.
                    for (int i = 0; i < drugList.size(); i++) {
                        drugList.get(i).setSelective(false);
                    }
                    medicineAdapter.applyMedicineStyles(drugList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showMakeMealsNoData(NoDataBean noDataBean) {
        // Code 200 means the diet was accepted: it broadcasts the
        // "destroyAttentionUserDetailActivity" action for any registered receiver, then closes
        // with the close animation.
        if (noDataBean.getCode() == 200) {

            Intent sendIntent = new Intent();
            sendIntent.setAction("destroyAttentionUserDetailActivity");
            sendBroadcast(sendIntent);

            MakeMealsActivity.this.finish();
            overridePendingTransition(R.anim.retain, R.anim.activity_close);
        } else {
            showToast(noDataBean.getMessage());
            handleLoginExpired(noDataBean.getCode(), noDataBean.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.btn_confirm_etermine_diet:
                // Confirm picks its source by flag: typed text must be non-empty after trimming; a
                // reference uses the customContent and porridgeName stored by onActivityResult;
                // otherwise the selected chip's name is used.
                if (contentEdited) {
                    //获取输入框中的自定义内容
                    customContent = dietDescriptionsEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(customContent)) {
                        showToast("请输入膳食建议");
                        return;
                    }
                } else if (referenceApplied) {
                    TraceLog.d("引用 其他 膳食");
                } else {
                    // Only a selected entry with an empty name blocks confirm; if no entry is
                    // selected the loop passes and porridgeName keeps its current value.
                    for (int i = 0; i < drugList.size(); i++) {
                        if (drugList.get(i).isSelective()) {
                            //获取选中的条目命
                            porridgeName = drugList.get(i).getPorridgeName();
                            if (TextUtils.isEmpty(porridgeName)) {
                                showToast("请选择膳食建议");
                                return;
                            }
                        }
                    }
                }

                //周期数
                cycleText = periodSpinner.getText().toString();
                //取注意事项的值
                attentionText = attentionEdit.getText().toString().trim();
                TraceLog.d("膳食参数： 自定义内容" + customContent + "--膳食名字：" + porridgeName + "--周期：" + cycleText + "--注意事项：" + attentionText);
                presenter.confirmMealDispense(diagnoseId, porridgeName, customContent, diagnoseTitle, attentionText, cycleText);
                break;
            case R.id.iv_presc_tcm_evaluation_symptom_diet:  //证型
            case R.id.tv_presc_tcm_evaluation_symptom_diet:   //证型
                // Uses collateralText as the title and collateralsDetail as the body, both saved
                // by the last showMakeMeals.
                promptDialog.showConfirm(DialogType.PROMPT_DIALOG, collateralText, collateralsDetail);
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // onPause and onResume report page end and start under the class's simple name, so each
        // visit is timed as one page.
        super.onPause();
        //在Activity的onPause方法里hui调用
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在Activity的onResume方法里hui调用
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    //制作膳食Item点击条目
    @Override
    public void onItemClick(ChineseMedicineFlowLayoutAdapter adapter, TextView view, String name, int position) {
        /*引用 和 重置 条目点击*/
        if (position == drugList.size() - 1 || position == drugList.size() - 2) {

            // Positions size-1 and size-2 hold the action chips when dishes exist, and the name
            // check picks the action. With no dishes, the single entry sits at size-1 and is the
            // reference chip.
            if ("重置".equals(name)) {
                // Reset makes the box empty and custom and unselects every chip, so confirm will
                // demand typed text.
                contentEdited = true;
                referenceApplied = false;
                dietDescriptionsEdit.setText("");
                dietDescriptionsEdit.setFocusable(true);//可编辑
                for (int i = 0; i < drugList.size(); i++) {
                    drugList.get(i).setSelective(false);
                }
                medicineAdapter.applyMedicineStyles(drugList);
            } else if ("引用其他膳食".equals(name)) {
                // Opens the reference screen with diagnoseId, gender and doctor_type 2; its answer
                // returns through onActivityResult with request code 100.
                Intent intent1 = new Intent(this, OtherPrescriptionsAndDietActivity.class);
                intent1.putExtra("diagnoseId", diagnoseId);
                intent1.putExtra("gender", gender);
                intent1.putExtra("doctor_type", 2);
                startActivityForResult(intent1, 100);  //引用其他膳食跳转
            }

        } else {
            // A dish chip clears the custom and reference state, so confirm will read the selected
            // chip.
            contentEdited = false;
            referenceApplied = false;
            customContent = null;
            //切换状态
            for (int i = 0; i < drugList.size(); i++) {
                if (i == position) {
                    // Tapping the selected chip unselects it and empties the box; tapping another
                    // chip selects it and unselects every other index, so at most one dish stays
                    // selected. For example, with chip 1 selected, tapping chip 2 leaves chip 1
                    // false, chip 2 true and the box showing chip 2's text.
                    if (drugList.get(i).isSelective()) {
                        drugList.get(i).setSelective(false);
                        // This empty setText always reaches the watcher's else branch, because the
                        // first branch needs a non-empty lastMaterialScience and referenceApplied
                        // was just cleared; contentEdited therefore becomes true and porridgeName
                        // null.
                        dietDescriptionsEdit.setText("");
                        TraceLog.d(drugList.get(position).getPorridgeName() + ":------>取消选择中---下标" + position);
                    } else if (!drugList.get(i).isSelective()) {
                        drugList.get(i).setSelective(true);
                        // lastMaterialScience is set before setText so the watcher's first branch
                        // keeps this selection.
                        lastMaterialScience = drugList.get(position).getMaterialScience();
                        dietDescriptionsEdit.setText(drugList.get(position).getMaterialScience());
                        TraceLog.d(drugList.get(position).getPorridgeName() + ":------>选择中---下标" + position);
                    }

                } else {
                    drugList.get(i).setSelective(false);
                }
            }
            // Repaints every chip from its selective flag after the loop has settled the states.
            medicineAdapter.applyMedicineStyles(drugList);
        }

    }

}
