/*
 * Builds a two-sided prescription screen from a server response. The Chinese side has recommended
 * recipe chips, an editable recipe input, a blood-pressure pick and spinners. The western side has
 * recommendation chips that feed an editable list of medicine rows. onCreate binds the views, then
 * initData reads the launching bundle and calls ApiRequest.requestPrescription, and
 * onPrescriptionLoaded fills the chip lists with index 0 preselected on each. Chip taps, the
 * recipe input's text watcher and picker results (request codes 100 and 300) keep a set of mode
 * flags and the lists medicineList, backupMedicineList and tempMedicineList in step. The confirm
 * button checks both sides and passes everything to PrescriptionConfirmActivity, and a
 * "destroyPrescriptionActivity" broadcast closes this screen.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import presenter.ApiRequest;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.WesternMedicineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.PrescriptionCallback;
import app.ui.callbacks.IndexCallback;

import org.json.JSONException;
import org.json.JSONObject;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.KeyboardUtil;
import solrato.view.dialog.ConfirmDialog;
import solrato.view.dialog.DialogType;
import solrato.view.flowlayout.FlowBloodPressureAdapter;
import solrato.view.flowlayout.FlowBloodPressureSelection;
import solrato.view.flowlayout.FlowChineseMedicineAdapter;
import solrato.view.flowlayout.FlowSelectChineseMedicine;
import solrato.view.flowlayout.WesternMedicine;
import solrato.view.flowlayout.WesternMedicineFlowLayoutAdapter;
import solrato.view.recycler.NoScrollRecyclerView;
import solrato.view.spinner.NiceSpinner;

/**
 * 处方 出具药方
 *
 */
public class PrescriptionDietActivity extends BaseActivity implements View.OnClickListener, FlowBloodPressureAdapter.ItemBindListener, FlowChineseMedicineAdapter.ChineseItemBindListener, IndexCallback, PrescriptionCallback, WesternMedicineFlowLayoutAdapter.WesternItemClickListener {
    //中医药方布局
    private FlowBloodPressureSelection bloodPressureFlow;//血压流式布局
    /**
     * Blood-pressure chips filled from the response's ChineseMedicineSort bplist. bindItem keeps
     * at most one of them selected and copies the selected chip's content into bloodPressureValue.
     */
    private List<PrescriptionCallBackBean.DataBean.ChineseMedicineSortBean.BplistBean> bloodPressureList;
    private FlowBloodPressureAdapter bloodPressureAdapter;
    private FlowSelectChineseMedicine chineseMedicineFlow;//中药流式布局
    /**
     * Recipe chips: the server's recommendations, then a synthetic "引用其他" entry, then a "重置" entry
     * when at least one recommendation precedes it. bindItem treats the last two positions as
     * those action entries, so both must stay at the end of the list.
     */
    private List<PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean> chineseRecuperationList;
    private FlowChineseMedicineAdapter chineseMedicineAdapter;
    /**
     * The confirm case reads this together with useWesternMedicine and refuses to go on when both
     * are false.
     */
    private boolean useChineseMedicine = true;//用药建议  是否使用中药处方
    private RelativeLayout prescribedDrugsLayout;//处方及用药建议
    private RelativeLayout prescriptionOnlyLayout;//仅处方
    private ImageView prescriptionLineArrow;//仅开处方下划线
    private RelativeLayout prescriptionDecoctingLayout;
    private RelativeLayout administrationTimeLayout;//用药时间
    private RelativeLayout decoctingTabooLayout;//煎煮禁忌
    private RelativeLayout saveTemplateLayout;//存为模版
    private LinearLayout prescribedDrugsContent;//处方及用药以下内容
    private LinearLayout prescriptionOnlyContent;//仅处方以下内容
    private LinearLayout saveTemplateContent;//存为模版以下内容
    private boolean prescribedDrugsExpanded;
    private boolean prescriptionOnlySelected = true;
    private boolean saveTemplateEnabled;//存为模版开关状态
    private ImageView prescribedDrugsArrow;//展开收起内容的箭头
    private ImageView prescriptionOnlyArrow;//仅处方箭头
    private ImageView saveTemplateSwitch;//保存为模版
    private EditText prescriptionNameInput;//处方名输入框
    private LinearLayout chinesePatentLayout;//中成药
    private LinearLayout prescriptionDescriptionLayout;//处方说明
    private RelativeLayout noChineseMedicineLayout;//暂不使用中药
    private LinearLayout useChineseMedicineLayout;//使用中药
    private ImageView noChineseMedicineIcon;//暂不使用中药图标
    private ImageView noWesternMedicineIcon;//暂不使用西药图标
    private LinearLayout bloodPressureLayout;//血压选择布局
    private TextView selectedBloodPressureText;//已选中血压数据
    private ImageView bloodPressureUnderline;//血压布局下划线
    private EditText prescriptionDescriptionInput;//处方说明输入框
    private TextView assessmentInfoText;//西医评估内容
    private LinearLayout chinesePatentContent;
    private EditText mattersNeededInput;//西药注意事项输入框
    private EditText chineseAttentionInput;//中药注意事项输入框
    private Button confirmButton;
    private ConfirmDialog dialogManager;
    private RelativeLayout addOrModifyDrugsLayout;//添加或修改药品
    private RelativeLayout decoctingMethodrelative;//煎煮方法
    private RelativeLayout importTemplateLayout;//导入处方模板
    private ScrollView scrollView;
    private TextView takingTimeLabel;
    private TextView usageLabel;
    private TextView cycleLabel;
    private NiceSpinner takeTimeSpinner;
    private List<String> takingTimeOptions = new ArrayList<>();
    private NiceSpinner usageSpinner;
    private List<String> usageOptions = new ArrayList<>();
    private NiceSpinner drugCycleSpinner;
    private List<String> cycleOptions = new ArrayList<>();
    /**
     * Starts true and changes only in the two tab cases of onClick. onPrescriptionLoaded checks it
     * to decide which evaluation sections to show when data arrives. The prescribed-drugs and
     * prescription-only sections can only be expanded while it is true.
     */
    private boolean chineseTabSelected = true;//选中中药tab
    /**
     * Kept as the inverse of chineseTabSelected by the tab cases. onPrescriptionLoaded checks it
     * to decide whether the western basis and evaluation sections are visible.
     */
    private boolean patentTabSelected = false;//选中中成药tab
    private RelativeLayout chineseMedicineTab;
    private RelativeLayout patentMedicineTab;
    private TextView chineseMedicineTabText;
    private TextView patentMedicineTabText;
    private View chineseMedicineUnderline;
    private View patentMedicineUnderline;
    //中医评估依据
    private RelativeLayout tcmEvaluationBasisLayout;
    private TextView tcmEvaluationTitle;
    private TextView tcmEvaluationInfo;
    private TextView tcmEvaluationHintLeft;
    private TextView tcmEvaluationHintRight;
    //中医评估
    private LinearLayout tcmEvaluationLayout;
    private TextView tcmEvaluationText;
    private LinearLayout tcmMusclesLayout;
    private TextView tcmMusclesText;
    private TextView symptomText;
    private ImageView symptomArrow;
    private TextView syndromeAnalysisText;
    private TextView commonSymptomText;
    private LinearLayout chineseMedicineRecommTextLayout;
    private ImageView recommendationArrow;
    private LinearLayout recommendationContent;//中药建议以下内容
    private TextView recommendationText;
    private TextView indicationText;//适应症
    private TextView indicationTitleText;//适应症以左侧标题
    private TextView squareSolutionText;//方解
    private TextView squareSolutionTitle;//方解以左侧标题
    private TextView drugWorkText;//药物功效
    private TextView drugWorkTitle;//药物功效以左侧标题
    private ImageView chinesePatentArrow;
    private TextView chinesePatentText;
    //西医评估依据
    private RelativeLayout westernEvaluationBasisLayout;
    private TextView westernTitleText;
    private TextView westernInfoText;
    private TextView westernHintLeft;
    private TextView westernHintRight;
    //西医评估
    private RelativeLayout westernEvaluationLayout;
    private TextView assessmentTitleText;
    private TextView assessmentHintLeft;
    private TextView assessmentHintRight;
    private NiceSpinner takingCycleSpinner;
    //西药推荐
    private RelativeLayout noWesternMedicineLayout;
    private LinearLayout useWesternMedicineLayout;
    private RelativeLayout addMedicineLayout;//添加药物
    private TextView peculiarityText;
    private TextView takingCycleLabel;
    private NoScrollRecyclerView westernRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Built in initView over the medicineList instance itself. For that reason this class refills
     * medicineList with clear and addAll, never by assigning a new list, before each
     * notifyDataSetChanged.
     */
    private com.solrato.andundoctor.mvp_view.adapter.inquiry.WesternMedicineAdapter medicineListAdapter;
    private ImageView addMedicinePlusIcon;
    /**
     * Text of each western medicine row. Rows built from chips read name, two spaces, consumption.
     * Other rows hold typed or picked text, and an empty string marks a new row that is waiting
     * for input.
     */
    private List<String> medicineList = new ArrayList<>();

    //西药
    private WesternMedicine westernMedicineFlow;
    private WesternMedicineFlowLayoutAdapter westernMedicineAdapter;
    /**
     * Western chips: the entries with a non-zero type from the response's bolist, hrList and
     * bplist, in that order, then "引用其他", then "重置" when anything comes before it. onItemClick
     * treats the final two positions as actions and scans only the entries before them.
     */
    private List<PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX> westernMedicineList;
    private List<String> mergedMedicineNames = new ArrayList<>();//合并后显示在界面上的药名
    /**
     * Medicines under every currently selected chip. onItemClick rebuilds it on each chip toggle,
     * and its rows become the first part of the merged row list.
     */
    private List<PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX.WesternMedicineListBeanX> selectedWesternMedicines;
    /**
     * Number of selected western chips after the latest toggle. The peculiarity line is shown only
     * when this equals 1.
     */
    private int selectedPeculiarityCount;
    private boolean noChineseMedicineOnly;
    /**
     * Set when a Chinese recipe comes back from the picker (request 100). While it holds, confirm
     * keeps selectedDrugName as given instead of scanning the chips. The text watcher, a chip tap
     * and "重置" clear it.
     */
    private boolean referencedOtherPrescription;
    /**
     * Content of the selected blood-pressure chip. It is null until a chip is touched and becomes
     * an empty string on deselect. It is sent to the confirm screen as chineseMedicineBp.
     */
    private String bloodPressureValue;//血压数据
    private String heartRateValue;//心率数据
    private String bloodOxygenValue;//血氧数据
    private String patientGender;
    private String selectedTakingTime;//中药用药时间
    private String selectedUsage;
    private String selectedCycle;//中药用药周期
    private String westernPeriodTime;//西药药品用药周期
    private String chineseConsideration;
    /**
     * Read from the launching bundle. It is used in the prescription request and passed on to both
     * pickers and to the confirm screen.
     */
    private String diagnoseId;
    private String wearUserId;
    private ApiRequest presenter;
    private boolean hasWesternConclusion;
    private boolean hasWesternGist;
    private boolean hasIntroduction;
    private boolean hasChineseDiagnosis;
    /**
     * Name of the chosen Chinese recipe. Confirm sets it to null in custom mode and fills it from
     * the selected chip otherwise. It keeps the picker's name while referencedOtherPrescription
     * holds, and an empty value stops confirmation.
     */
    private String selectedDrugName;
    private String collateral;//中医评估肌肉
    private String introductionCollaterals;//简述
    private String customPrescription;//中药处方内容，自定义或编辑状态下
    private boolean customPrescriptionMode;//用户自定义模式

    //西药建议
    private String westernMedicineText;
    private String westernConsideration;
    /**
     * Peculiarity of chip 0 at load time, or of the only selected chip after a tap. It is sent to
     * the confirm screen as westPeculiarity.
     */
    private String westernPeculiarity;
    /**
     * Set by confirm when it strips a blank row out of medicineList. onIndexChanged then appends
     * one empty row back and clears the flag.
     */
    private boolean emptyRowPlaceholder;
    /**
     * Snapshot of medicineList taken after the last chip merge, delete or picker result. A
     * non-blank row that is not in this snapshot is treated as typed by the user and is collected
     * into tempMedicineList.
     */
    private List<String> backupMedicineList = new ArrayList<>();
    /**
     * Scratch list used to filter or copy medicineList. It is cleared before each use.
     */
    private List<String> editedMedicineList = new ArrayList<>();
    /**
     * Rows the user typed, or picked through the western "引用其他", rather than received from chips.
     * Chip merges append them after the chip rows, a delete removes the deleted text, and "重置"
     * empties the list.
     */
    private List<String> tempMedicineList = new ArrayList<>();
    private boolean useWesternMedicine = true;
    private DestroyReceiver destroyReceiver;
    /**
     * Text of the row being removed by onIndexChanged, captured before the lists are rebuilt.
     */
    private String currentDeletedItem;
    /**
     * One-shot marker holding the recipe text that code has just put into the input. When the
     * watcher sees input equal to it, the change counts as programmatic and the marker is cleared
     * instead of entering custom mode. Example: a chip with team party "X" sets this to "X",
     * setText("X") fires the watcher, and customPrescriptionMode stays false.
     */
    private String selectedTeamParty;
    /**
     * Recipe text taken from the picker result. Together with referencedOtherPrescription it lets
     * the watcher recognise the setText made in onActivityResult, after which both are cleared.
     */
    private String referencedTeamParty;
    /**
     * Set after a western picker result. The next add or delete rebuilds medicineList from
     * backupMedicineList and then clears this flag.
     */
    private boolean referencedDataFlag;
    /**
     * Raw blood-oxygen, heart-rate and blood-pressure entries from the western medicine map. Only
     * entries with a non-zero type are copied into westernMedicineList.
     */
    private List<PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX> westernMedicineBoList = new ArrayList<>();
    private List<PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX> westernMedicineHrList = new ArrayList<>();
    private List<PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX> westernMedicineBpList = new ArrayList<>();

    /**
     * Listens for the "destroyPrescriptionActivity" action so another screen can close this one.
     * onDestroy unregisters this same receiver instance, so this must run in onCreate.
     */
    private void registerDestroyReceiver() {
        destroyReceiver = new DestroyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("destroyPrescriptionActivity");
        BroadcastUtil.registerReceiver(this, destroyReceiver, intentFilter);
    }

    /**
     * The body is empty, so dialog clicks change no state on this screen.
     */
    @Override
    public void onDialogClick(solrato.view.dialog.DialogType type, String data, Object result) {

    }

    /**
     * 处理返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results, both with result code 200. Request 100 carries a Chinese recipe as
        // JSON from the picker opened by bindItem. Request 300 carries one western row text from
        // the picker opened by onItemClick. Any other pair of codes falls through without change.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // getString throws JSONException when any of the five keys is missing. The catch then
            // keeps the flags set below but skips every UI update after the failing key.
            String result = data.getStringExtra("result");
            TraceLog.debug("引用:回调数据：" + result);
            if (!TextUtils.isEmpty(result)) {
                // Both flags and referencedTeamParty are set before setText. The text watcher that
                // setText fires then reads the change as a referenced recipe rather than typing
                // and does not switch on custom mode, unless selectedTeamParty holds the same
                // text. In that branch the watcher clears referencedOtherPrescription and
                // referencedTeamParty itself.
                referencedOtherPrescription = true;
                customPrescriptionMode = false;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String teamParty = jsonObject.getString("teamParty");
                    String indication = jsonObject.getString("indication");
                    String calcic = jsonObject.getString("calcic");
                    String drugEffect = jsonObject.getString("drugEffect");//药物功效
                    String name = jsonObject.getString("nameOfDaliPill");
                    // Kept for confirm. All chips are deselected below, so the chip scan there
                    // finds nothing and this name survives.
                    selectedDrugName = name;
                    TraceLog.debug("引用其他药方：药方名称：" + selectedDrugName);

                    referencedTeamParty = teamParty;
                    //自定义药方
                    prescriptionDescriptionInput.setText(teamParty);
                    customPrescription = teamParty;//留给确定时用，编辑状态下的自定义
                    //适应症是否显示
                    if (!TextUtils.isEmpty(indication)) {
                        // Each detail row (indication, calcic, drug effect) and its title are
                        // shown only when the picker sent non-empty text, the same way bindItem
                        // treats server recipes.
                        indicationText.setVisibility(View.VISIBLE);
                        indicationTitleText.setVisibility(View.VISIBLE);
                        indicationText.setText(indication);
                    } else {
                        indicationText.setVisibility(View.GONE);
                        indicationTitleText.setVisibility(View.GONE);
                    }
                    //方解是否显示
                    if (!TextUtils.isEmpty(calcic)) {
                        squareSolutionText.setVisibility(View.VISIBLE);
                        squareSolutionTitle.setVisibility(View.VISIBLE);
                        squareSolutionText.setText(calcic);
                    } else {
                        squareSolutionText.setVisibility(View.GONE);
                        squareSolutionTitle.setVisibility(View.GONE);
                    }
                    //药物功效是否显示
                    if (!TextUtils.isEmpty(drugEffect)) {
                        TraceLog.debug("***************************药物功效333");
                        drugWorkText.setVisibility(View.VISIBLE);
                        drugWorkTitle.setVisibility(View.VISIBLE);
                        drugWorkText.setText(drugEffect);
                    } else {
                        TraceLog.debug("**************************药物功效为空");
                        drugWorkText.setVisibility(View.GONE);
                        drugWorkTitle.setVisibility(View.GONE);
                    }
                    // Deselecting every recipe chip stops confirm from replacing the referenced
                    // name and composition with a chip's values.
                    for (int i = 0; i < chineseRecuperationList.size(); i++) {
                        chineseRecuperationList.get(i).setSelective(false);
                    }
                    chineseMedicineAdapter.styleItems(chineseRecuperationList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 300 && resultCode == 200) {
            // Request 300 comes from the western "引用其他" chip, and its result is a single row text
            // to add to the list.
            String result = data.getStringExtra("result");
            TraceLog.debug("西药引用:回调数据：" + result);
            if (!TextUtils.isEmpty(result)) {
                //同步输入框中最新的药品数据
                syncMedicineList();
                //已存在相同的数据时不再添加
                for (int i = 0; i < medicineList.size(); i++) {
                    // A picked text equal to an existing row ends the handling here, before any
                    // list changes. It is therefore neither added again nor recorded in
                    // tempMedicineList.
                    if (result.equals(medicineList.get(i))) {
                        TraceLog.debug("包含重复 退出---------------------------");
                        return;
                    }
                }
                // Blank rows are dropped through editedMedicineList before the pick is merged in.
                editedMedicineList.clear();
                for (int i = 0; i < medicineList.size(); i++) {
                    if (!TextUtils.isEmpty(medicineList.get(i)) && medicineList.get(i).length() > 0) {
                        editedMedicineList.add(medicineList.get(i));
                    }
                }
                medicineList.clear();
                medicineList.addAll(editedMedicineList);
                // The pick is recorded as user-supplied so that later chip merges keep it.
                tempMedicineList.add(result);
                // Rows already in tempMedicineList are taken out here and added back after this
                // loop, which moves user rows to the end. Example: rows A, B with temp holding B,
                // then pick C, gives temp B, C. Rows become A after this loop and A, B, C after
                // the next one.
                for (int i = 0; i < medicineList.size(); i++) {
                    if (tempMedicineList.contains(medicineList.get(i))) {
                        medicineList.remove(medicineList.get(i));
                    }
                }

                for (int i = 0; i < medicineList.size(); i++) {
                    TraceLog.debug("原数据------------------------------------" + medicineList.get(i));
                }
                for (int i = 0; i < tempMedicineList.size(); i++) {
                    TraceLog.debug("自定义数据------------------------------------" + tempMedicineList.get(i));
                }
                for (String str : tempMedicineList) {
                    if (!medicineList.contains(str)) {
                        medicineList.add(str);
                    }
                }
                for (int i = 0; i < medicineList.size(); i++) {
                    if (TextUtils.isEmpty(medicineList.get(i))) {
                        medicineList.remove(medicineList.get(i));
                    }
                }
                for (int i = 0; i < medicineList.size(); i++) {
                    TraceLog.debug("合并后最终显示的数据：" + medicineList.get(i));
                }

                // The adapter shares medicineList, so one full refresh shows the merged rows.
                medicineListAdapter.notifyDataSetChanged();
                // The merged rows become the new baseline, so none of them counts as an edit
                // later.
                backupMedicineList.clear();
                backupMedicineList.addAll(medicineList);
                // Chip selection is cleared because the rows shown no longer match any set of
                // chips.
                for (int i = 0; i < westernMedicineList.size(); i++) {
                    westernMedicineList.get(i).setSelective(false);
                }
                westernMedicineAdapter.applyMedicineStyles(westernMedicineList);
                for (int i = 0; i < backupMedicineList.size(); i++) {
                    TraceLog.debug("引用其他后最终数据：：" + backupMedicineList.get(i));
                }

                // Tells the next add or delete to rebuild from backupMedicineList.
                this.referencedDataFlag = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views given this activity as their click listener arrive here. Ids without a case fall
        // to default and do nothing.
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.tv_presc_tcm_evaluation_symptom:
            case R.id.iv_presc_tcm_evaluation_symptom:
                // Shows the collateral and its introduction taken from the Chinese diagnosis. Both
                // stay null when the response had no diagnosis.
                dialogManager.showConfirm(solrato.view.dialog.DialogType.PROMPT_DIALOG, collateral, introductionCollaterals);
                break;
            case R.id.rel_prescribed_drugs://处方及用药建议
                // Only the Chinese tab reacts. Opening this section closes the prescription-only
                // one, so at most one of the two is expanded. Closing it also hides the
                // save-template block.
                if (chineseTabSelected) {
                    if (prescribedDrugsContent.getVisibility() == View.VISIBLE) {
                        prescribedDrugsContent.setVisibility(View.GONE);
                        prescribedDrugsArrow.setBackgroundResource(R.mipmap.chinese_medicine_noselect);
                        prescribedDrugsExpanded = false;
                        saveTemplateContent.setVisibility(View.GONE);
                    } else {
                        prescribedDrugsContent.setVisibility(View.VISIBLE);
                        saveTemplateContent.setVisibility(View.VISIBLE);
                        prescribedDrugsArrow.setBackgroundResource(R.mipmap.chinese_medicine_select);
                        prescribedDrugsExpanded = true;
                        prescriptionOnlyContent.setVisibility(View.GONE);
                        prescriptionLineArrow.setVisibility(View.VISIBLE);
                        prescriptionOnlyArrow.setBackgroundResource(R.mipmap.chinese_medicine_noselect);
                        prescriptionOnlySelected = false;
                    }
                }
                break;
            case R.id.rel_prescription_only://仅处方
                saveTemplateContent.setVisibility(View.GONE);
                if (chineseTabSelected) {
                    // On the Chinese tab this toggles, and opening it collapses the
                    // prescribed-drugs section and its arrow.
                    if (prescriptionOnlyContent.getVisibility() == View.VISIBLE) {
                        prescriptionOnlyContent.setVisibility(View.GONE);
                        prescriptionLineArrow.setVisibility(View.VISIBLE);
                        prescriptionOnlyArrow.setBackgroundResource(R.mipmap.chinese_medicine_noselect);
                        prescriptionOnlySelected = false;
                    } else {
                        prescriptionOnlyContent.setVisibility(View.VISIBLE);
                        prescriptionLineArrow.setVisibility(View.GONE);
                        prescriptionOnlyArrow.setBackgroundResource(R.mipmap.chinese_medicine_select);
                        prescriptionOnlySelected = true;
                        prescribedDrugsArrow.setBackgroundResource(R.mipmap.chinese_medicine_noselect);
                        prescribedDrugsExpanded = false;
                        prescribedDrugsContent.setVisibility(View.GONE);
                    }
                } else {
                    // On the patent tab the prescription-only content is hidden and stays hidden.
                    prescriptionOnlyContent.setVisibility(View.GONE);
                }
                break;
            case R.id.rel_prescription_decocting_method://煎煮方法
                // This row and the next three show only a toast.
                showToast("煎煮方法");
                break;
            case R.id.rel_administration_time://用药时间
                showToast("用药时间");
                break;
            case R.id.rel_decocting_taboo://煎煮禁忌
                showToast("用药禁忌");
                break;
            case R.id.rel_import_template://导入模版
                showToast("导入处方模版");
                break;
            case R.id.iv_save_template://是否保存为模版
                // Flips the save-template switch. When it turns on, fullScroll(FOCUS_DOWN) moves
                // the scroll view to its bottom so the newly shown layout is in view.
                if (saveTemplateEnabled) {
                    saveTemplateEnabled = false;
                    saveTemplateSwitch.setBackgroundResource(R.mipmap.switch_close);
                    saveTemplateLayout.setVisibility(View.GONE);
                } else {
                    saveTemplateEnabled = true;
                    saveTemplateSwitch.setBackgroundResource(R.mipmap.switch_open);
                    saveTemplateLayout.setVisibility(View.VISIBLE);
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                break;
            case R.id.rel_add_or_modify_drugs:
                showToast("添加修改药品");
                break;
            case R.id.rel_chinese_medicine:
                // Sets the two tab flags as a pair and swaps the tab text colors and underlines.
                // The Chinese basis is shown only if hasIntroduction was set by the response, and
                // the western sections and patent block are hidden.
                chineseTabSelected = true;
                patentTabSelected = false;
                chineseMedicineTabText.setTextColor(Color.parseColor("#227CFF"));
                patentMedicineTabText.setTextColor(Color.parseColor("#666666"));
                chineseMedicineUnderline.setVisibility(View.VISIBLE);
                chineseMedicineUnderline.setBackgroundResource(R.drawable.band_prescription_blue_shape);
                patentMedicineUnderline.setVisibility(View.INVISIBLE);

                if (hasIntroduction) {
                    tcmEvaluationBasisLayout.setVisibility(View.VISIBLE);
                } else {
                    tcmEvaluationBasisLayout.setVisibility(View.GONE);
                }
                westernEvaluationBasisLayout.setVisibility(View.GONE);
                westernEvaluationLayout.setVisibility(View.GONE);
                chinesePatentLayout.setVisibility(View.GONE);

                break;
            case R.id.rel_patent_medicine:
                // Hides both Chinese evaluation blocks. The western basis and evaluation are shown
                // according to hasWesternGist and hasWesternConclusion, which onPrescriptionLoaded
                // sets.
                chineseTabSelected = false;
                patentTabSelected = true;
                chineseMedicineTabText.setTextColor(Color.parseColor("#666666"));
                patentMedicineTabText.setTextColor(Color.parseColor("#227CFF"));
                patentMedicineUnderline.setVisibility(View.VISIBLE);
                patentMedicineUnderline.setBackgroundResource(R.drawable.band_prescription_blue_shape);
                chineseMedicineUnderline.setVisibility(View.INVISIBLE);
                tcmEvaluationBasisLayout.setVisibility(View.GONE);
                tcmEvaluationLayout.setVisibility(View.GONE);
                if (hasWesternGist) {
                    westernEvaluationBasisLayout.setVisibility(View.VISIBLE);
                } else {
                    westernEvaluationBasisLayout.setVisibility(View.GONE);
                }
                if (hasWesternConclusion) {
                    westernEvaluationLayout.setVisibility(View.VISIBLE);
                } else {
                    westernEvaluationLayout.setVisibility(View.GONE);
                }
                chinesePatentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_chinese_patent_medicine:
            case R.id.ll_chinese_patentmedicine:
            case R.id.tv_chinese_patent_medicine:
                // Three views share this toggle of useWesternMedicine. The arrow image and the use
                // and no-use layouts swap to match the new value.
                if (useWesternMedicine) {
                    useWesternMedicine = false;
                    chinesePatentArrow.setBackgroundResource(R.mipmap.chinese_medicine_noselect);
                    noWesternMedicineLayout.setVisibility(View.VISIBLE);
                    useWesternMedicineLayout.setVisibility(View.GONE);
                } else {
                    useWesternMedicine = true;
                    chinesePatentArrow.setBackgroundResource(R.mipmap.chinese_medicine_select);
                    noWesternMedicineLayout.setVisibility(View.GONE);
                    useWesternMedicineLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_chinese_medicine_recommendation:
            case R.id.ll_chinesemedicinerecommendation:
            case R.id.tv_chinese_medicine_recommendation:
                // 中药方建议勾选：决定是否出具中药处方，确定时读取 useChineseMedicine
                if (useChineseMedicine) {
                    // Turning this off shows the no-Chinese-medicine layout, and confirm then
                    // skips every Chinese check.
                    useChineseMedicine = false;
                    recommendationArrow.setBackgroundResource(R.mipmap.chinese_medicine_noselect);
                    noChineseMedicineLayout.setVisibility(View.VISIBLE);
                    useChineseMedicineLayout.setVisibility(View.GONE);
                } else {
                    useChineseMedicine = true;
                    recommendationArrow.setBackgroundResource(R.mipmap.chinese_medicine_select);
                    noChineseMedicineLayout.setVisibility(View.GONE);
                    useChineseMedicineLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rel_addmedicinelu:
                // Typed text is copied into medicineList first, so the checks below see what is on
                // screen.
                syncMedicineList();
                for (int i = 0; i < medicineList.size(); i++) {
                    TraceLog.debug("添加之前的数据：" + medicineList.get(i));
                }
                //引用过后添加药品信息，以上次保存的数据为基础添加
                if (referencedDataFlag) {
                    // After a western picker result the rows restart from backupMedicineList,
                    // which holds the list merged in onActivityResult.
                    TraceLog.debug("引用过数据，将引用的数据进行赋值");
                    medicineList.clear();
                    medicineList.addAll(backupMedicineList);
                }
                // Blank rows are removed only on that restart path.
                for (int i = 0; i < medicineList.size(); i++) {
                    if (referencedDataFlag) {
                        if (TextUtils.isEmpty(medicineList.get(i))) {
                            TraceLog.debug("删除掉空数据--------------------------------------------:" + medicineList.get(i));
                            medicineList.remove(medicineList.get(i));
                        }
                    }
                }
                // Cleared here so that later adds work from medicineList as synced.
                this.referencedDataFlag = false;
                //存在未填写的药品时不再添加
                for (int i = 0; i < medicineList.size(); i++) {
                    // A blank row left over means an entry is unfinished. The toast asks for a
                    // name and no new row is added.
                    if (TextUtils.isEmpty(medicineList.get(i))) {
                        showToast("请输入药品名称");
                        return;
                    }
                }

                TraceLog.debug("继续执行------------------------------------------");
                //重置标签恢复未选中
                for (int i = 0; i < westernMedicineList.size(); i++) {
                    // Adding a row deselects every chip, so a later chip tap rebuilds the chip
                    // rows from scratch.
                    westernMedicineList.get(i).setSelective(false);
                }
                westernMedicineAdapter.applyMedicineStyles(westernMedicineList);
                //添加一条空数据供输入
                medicineList.add("");
                // Appends an empty row for input and scrolls to it. With rows A and B, the new row
                // sits at index 2.
                medicineListAdapter.notifyItemInserted(medicineList.size() - 1);
                medicineListAdapter.notifyDataSetChanged();
                linearLayoutManager.scrollToPosition(medicineList.size() - 1);
                TraceLog.debug("-----------------------操作结束-------------------");
                break;
            case R.id.btn_confirm_etermine:
                // Confirm needs at least one side checked. Each checked side is then validated in
                // turn, and any failure returns before the intent is built.
                if (!useWesternMedicine && !useChineseMedicine) {
                    showToast("至少出具一种药方");
                    return;
                }
                if (useChineseMedicine) {
                    // Custom mode: the name is dropped and the composition is whatever is typed.
                    // An empty input moves focus to the input and stops.
                    if (customPrescriptionMode) {
                        selectedDrugName = null;
                        TraceLog.debug("自定义---------------------------------------------00000" + selectedDrugName);
                        customPrescription = prescriptionDescriptionInput.getText().toString().trim();
                        if (TextUtils.isEmpty(customPrescription)) {
                            showToast("请取消中药方建议勾选或输入中药处方");
                            prescriptionDescriptionInput.setFocusable(true);
                            prescriptionDescriptionInput.setFocusableInTouchMode(true);
                            prescriptionDescriptionInput.requestFocus();
                            if (!KeyboardUtil.isSoftShowing(this)) {
                                KeyboardUtil.openSoftKeyboard(this);
                            }
                            return;
                        }
                    } else {
                        TraceLog.debug("未自定义------------------------------------------------------------------------------------------111111");
                        // For a referenced recipe, selectedDrugName and customPrescription keep
                        // the picker's values.
                        if (referencedOtherPrescription) {
                            TraceLog.debug("引用 其他 药方");
                        } else {
                            // Otherwise the selected chip supplies the name and composition, and
                            // bindItem keeps at most one recipe chip selected. When none is
                            // selected, both fields keep their earlier values.
                            for (int i = 0; i < chineseRecuperationList.size(); i++) {
                                if (chineseRecuperationList.get(i).isSelective()) {
                                    selectedDrugName = chineseRecuperationList.get(i).getNameOfDaliPill();
                                    customPrescription = chineseRecuperationList.get(i).getTeamParty();
                                    TraceLog.debug("未自定义：组成" + customPrescription);
                                    TraceLog.debug("未自定义：名字" + selectedDrugName);
                                }
                            }
                        }
                        // No name means no recipe was chosen, so focus goes to the input and
                        // confirmation stops.
                        if (TextUtils.isEmpty(selectedDrugName)) {
                            prescriptionDescriptionInput.setFocusable(true);
                            prescriptionDescriptionInput.setFocusableInTouchMode(true);
                            prescriptionDescriptionInput.requestFocus();
                            showToast("请取消中药方建议勾选或输入中药处方");
                            if (!KeyboardUtil.isSoftShowing(this)) {
                                KeyboardUtil.openSoftKeyboard(this);
                            }
                            return;
                        }
                    }
                    // The spinner texts are read directly, so whatever each spinner shows is used
                    // even when its onItemSelected listener never ran.
                    selectedTakingTime = takeTimeSpinner.getText().toString();
                    selectedUsage = usageSpinner.getText().toString();
                    selectedCycle = drugCycleSpinner.getText().toString();
                    chineseConsideration = chineseAttentionInput.getText().toString().trim();
                    TraceLog.debug("中医参数： 自定义内容" + customPrescription + "--中药名字：" + selectedDrugName + "--时段：" + selectedTakingTime + "--用法：" + selectedUsage + "--周期：" + selectedCycle + "注意事项：" + chineseConsideration);
                }
                if (useWesternMedicine) {
                    // Rows are synced from the adapter's typed text before they are validated.
                    syncMedicineList();
                    for (int i = 0; i < medicineList.size(); i++) {
                        TraceLog.debug("点击确定：---------" + medicineList.get(i));
                    }


                    // An empty list fails here, before blanks are even checked.
                    if (medicineList.size() == 0) {
                        showToast("请取消西药方建议勾选或输入西药处方");
                        return;
                    }
                    if (medicineList != null && medicineList.size() > 0) {
                        for (int i = 0; i < medicineList.size(); i++) {
                            if (TextUtils.isEmpty(medicineList.get(i))) {
                                // A blank row is stripped from the list and noted in
                                // emptyRowPlaceholder, so that onIndexChanged can restore the row
                                // count it expects.
                                emptyRowPlaceholder = true;
                                TraceLog.debug("有空数据:------删除" + medicineList.get(i));
                                medicineList.remove(medicineList.get(i));
                            }
                        }
                    }

                    //封装
                    StringBuffer buffer = new StringBuffer();
                    // Each row is prefixed with a newline and the first character is then cut off.
                    // Example: rows "A  1" and "B  2" give "\nA  1\nB  2", then "A  1\nB  2".
                    for (int i = 0; i < medicineList.size(); i++) {
                        buffer.append("\n");
                        buffer.append(medicineList.get(i));
                    }
                    if (buffer.length() > 0) {
                        westernMedicineText = buffer.substring(1).toString().trim();
                    }
                    TraceLog.debug("西药：" + westernMedicineText);
                    TraceLog.debug("药品名称大学：" + medicineList.size());
                    // If no rows remain after blanks are stripped, the text is set to null so the
                    // check below refuses it.
                    if (medicineList.size() == 0) {
                        westernMedicineText = null;
                    }
                    //自定义西药验证
                    if (TextUtils.isEmpty(westernMedicineText)) {
                        showToast("请取消西药方建议勾选或输入西药处方");
                        return;
                    }
                    // The western cycle is read from its spinner text, the same way as the Chinese
                    // spinners.
                    westernPeriodTime = takingCycleSpinner.getText().toString();
                    westernConsideration = mattersNeededInput.getText().toString().trim();
                    TraceLog.debug("西药名字：" + westernMedicineText + "--周期：" + westernPeriodTime + "--备注：" + westernConsideration);
                }
                //跳转到确定页面
                Intent intent = new Intent(this, PrescriptionConfirmActivity.class);
                // Extras carry both sides. A side that is unchecked still sends whatever its
                // fields last held, along with its isUse flag. This screen stays open after
                // starting the next one.
                intent.putExtra("diagnoseId", diagnoseId);//诊断ID
                intent.putExtra("isUseChineseMedicine", useChineseMedicine);//中药是否参与
                intent.putExtra("confirm_chineseTeamParty", customPrescription);//中药组成
                intent.putExtra("confirm_chineseName", selectedDrugName);//中药名字
                intent.putExtra("chineseTheTime", selectedTakingTime);//中药时间段
                intent.putExtra("chineseUsage", selectedUsage);//中药用法
                intent.putExtra("chinesePeriodTime", selectedCycle);//中药周期
                intent.putExtra("chineseMedicineBp", bloodPressureValue);//中药血压
                intent.putExtra("chineseMedicineHr", heartRateValue);//中药心率
                intent.putExtra("chineseMedicineBo", bloodOxygenValue);//中药血氧
                intent.putExtra("ChineseConsideration", chineseConsideration);//中药注意事项
                intent.putExtra("isUseWesternMedicine", useWesternMedicine);//西药是否参与
                intent.putExtra("westContent", westernMedicineText);//西药内容
                intent.putExtra("westPeriodTime", westernPeriodTime);//西药周期
                intent.putExtra("westConsideration", westernConsideration);//西药注意事项
                intent.putExtra("westPeculiarity", westernPeculiarity);//西药特点
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData attaches option lists to the
        // spinners that initView finds. The title views from BaseActivity are bound first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescriptiondie);
        initTitleViews();
        setupTitleBar();
        initView();
        initData();
        registerDestroyReceiver();
        // immersionBar comes from BaseActivity. The status and navigation bars take the
        // hinttext_color_white color and the layout fits system windows.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void setupTitleBar() {
        // leftIcon and centerTitle are set up by initTitleViews in BaseActivity, and both forward
        // taps to onClick.
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("出具药方");
        centerTitle.setOnClickListener(this);
    }

    /**
     * 删除西药数据
     *
     * @param x
     */
    @Override
    public void onIndexChanged(int x) {
        // Deletes one western row. Chips are deselected and typed text synced, then the row's text
        // is removed from medicineList, backupMedicineList and tempMedicineList. Remaining edits
        // are merged back, and medicineList becomes the new baseline.
        for (int i = 0; i < westernMedicineList.size(); i++) {
            westernMedicineList.get(i).setSelective(false);
        }
        westernMedicineAdapter.applyMedicineStyles(westernMedicineList);
        TraceLog.debug("删除的下标-----------------------------------" + x);
        //刷新数据
        syncMedicineList();

        // With no rows there is nothing to delete, so the list is only redrawn.
        if (medicineList == null || medicineList.isEmpty()) {
            TraceLog.debug("数据为空--------------------------------------------------------");
            //当没有数据的时候，不删除数据，直接当做点击刷新处理
            medicineListAdapter.notifyDataSetChanged();
        } else {
            //确定时删除过空数据，这里补回一条空数据，使下标对应
            if (emptyRowPlaceholder) {
                TraceLog.debug("--------------------添加个空数据，用来删除");
                // Restores the blank row that confirm stripped, so the row count matches what the
                // adapter shows again.
                medicineList.add("");
                emptyRowPlaceholder = false;
            }
            // The deleted row is identified by its text, read at the adapter position before rows
            // are merged. From here on, every list removes that value.
            currentDeletedItem = medicineList.get(x);
            TraceLog.debug("------------------------------------------分割线0---------------------------");
            for (int i = 0; i < medicineList.size(); i++) {
                TraceLog.debug("删除前拿到最新数据：" + medicineList.get(i));
            }
            // Duplicates are filtered, keeping the first occurrence. Example: A, B, A, blank
            // becomes A, B, blank.
            editedMedicineList.clear();
            //过滤重复元素
            for (int i = 0; i < medicineList.size(); i++) {
                if (!editedMedicineList.contains(medicineList.get(i))) {
                    TraceLog.debug("重新添加数据：" + medicineList.get(i));
                    editedMedicineList.add(medicineList.get(i));
                }
            }
            medicineList.clear();
            medicineList.addAll(editedMedicineList);
            editedMedicineList.clear();
            TraceLog.debug("------------------------------------------分割线1---------------------------");
            for (int i = 0; i < medicineList.size(); i++) {
                TraceLog.debug("删除前拿到最新数据---处理后：" + medicineList.get(i));
            }

            // After a western picker result the rows restart from backupMedicineList. The deleted
            // text was already captured from the synced list above.
            if (referencedDataFlag) {
                TraceLog.debug("-------------------引用过数据");
                medicineList.clear();
                medicineList.addAll(backupMedicineList);
                this.referencedDataFlag = false;
            }


            TraceLog.debug("数据大小---------------------------------------" + medicineList.size());
            TraceLog.debug("删除的下标-----------------------------------" + x);
            TraceLog.debug("------------------------用户将要删除的数据：" + currentDeletedItem);
            //准备删除数据
            for (int i = 0; i < medicineList.size(); i++) {
                // remove(Object) takes out the first element equal to the deleted text.
                if (medicineList.get(i).equals(currentDeletedItem)) {
                    TraceLog.debug("-----------------删除数据，执行删除：" + currentDeletedItem);
                    medicineList.remove(currentDeletedItem);
                }
            }

            for (int i = 0; i < medicineList.size(); i++) {
                TraceLog.debug("---------------------删除后的数据：" + medicineList.get(i));
            }


            TraceLog.debug("------------------------------------------分割线2---------------------------");
            //删除备份数据中要删除的数据
            for (int i = 0; i < backupMedicineList.size(); i++) {
                // The deleted text is also removed from the baseline so a merge cannot bring it
                // back.
                if (backupMedicineList.get(i).equals(currentDeletedItem)) {
                    TraceLog.debug("备份数据中包含删除内容：---------执行删除:" + currentDeletedItem);
                    backupMedicineList.remove(currentDeletedItem);
                }
            }
            TraceLog.debug("------------------------------------------分割线4---------------------------");
            // A non-blank row missing from the baseline is a user edit, and it is added to
            // tempMedicineList unless it is already there.
            for (int i = 0; i < medicineList.size(); i++) {
                if (backupMedicineList.contains(medicineList.get(i))) {
                    TraceLog.debug("包含：" + medicineList.get(i));
                } else {
                    TraceLog.debug("不包含-----------------------" + medicineList.get(i));
                    if (!TextUtils.isEmpty(medicineList.get(i)) && medicineList.get(i).length() > 0) {
                        if (!tempMedicineList.contains(medicineList.get(i))) {
                            TraceLog.debug("编辑过的数据修改-------------------------------------------");
                            tempMedicineList.add(medicineList.get(i));
                        }
                    }
                }
            }

            for (int i = 0; i < tempMedicineList.size(); i++) {
                // The deleted text is also removed from the user edits, so a deleted typed row is
                // not merged back.
                if (tempMedicineList.contains(currentDeletedItem)) {
                    tempMedicineList.remove(currentDeletedItem);
                    TraceLog.debug("------------------用户删除了自定义的数据------" + currentDeletedItem);
                }
            }

            for (int i = 0; i < tempMedicineList.size(); i++) {
                TraceLog.debug("用户编辑的数据：删除完后：-------------------" + tempMedicineList.get(i));
            }
            TraceLog.debug("------------------------------------------分割线5---------------刷新数据------------");
            //准备合并数据，将编辑的数据和备份的数据合并
            for (String str : tempMedicineList) {
                // User edits not already present are appended at the end.
                if (!medicineList.contains(str)) {
                    TraceLog.debug("添加编辑过的数据:------------" + str);
                    medicineList.add(str);
                }
            }
            //准备删除空数据
            for (int i = 0; i < medicineList.size(); i++) {
                // Blank rows are dropped before display.
                if (TextUtils.isEmpty(medicineList.get(i))) {
                    medicineList.remove(medicineList.get(i));
                }
            }
            //准备将集合合并后的数据显示在界面上
            editedMedicineList.clear();
            // Copying out through editedMedicineList and back keeps the same list instance the
            // adapter was given.
            editedMedicineList.addAll(medicineList);
            medicineList.clear();
            medicineList.addAll(editedMedicineList);
            if (medicineList.size() == 0) {
                TraceLog.debug("------------------------------------数据为空");
            }
            // One full refresh, after which the result becomes the baseline for the next merge.
            medicineListAdapter.notifyDataSetChanged();
            editedMedicineList.clear();
            backupMedicineList.clear();
            backupMedicineList.addAll(medicineList);
            for (int i = 0; i < backupMedicineList.size(); i++) {
                TraceLog.debug("备份数据：" + backupMedicineList.get(i));
            }
            TraceLog.debug("------------------------------------------分割线7---------------------------");

        }
    }

    /**
     * 同步  当前选中的西药数据
     * 以最新的数据为准，赋值
     */
    private void syncMedicineList() {
        // Copies the adapter's itemTexts, which map row index to text, into medicineList. Keys at
        // or past the list size are ignored, and indexes without a key keep their value; the else
        // branch writes the same element back. Example: rows A, B, blank with itemTexts {2: C, 5:
        // X} become A, B, C. Callers run this before reading rows so that typed text is not lost.
        HashMap<Integer, String> texts = medicineListAdapter.itemTexts;
        for (Integer textCurrent : texts.keySet()) {
            for (int i = 0; i < medicineList.size(); i++) {
                if (i == textCurrent) {
                    medicineList.set(i, texts.get(textCurrent));
                } else {
                    medicineList.set(i, medicineList.get(i));
                }
            }
        }
    }


    private void initData() {
        // The dialog is created here, before any click can need it.
        dialogManager = new ConfirmDialog(this);
        // getBundleExtra returns null when there is no "bundle" extra, so the launching intent
        // must carry one with diagnoseId, wearUserId and gender.
        diagnoseId = getIntent().getBundleExtra("bundle").getString("diagnoseId");
        wearUserId = getIntent().getBundleExtra("bundle").getString("wearUserId");
        patientGender = getIntent().getBundleExtra("bundle").getString("gender");
        TraceLog.debug("出具药方：获取到的值是：" + diagnoseId);
        TraceLog.debug("出具药方：获取到的值是：" + wearUserId);
        TraceLog.debug("出具药方：获取到的值是：" + patientGender);
        // The three chip lists are created before the request is sent, because
        // onPrescriptionLoaded appends to them.
        westernMedicineList = new ArrayList<>();
        bloodPressureList = new ArrayList<>();
        chineseRecuperationList = new ArrayList<>();
        // The loading indicator is dismissed at the start of onPrescriptionLoaded.
        showLoading();
        presenter = new ApiRequest(this, this);
        // The response is processed in onPrescriptionLoaded, which this activity implements.
        presenter.requestPrescription(wearUserId, diagnoseId, 1);
        takingTimeOptions.add("早晚");
        takingTimeOptions.add("早中晚");
        takeTimeSpinner.attachDataSource(takingTimeOptions);
        // The taking-time spinner starts by showing "早晚", and confirm reads that text when nothing
        // else has been picked.
        takeTimeSpinner.setText("早晚");
        takeTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTakingTime = takingTimeOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The onItemSelected listeners only update fields; confirm reads the spinner texts itself.
        usageOptions.add("饭前");
        usageOptions.add("饭后");
        usageSpinner.attachDataSource(usageOptions);
        usageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedUsage = usageOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cycleOptions.add("3天");
        cycleOptions.add("7天");
        cycleOptions.add("15天");
        drugCycleSpinner.attachDataSource(cycleOptions);
        drugCycleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCycle = cycleOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The western cycle spinner shares cycleOptions with the Chinese cycle spinner but stores
        // its pick in westernPeriodTime.
        takingCycleSpinner.attachDataSource(cycleOptions);
        takingCycleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                westernPeriodTime = cycleOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initView() {
        // The detail-row views used by the text watcher are bound further down in this method.
        // That works because the watcher only fires on text changes made after onCreate.
        scrollView = (ScrollView) findViewById(R.id.sv_prescription_diteactivity);
        decoctingMethodrelative = (RelativeLayout) findViewById(R.id.rel_prescription_decocting_method);
        // this::onClick and this both route taps into onClick.
        decoctingMethodrelative.setOnClickListener(this::onClick);
        administrationTimeLayout = (RelativeLayout) findViewById(R.id.rel_administration_time);
        administrationTimeLayout.setOnClickListener(this::onClick);
        decoctingTabooLayout = (RelativeLayout) findViewById(R.id.rel_decocting_taboo);
        decoctingTabooLayout.setOnClickListener(this::onClick);
        saveTemplateLayout = (RelativeLayout) findViewById(R.id.rel_save_template);
        saveTemplateSwitch = (ImageView) findViewById(R.id.iv_save_template);
        saveTemplateSwitch.setOnClickListener(this::onClick);
        saveTemplateContent = (LinearLayout) findViewById(R.id.ll_save_template);
        prescriptionNameInput = (EditText) findViewById(R.id.et_prescription_name);
        prescribedDrugsLayout = (RelativeLayout) findViewById(R.id.rel_prescribed_drugs);
        prescribedDrugsLayout.setOnClickListener(this::onClick);
        prescribedDrugsContent = (LinearLayout) findViewById(R.id.ll_prescribed_drugs_below_content);
        prescribedDrugsArrow = (ImageView) findViewById(R.id.iv_prescribed_drugs);
        prescriptionOnlyLayout = (RelativeLayout) findViewById(R.id.rel_prescription_only);
        prescriptionOnlyLayout.setOnClickListener(this::onClick);
        prescriptionOnlyContent = (LinearLayout) findViewById(R.id.ll_prescription_only_below_content);
        prescriptionOnlyArrow = (ImageView) findViewById(R.id.iv_prescription_only);
        prescriptionLineArrow = (ImageView) findViewById(R.id.iv_prescription_line_only);
        //中药、中成药标签
        chineseMedicineTab = (RelativeLayout) findViewById(R.id.rel_chinese_medicine);
        chineseMedicineTab.setOnClickListener(this::onClick);
        chineseMedicineTabText = (TextView) findViewById(R.id.tv_chinese_medicine);
        chineseMedicineUnderline = findViewById(R.id.line_chinese_medicine);
        patentMedicineTab = (RelativeLayout) findViewById(R.id.rel_patent_medicine);
        patentMedicineTab.setOnClickListener(this::onClick);
        patentMedicineTabText = (TextView) findViewById(R.id.tv_patent_medicine);
        patentMedicineUnderline = findViewById(R.id.line_patent_medicine);
        addOrModifyDrugsLayout = (RelativeLayout) findViewById(R.id.rel_add_or_modify_drugs);
        addOrModifyDrugsLayout.setOnClickListener(this::onClick);
        importTemplateLayout = (RelativeLayout) findViewById(R.id.rel_import_template);
        importTemplateLayout.setOnClickListener(this::onClick);
        //中医评估依据
        tcmEvaluationBasisLayout = (RelativeLayout) findViewById(R.id.rel_tcm_evaluation_basis);
        tcmEvaluationTitle = (TextView) findViewById(R.id.presc_tcm_evaluation_title);
        tcmEvaluationInfo = (TextView) findViewById(R.id.presc_tcm_evaluation_info);
        tcmEvaluationHintLeft = (TextView) findViewById(R.id.tv_presc_tcm_evaluation_hintleft);
        tcmEvaluationHintRight = (TextView) findViewById(R.id.tv_presc_tcm_evaluation_hintright);
        //中医评估
        tcmEvaluationLayout = (LinearLayout) findViewById(R.id.ll_tcm_evaluation);
        tcmEvaluationText = (TextView) findViewById(R.id.presc_tcm_evaluation);
        tcmMusclesLayout = (LinearLayout) findViewById(R.id.ll_presc_tcm_evaluation_muscles);
        tcmMusclesText = (TextView) findViewById(R.id.tv_presc_tcm_evaluation_muscles);
        symptomText = (TextView) findViewById(R.id.tv_presc_tcm_evaluation_symptom);
        symptomText.setOnClickListener(this);
        symptomArrow = (ImageView) findViewById(R.id.iv_presc_tcm_evaluation_symptom);
        symptomArrow.setOnClickListener(this);
        syndromeAnalysisText = (TextView) findViewById(R.id.tv_iv_presc_tcm_evaluation_analysis);
        commonSymptomText = (TextView) findViewById(R.id.tv_presc_tcmevaluation_symptom);

        //中药建议
        chineseMedicineRecommTextLayout = (LinearLayout) findViewById(R.id.ll_chinese_medicine_recommendation);
        recommendationArrow = (ImageView) findViewById(R.id.iv_chinese_medicine_recommendation);
        recommendationArrow.setOnClickListener(this);
        recommendationContent = (LinearLayout) findViewById(R.id.ll_chinesemedicinerecommendation);
        recommendationContent.setOnClickListener(this);
        recommendationText = (TextView) findViewById(R.id.tv_chinese_medicine_recommendation);
        recommendationText.setOnClickListener(this);
        //暂不使用中药
        noChineseMedicineLayout = (RelativeLayout) findViewById(R.id.rel_donot_chinese_medicine);
        noChineseMedicineIcon = (ImageView) findViewById(R.id.iv_no_chinese_medicine);
        //使用中药
        useChineseMedicineLayout = (LinearLayout) findViewById(R.id.ll_use_chinese_medicine);
        //血压选择
        bloodPressureLayout = (LinearLayout) findViewById(R.id.ll_blood_select);
        bloodPressureFlow = (FlowBloodPressureSelection) findViewById(R.id.select_flowgridview_blood);
        FlowBloodPressureSelection.setTextPadding(20);
        bloodPressureAdapter = new FlowBloodPressureAdapter(this.context);
        bloodPressureFlow.setAdapter(bloodPressureAdapter);
        // Blood-pressure chip taps come back through bindItem(FlowBloodPressureAdapter, ...).
        bloodPressureAdapter.setBindListener(this);
        selectedBloodPressureText = (TextView) findViewById(R.id.tv_select_blood);
        bloodPressureUnderline = (ImageView) findViewById(R.id.iv_select_blood_bottom_line);
        //流式布局中药建议
        chineseMedicineFlow = (FlowSelectChineseMedicine) findViewById(R.id.select_chinesemedicine_flowgridview);
        FlowSelectChineseMedicine.setTextPadding(20);
        chineseMedicineAdapter = new FlowChineseMedicineAdapter(this.context);
        chineseMedicineFlow.setAdapter(chineseMedicineAdapter);
        // Recipe chip taps come back through bindItem(FlowChineseMedicineAdapter, ...).
        chineseMedicineAdapter.setBindListener(this);
        //处方说明
        prescriptionDescriptionLayout = (LinearLayout) findViewById(R.id.ll_prescription_description);
        prescriptionDescriptionInput = (EditText) findViewById(R.id.et_prescription_description);
        prescriptionDescriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // Decides what a change to the recipe input means. A change matching selectedTeamParty
            // is the code's own setText and only consumes that marker. A change while a referenced
            // recipe is pending consumes the reference and deselects chips. Anything else counts
            // as typing: it enters custom mode, hides the detail rows and deselects chips.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //输入框改变
                if (!TextUtils.isEmpty(selectedTeamParty)) {
                    // Consumes the one-shot marker, so the next change is judged on its own.
                    if (selectedTeamParty.equals(charSequence.toString())) {
                        //用户选择，不改变输入框内容
                        selectedTeamParty = null;
                        TraceLog.debug("不改变输入框内容-------------------------只进来一次-----");
                    } else {
                        // A pending reference, set by onActivityResult just before its setText, is
                        // consumed here and the chips are deselected.
                        if (!TextUtils.isEmpty(referencedTeamParty) && referencedOtherPrescription) {
                            referencedOtherPrescription = false;
                            referencedTeamParty = null;
                            TraceLog.debug("引用其他不改变输入框内容,只进来一次");
                            for (int i = 0; i < chineseRecuperationList.size(); i++) {
                                chineseRecuperationList.get(i).setSelective(false);
                            }
                            chineseMedicineAdapter.styleItems(chineseRecuperationList);
                        } else {
                            // Typing switches confirm over to reading the input as a custom
                            // recipe.
                            customPrescriptionMode = true;
                            TraceLog.debug("改变输入框内容---------------------------------");
                            //自定义药方
                            indicationText.setVisibility(View.GONE);
                            indicationTitleText.setVisibility(View.GONE);
                            squareSolutionText.setVisibility(View.GONE);
                            squareSolutionTitle.setVisibility(View.GONE);
                            TraceLog.debug("**************************药物功效为空555");
                            drugWorkText.setVisibility(View.GONE);
                            drugWorkTitle.setVisibility(View.GONE);
                            for (int i = 0; i < chineseRecuperationList.size(); i++) {
                                chineseRecuperationList.get(i).setSelective(false);
                            }
                            chineseMedicineAdapter.styleItems(chineseRecuperationList);
                        }
                    }
                } else {
                    // The same checks apply when no marker is pending.
                    if (referencedOtherPrescription && !TextUtils.isEmpty(referencedTeamParty)) {
                        referencedOtherPrescription = false;
                        referencedTeamParty = null;
                        TraceLog.debug("引用其他不改变输入框内容,只进来一次");
                        for (int i = 0; i < chineseRecuperationList.size(); i++) {
                            chineseRecuperationList.get(i).setSelective(false);
                        }
                        chineseMedicineAdapter.styleItems(chineseRecuperationList);
                    } else {
                        // bindItem and "重置" clear referencedOtherPrescription before their
                        // setText(""), so their clearing of the input ends in custom mode through
                        // this branch or the matching one above.
                        customPrescriptionMode = true;
                        TraceLog.debug("改变输入框内容---------------------------------");
                        //自定义药方
                        indicationText.setVisibility(View.GONE);
                        indicationTitleText.setVisibility(View.GONE);
                        squareSolutionText.setVisibility(View.GONE);
                        squareSolutionTitle.setVisibility(View.GONE);
                        TraceLog.debug("**************************药物功效为空555");
                        drugWorkText.setVisibility(View.GONE);
                        drugWorkTitle.setVisibility(View.GONE);
                        for (int i = 0; i < chineseRecuperationList.size(); i++) {
                            chineseRecuperationList.get(i).setSelective(false);
                        }
                        chineseMedicineAdapter.styleItems(chineseRecuperationList);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        indicationText = (TextView) findViewById(R.id.tv_indication);
        indicationTitleText = (TextView) findViewById(R.id.tv_tv_indication_title);
        squareSolutionText = (TextView) findViewById(R.id.tv_square_solution);
        squareSolutionTitle = (TextView) findViewById(R.id.tv_square_solution_title);
        drugWorkText = (TextView) findViewById(R.id.tv_drug_work);
        drugWorkTitle = (TextView) findViewById(R.id.tv_drug_work_title);
        takingTimeLabel = (TextView) findViewById(R.id.tv_presc_tcm_takingtime);
        takeTimeSpinner = (NiceSpinner) findViewById(R.id.spinner_take_time);
        usageLabel = (TextView) findViewById(R.id.tv_presc_tcm_usage);
        usageSpinner = (NiceSpinner) findViewById(R.id.spinner_usage);
        cycleLabel = (TextView) findViewById(R.id.tv_presc_tcm_cycle);
        drugCycleSpinner = (NiceSpinner) findViewById(R.id.spinner_taking_drug_cycle);
        chineseAttentionInput = (EditText) findViewById(R.id.et_chinese_matters_needing_attention);
        //西医评估依据
        westernEvaluationBasisLayout = (RelativeLayout) findViewById(R.id.rel_evaluation_basis_western_medicine);
        westernTitleText = (TextView) findViewById(R.id.presc_tcm_western_title);
        westernInfoText = (TextView) findViewById(R.id.presc_tcm_western_info);
        westernHintLeft = (TextView) findViewById(R.id.tv_presc_tcm_western_hintleft);
        westernHintRight = (TextView) findViewById(R.id.tv_presc_tcm_western_hintright);

        //西医评估
        westernEvaluationLayout = (RelativeLayout) findViewById(R.id.rel_western_medicine_evaluation);
        assessmentTitleText = (TextView) findViewById(R.id.presc_tcm_assessment_title);
        assessmentInfoText = (TextView) findViewById(R.id.presc_tcm_assessment_info);
        assessmentHintLeft = (TextView) findViewById(R.id.tv_presc_tcm_assessment_hintleft);
        assessmentHintRight = (TextView) findViewById(R.id.tv_presc_tcm_assessment_hintright);
        //中成药
        chinesePatentLayout = (LinearLayout) findViewById(R.id.ll_chinese_patent_medicine);
        chinesePatentArrow = (ImageView) findViewById(R.id.iv_chinese_patent_medicine);
        chinesePatentArrow.setOnClickListener(this);
        chinesePatentText = (TextView) findViewById(R.id.tv_chinese_patent_medicine);
        chinesePatentText.setOnClickListener(this);
        chinesePatentContent = (LinearLayout) findViewById(R.id.ll_chinese_patentmedicine);
        chinesePatentContent.setOnClickListener(this);
        //暂不使用西药
        noWesternMedicineLayout = (RelativeLayout) findViewById(R.id.rel_donot_western_medicine);
        noWesternMedicineIcon = (ImageView) findViewById(R.id.iv_no_western_medicine);
        //使用西药
        useWesternMedicineLayout = (LinearLayout) findViewById(R.id.ll_use_western_medicine);
        westernRecyclerView = (NoScrollRecyclerView) findViewById(R.id.rv_electron_addmedicinelu);

        peculiarityText = (TextView) findViewById(R.id.tv_western_peculiarity);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        westernRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives medicineList itself, and every later update changes this instance
        // in place.
        medicineListAdapter = new WesternMedicineAdapter(this, medicineList, this);
        westernRecyclerView.setAdapter(medicineListAdapter);


        addMedicineLayout = (RelativeLayout) findViewById(R.id.rel_addmedicinelu);
        addMedicineLayout.setOnClickListener(this);
        addMedicinePlusIcon = (ImageView) findViewById(R.id.iv_addmedicinelu_plus);
        takingCycleLabel = (TextView) findViewById(R.id.tv_presc_taking_cycle);
        takingCycleSpinner = (NiceSpinner) findViewById(R.id.spinner_taking_cycle_time);
        mattersNeededInput = (EditText) findViewById(R.id.et_matters_needing_attention);
        confirmButton = (Button) findViewById(R.id.btn_confirm_etermine);
        confirmButton.setOnClickListener(this);
        westernMedicineFlow = (WesternMedicine) findViewById(R.id.select_flowgridview_western);
        WesternMedicine.setTextPadding(20);
        westernMedicineAdapter = new WesternMedicineFlowLayoutAdapter(this.context);
        westernMedicineFlow.setAdapter(westernMedicineAdapter);
        // Western chip taps arrive in onItemClick.
        westernMedicineAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(WesternMedicineFlowLayoutAdapter adapter, TextView textView, String data, int position) {
        // Handles western chip taps. An ordinary chip toggles and rebuilds the rows as chip
        // medicines followed by user edits. "重置" clears chips and rows, and "引用其他" saves edits and
        // opens the picker with request code 300.
        TraceLog.debug("点击条目----------------------------------------------------------------------->" + position + "药名" + data);
        //最后两项为 引用其他 和 重置
        if (position != westernMedicineList.size() - 1 && position != westernMedicineList.size() - 2) {
            for (int i = 0; i < westernMedicineList.size(); i++) {
                if (i == position) {
                    if (westernMedicineList.get(i).isSelective()) {
                        westernMedicineList.get(i).setSelective(false);
                    } else if (!westernMedicineList.get(i).isSelective()) {
                        westernMedicineList.get(i).setSelective(true);
                    }
                }
            }
            westernMedicineAdapter.applyMedicineStyles(westernMedicineList);

            TraceLog.debug("--------------------------------------华丽的分割线--------111--------------------------------------------------");
            //存储选中的选项
            selectedWesternMedicines = new ArrayList<>();
            selectedWesternMedicines.clear();
            // Stops before the two action entries. Example: with five entries, indexes 0 to 2 are
            // scanned.
            for (int i = 0; i < westernMedicineList.size() - 2; i++) {
                if (westernMedicineList.get(i).isSelective()) {
                    selectedWesternMedicines.addAll(westernMedicineList.get(i).getWesternMedicineList());
                }
            }
            //准备合并数据，当前选中的药名，显示在界面上
            mergedMedicineNames.clear();
            // With rows already present, the list is rebuilt as chip rows plus user edits. With
            // none, chip rows are appended directly to both medicineList and the baseline.
            if (medicineList != null && medicineList.size() > 0) {
                TraceLog.debug("---------------------------------------------------->去重后显示药名");
                for (int i = 0; i < selectedWesternMedicines.size(); i++) {
                    // Rows use name, two spaces, consumption, the same format as at load time, so
                    // the same medicine compares equal across merges.
                    mergedMedicineNames.add(selectedWesternMedicines.get(i).getName() + "  " + selectedWesternMedicines.get(i).getConsumption());
                }
                for (int i = 0; i < mergedMedicineNames.size(); i++) {
                    TraceLog.debug("用户点击选中的数据：" + mergedMedicineNames.get(i));
                }
                syncMedicineList();
                for (int i = 0; i < medicineList.size(); i++) {
                    TraceLog.debug("取到的之前显示的数据:" + medicineList.get(i));
                }
                //去掉空数据
                editedMedicineList.clear();
                // Blank rows are filtered out before comparing against the baseline.
                for (int i = 0; i < medicineList.size(); i++) {
                    if (!TextUtils.isEmpty(medicineList.get(i)) && medicineList.get(i).length() > 0) {
                        editedMedicineList.add(medicineList.get(i));
                    } else {
                        TraceLog.debug("为空时不添加*" + medicineList.get(i));
                    }
                }
                medicineList.clear();
                medicineList.addAll(editedMedicineList);
                for (int i = 0; i < medicineList.size(); i++) {
                    TraceLog.debug("最新--------------------------------------数据：" + medicineList.get(i));
                }

                TraceLog.debug("后面的数据再处理-------------------------------------------------------------------------------------------");

                // Kept rows that were shown last time but are no longer present were edited away.
                for (int i = tempMedicineList.size() - 1; i >= 0; i--) {
                    // Walking backwards keeps later indexes valid after remove(i).
                    if (backupMedicineList.contains(tempMedicineList.get(i)) && !medicineList.contains(tempMedicineList.get(i))) {
                        tempMedicineList.remove(i);
                    }
                }
                for (int i = 0; i < medicineList.size(); i++) {
                    // Rows not in the last baseline were typed or picked, so they join
                    // tempMedicineList.
                    if (backupMedicineList.contains(medicineList.get(i))) {
                        TraceLog.debug("包含：" + medicineList.get(i));
                    } else {
                        TraceLog.debug("不包含-----------------------：" + medicineList.get(i));
                        tempMedicineList.add(medicineList.get(i));
                    }
                }
                for (int i = 0; i < tempMedicineList.size(); i++) {
                    TraceLog.debug("--------------------------------编辑过的数据：" + tempMedicineList.get(i));
                }

                //将编辑过的数据合并到选中的药名中
                for (int i = 0; i < tempMedicineList.size(); i++) {
                    // The final order is the medicines of the selected chips, then user edits not
                    // already among them. Example: chip rows X, Y with edits Y, Z give X, Y, Z.
                    if (!mergedMedicineNames.contains(tempMedicineList.get(i))) {
                        TraceLog.debug("数据合并操作：" + tempMedicineList.get(i));
                        mergedMedicineNames.add(tempMedicineList.get(i));
                    }
                }

                // clear and addAll keep the adapter's list instance.
                medicineList.clear();
                medicineList.addAll(mergedMedicineNames);
                for (int i = 0; i < medicineList.size(); i++) {
                    TraceLog.debug("数据处理完集合：" + medicineList.get(i));
                }
                // The merged rows become the baseline for the next tap.
                backupMedicineList.clear();
                backupMedicineList.addAll(medicineList);
                for (int i = 0; i < backupMedicineList.size(); i++) {
                    TraceLog.debug("备份数据---------------------------------->" + backupMedicineList.get(i));
                }
                medicineListAdapter.notifyDataSetChanged();
                TraceLog.debug("----------------华丽的分割线---点击数据处理结束--------------------------------------------------");
            } else {
                TraceLog.debug("---------------------------------------------------->不去重直接添加数据");
                for (int i = 0; i < selectedWesternMedicines.size(); i++) {
                    // Chip rows go into both lists so they never count as edits later.
                    medicineList.add(selectedWesternMedicines.get(i).getName() + "  " + selectedWesternMedicines.get(i).getConsumption());
                    backupMedicineList.add(selectedWesternMedicines.get(i).getName() + "  " + selectedWesternMedicines.get(i).getConsumption());
                }
                medicineListAdapter.notifyDataSetChanged();
            }


            // Counts selected chips across the whole list.
            selectedPeculiarityCount = 0;//选中项计数器
            for (int i = 0; i < westernMedicineList.size(); i++) {
                if (westernMedicineList.get(i).isSelective()) {
                    selectedPeculiarityCount++;
                }
            }
            TraceLog.debug("特点是否显示---------------------------------------------------------------->");
            //只有当选中一个选项时，才显示特点
            if (selectedPeculiarityCount == 1) {
                // With exactly one chip selected, its peculiarity is shown when non-empty and kept
                // for the confirm screen. Otherwise the line is hidden.
                for (int i = 0; i < westernMedicineList.size(); i++) {
                    if (westernMedicineList.get(i).isSelective() && !TextUtils.isEmpty(westernMedicineList.get(i).getPeculiarity())) {
                        peculiarityText.setText("特点：" + westernMedicineList.get(i).getPeculiarity());
                        peculiarityText.setVisibility(View.VISIBLE);
                        westernPeculiarity = westernMedicineList.get(i).getPeculiarity();
                    }
                }
            } else {
                peculiarityText.setVisibility(View.GONE);
            }
        } else if ("重置".equals(data)) {
            // Reset deselects every chip and clears the rows, baseline and edits, leaving an empty
            // list.
            for (int i = 0; i < westernMedicineList.size(); i++) {
                westernMedicineList.get(i).setSelective(false);
            }
            westernMedicineAdapter.applyMedicineStyles(westernMedicineList);

            peculiarityText.setVisibility(View.GONE);
            medicineList.clear();
            backupMedicineList.clear();
            tempMedicineList.clear();
            medicineListAdapter.notifyDataSetChanged();
        } else if ("引用其他".equals(data)) {
            // Before the picker opens, non-blank rows missing from the baseline are saved as edits
            // so onActivityResult can merge them with the pick.
            peculiarityText.setVisibility(View.GONE);

            //点击引用其他的时候，检索是否有自定义数据
            syncMedicineList();
            for (int i = 0; i < medicineList.size(); i++) {
                if (!TextUtils.isEmpty(medicineList.get(i)) && medicineList.get(i).length() > 0) {
                    if (!backupMedicineList.contains(medicineList.get(i))) {
                        TraceLog.debug("引用其他的时候更编辑数据：" + medicineList.get(i));
                        tempMedicineList.add(medicineList.get(i));
                    }
                }
            }
            for (int i = 0; i < tempMedicineList.size(); i++) {
                TraceLog.debug("引用其他前编辑的数据：" + tempMedicineList.get(i));
            }
            Intent intent = new Intent(this, OtherPrescriptionsAndDietActivity.class);
            intent.putExtra("diagnoseId", diagnoseId);
            intent.putExtra("gender", patientGender);
            // The picker's reply returns to onActivityResult under request code 300.
            intent.putExtra("doctor_type", 3);
            startActivityForResult(intent, 300);
        }
    }


    @Override
    public void bindItem(FlowBloodPressureAdapter adapter, TextView tv_item, String data, int position) {

        // Single selection: the tapped chip toggles and every other chip is deselected. Selecting
        // shows and stores the chip's content. Deselecting hides the label and sets
        // bloodPressureValue to an empty string.
        for (int i = 0; i < bloodPressureList.size(); i++) {
            if (i == position) {
                if (bloodPressureList.get(i).isSelective()) {
                    bloodPressureList.get(i).setSelective(false);
                    selectedBloodPressureText.setVisibility(View.GONE);
                    bloodPressureValue = "";
                    TraceLog.debug(bloodPressureList.get(position).getClassification() + ":------>血压：取消选择中---下标" + position);
                } else if (!bloodPressureList.get(i).isSelective()) {
                    bloodPressureList.get(i).setSelective(true);
                    bloodPressureValue = bloodPressureList.get(i).getContent();
                    selectedBloodPressureText.setText(bloodPressureList.get(i).getContent());
                    selectedBloodPressureText.setVisibility(View.VISIBLE);
                    TraceLog.debug(bloodPressureList.get(position).getClassification() + ":------>血压：选择中---下标" + position);
                }
            } else {
                bloodPressureList.get(i).setSelective(false);
            }
        }
        // The adapter restyles the chips from the updated flags.
        bloodPressureAdapter.styleItems(bloodPressureList);
    }

    /**
     * 西医评估
     * 中医评估
     * 中医推荐
     * 中成药
     * 西药推荐
     * 请求成功
     *
     * @param prescriptionCallBackBean
     */
    @Override
    public void onPrescriptionLoaded(PrescriptionCallBackBean prescriptionCallBackBean) {
        // The loading indicator is dismissed first so it closes on both outcomes. A code other
        // than 200 shows the server message and nothing else is filled.
        dismissLoading();
        if (prescriptionCallBackBean.getCode() != 200) {
            showToast(prescriptionCallBackBean.getMessage());
            return;
        }
        TraceLog.debug("-----------------------------------------------出具药方请求成功：");


        //中医评估依据
        if (TextUtils.isEmpty(prescriptionCallBackBean.getData().getIntroductionCollaterals())) {
            // hasIntroduction and the other has flags let the tab cases in onClick restore these
            // sections later without the response.
            hasIntroduction = false;
            tcmEvaluationBasisLayout.setVisibility(View.GONE);
        } else {
            hasIntroduction = true;
            tcmEvaluationInfo.setText(prescriptionCallBackBean.getData().getIntroductionCollaterals());

            if (chineseTabSelected) {
                tcmEvaluationBasisLayout.setVisibility(View.VISIBLE);
            } else {
                tcmEvaluationBasisLayout.setVisibility(View.GONE);
            }

        }
        //中医评估
        if (prescriptionCallBackBean.getData().getChineseMedicineDiagnosis() == null) {
            hasChineseDiagnosis = false;
            tcmEvaluationLayout.setVisibility(View.GONE);
        } else {
            hasChineseDiagnosis = true;

            if (chineseTabSelected) {
                tcmEvaluationLayout.setVisibility(View.VISIBLE);
            } else {
                tcmEvaluationLayout.setVisibility(View.GONE);
            }

            //肌肉  有数据就显示，无就隐藏
            if (TextUtils.isEmpty(prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getCollateral())) {
                // An empty collateral hides the whole Chinese evaluation block, not just the
                // collateral line.
                tcmEvaluationLayout.setVisibility(View.GONE);
                tcmMusclesText.setVisibility(View.GONE);
            } else {
                tcmMusclesText.setVisibility(View.VISIBLE);
                tcmMusclesText.setText(prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getCollateral());
            }
            // Stored for the symptom prompt shown from onClick.
            collateral = prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getCollateral();
            introductionCollaterals = prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getIntroductionCollaterals();
            //虚实标识
            if (TextUtils.isEmpty(prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getStatus())) {
                symptomText.setVisibility(View.GONE);
                symptomArrow.setVisibility(View.GONE);
            } else {
                symptomText.setVisibility(View.VISIBLE);
                symptomArrow.setVisibility(View.VISIBLE);
                // Status "2" shows 实症 and "3" shows 虚症. Any other non-empty value leaves the label
                // as it was.
                if ("2".equals(prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getStatus())) {
                    symptomText.setText("实症");
                } else if ("3".equals(prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getStatus())) {
                    symptomText.setText("虚症");
                }
            }
            //证候分析
            if (TextUtils.isEmpty(prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getSyndromeAnalysis())) {
                syndromeAnalysisText.setVisibility(View.GONE);
            } else {
                syndromeAnalysisText.setVisibility(View.VISIBLE);
                String str = "证候分析：" + prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getSyndromeAnalysis();
                SpannableString spanStr = new SpannableString(str);
                // Span 0 to 5 covers the five characters of "证候分析：", full-width colon included, so
                // only the label is colored and bold.
                spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                syndromeAnalysisText.setText(spanStr);
            }
            //常见症状
            if (TextUtils.isEmpty(prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getCommonSymptom())) {
                commonSymptomText.setVisibility(View.GONE);
            } else {
                commonSymptomText.setVisibility(View.VISIBLE);
                String commString = "常见症状：" + prescriptionCallBackBean.getData().getChineseMedicineDiagnosis().getCommonSymptom();
                SpannableString spanStr2 = new SpannableString(commString);
                // The same 0 to 5 span fits the five characters of "常见症状：".
                spanStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr2.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                commonSymptomText.setText(spanStr2);
            }
        }

        if (prescriptionCallBackBean.getData().getChineseMedicineSort() != null) {
            if (prescriptionCallBackBean.getData().getChineseMedicineSort().getBplist() != null
                    && prescriptionCallBackBean.getData().getChineseMedicineSort().getBplist().size() > 0) {
                // Blood-pressure chips are appended to bloodPressureList and handed to the
                // adapter. An absent or empty bplist hides the section instead.
                bloodPressureLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < bloodPressureList.size(); i++) {
                    TraceLog.debug(bloodPressureList.get(i).getClassification());
                }

                bloodPressureList.addAll(prescriptionCallBackBean.getData().getChineseMedicineSort().getBplist());
                TraceLog.debug("选择血压数据：——---------------------------->" + bloodPressureList.size());
                bloodPressureAdapter.setItems(bloodPressureList);
                bloodPressureUnderline.setVisibility(View.VISIBLE);
            } else {
                bloodPressureLayout.setVisibility(View.GONE);
            }
        } else {
            bloodPressureLayout.setVisibility(View.GONE);
        }

        TraceLog.debug("选择血压数据：——---------------------------->" + bloodPressureList.size());

        // The response must carry a non-null recuperation list, because ArrayList.addAll throws on
        // null.
        chineseRecuperationList.addAll(prescriptionCallBackBean.getData().getChineseMedicineRecuperation());

        PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean x = new PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean();
        x.setNameOfDaliPill("引用其他");
        // The action entries go after the server recipes. Example: 3 recipes give 4 entries once
        // "引用其他" is added, and "重置" makes 5. With no recipes, only "引用其他" remains, at position 0.
        chineseRecuperationList.add(x);

        //标识
        if (chineseRecuperationList.size() > 1) {
            noChineseMedicineOnly = false;
            TraceLog.debug("2021-12-30-中药流式布局数据大小：" + chineseRecuperationList.size());
            PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean reset = new PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean();
            reset.setNameOfDaliPill("重置");
            chineseRecuperationList.add(reset);
        } else if (chineseRecuperationList.size() == 1) {
            TraceLog.debug("2021-12-30-无推荐中药，只显示引用其他");
            noChineseMedicineOnly = true;
        }

        // Index 0 starts selected: the first recipe, or "引用其他" when there are no recipes.
        for (int i = 0; i < chineseRecuperationList.size(); i++) {
            if (i == 0) {
                chineseRecuperationList.get(i).setSelective(true);
            }
        }

        for (int i = 0; i < chineseRecuperationList.size(); i++) {
            TraceLog.debug(chineseRecuperationList.get(i).getNameOfDaliPill() + "中药建议是否选中：" + chineseRecuperationList.get(i).isSelective());
        }

        TraceLog.debug("中药建议数据：" + chineseRecuperationList.size());
        chineseMedicineAdapter.setItems(chineseRecuperationList);


        // The marker is set before setText so the text watcher treats this fill as programmatic
        // and stays out of custom mode.
        selectedTeamParty = chineseRecuperationList.get(0).getTeamParty();
        //自定义药方
        prescriptionDescriptionInput.setText(chineseRecuperationList.get(0).getTeamParty());
        // Moves the cursor to the end of the filled text.
        prescriptionDescriptionInput.setSelection(prescriptionDescriptionInput.getText().length());

        //适应症是否显示
        if (!TextUtils.isEmpty(chineseRecuperationList.get(0).getIndication())) {
            // Detail rows for entry 0 are shown only when their text is non-empty.
            indicationText.setVisibility(View.VISIBLE);
            indicationTitleText.setVisibility(View.VISIBLE);
            indicationText.setText(chineseRecuperationList.get(0).getIndication());
        } else {
            indicationText.setVisibility(View.GONE);
            indicationTitleText.setVisibility(View.GONE);
        }
        //方解是否显示
        if (!TextUtils.isEmpty(chineseRecuperationList.get(0).getCalcic())) {
            squareSolutionText.setVisibility(View.VISIBLE);
            squareSolutionTitle.setVisibility(View.VISIBLE);
            squareSolutionText.setText(chineseRecuperationList.get(0).getCalcic());
        } else {
            squareSolutionText.setVisibility(View.GONE);
            squareSolutionTitle.setVisibility(View.GONE);
        }
        //药物功效是否显示
        if (!TextUtils.isEmpty(chineseRecuperationList.get(0).getDrugEffect())) {
            TraceLog.debug("***************************药物功效111");
            drugWorkText.setVisibility(View.VISIBLE);
            drugWorkTitle.setVisibility(View.VISIBLE);
            drugWorkText.setText(chineseRecuperationList.get(0).getDrugEffect());
        } else {
            TraceLog.debug("***************************药物功效222");
            drugWorkText.setVisibility(View.GONE);
            drugWorkTitle.setVisibility(View.GONE);
        }

        //西医评估依据
        TraceLog.debug("西医评估依据:" + prescriptionCallBackBean.getData().getWesternMedicineGist());
        if (TextUtils.isEmpty(prescriptionCallBackBean.getData().getWesternMedicineGist())) {
            hasWesternGist = false;
            westernEvaluationBasisLayout.setVisibility(View.GONE);
        } else {
            hasWesternGist = true;
            westernInfoText.setText(prescriptionCallBackBean.getData().getWesternMedicineGist());

            // These western sections are shown only while the patent tab is active. Otherwise the
            // patent tab case in onClick shows them later from hasWesternGist and
            // hasWesternConclusion.
            if (patentTabSelected) {
                westernEvaluationBasisLayout.setVisibility(View.VISIBLE);
            } else {
                westernEvaluationBasisLayout.setVisibility(View.GONE);
            }

        }
        //西医评估
        TraceLog.debug("西医评估:" + prescriptionCallBackBean.getData().getConclusion());
        if (TextUtils.isEmpty(prescriptionCallBackBean.getData().getConclusion())) {
            hasWesternConclusion = false;
            westernEvaluationLayout.setVisibility(View.GONE);
        } else {
            hasWesternConclusion = true;
            assessmentInfoText.setText(prescriptionCallBackBean.getData().getConclusion());

            if (patentTabSelected) {
                westernEvaluationLayout.setVisibility(View.VISIBLE);
            } else {
                westernEvaluationLayout.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(prescriptionCallBackBean.getData().getCommonReasons())) {
            // Common reasons go into the right-hand hint of the western evaluation with a label in
            // front. When they are empty, the layout's own text stays.
            assessmentHintRight.setText("常见原因：" + prescriptionCallBackBean.getData().getCommonReasons());
        }

        //中药标签选中，显示中医，中成药隐藏
        if (chineseTabSelected) {
            // The patent block follows whichever tab is active.
            chinesePatentLayout.setVisibility(View.GONE);
        } else {
            chinesePatentLayout.setVisibility(View.VISIBLE);
        }
        //获取西药推荐数据
        if ((prescriptionCallBackBean.getData().getWesternMedicineMap().getBolist() != null && prescriptionCallBackBean.getData().getWesternMedicineMap().getBolist().size() > 0) || (prescriptionCallBackBean.getData().getWesternMedicineMap().getHrList() != null && prescriptionCallBackBean.getData().getWesternMedicineMap().getHrList().size() > 0) || (prescriptionCallBackBean.getData().getWesternMedicineMap().getBplist() != null && prescriptionCallBackBean.getData().getWesternMedicineMap().getBplist().size() > 0)) {
            // The western medicine map must be non-null. The flow view is shown in both branches.
            // This branch copies entries of non-zero type from the oxygen, heart-rate and pressure
            // lists, in that order.
            westernMedicineFlow.setVisibility(View.VISIBLE);
            TraceLog.debug("西药及中成药建议：后台返回参数:");
            if (prescriptionCallBackBean.getData().getWesternMedicineMap().getBolist() != null && prescriptionCallBackBean.getData().getWesternMedicineMap().getBolist().size() > 0) {
                westernMedicineBoList.addAll(prescriptionCallBackBean.getData().getWesternMedicineMap().getBolist());
                for (int i = 0; i < westernMedicineBoList.size(); i++) {
                    if (westernMedicineBoList.get(i).getType() != 0) {
                        westernMedicineList.add(westernMedicineBoList.get(i));
                    }
                }
            }
            if (prescriptionCallBackBean.getData().getWesternMedicineMap().getHrList() != null && prescriptionCallBackBean.getData().getWesternMedicineMap().getHrList().size() > 0) {
                westernMedicineHrList.addAll(prescriptionCallBackBean.getData().getWesternMedicineMap().getHrList());
                for (int i = 0; i < westernMedicineHrList.size(); i++) {
                    if (westernMedicineHrList.get(i).getType() != 0) {
                        westernMedicineList.add(westernMedicineHrList.get(i));
                    }
                }
            }
            if (prescriptionCallBackBean.getData().getWesternMedicineMap().getBplist() != null && prescriptionCallBackBean.getData().getWesternMedicineMap().getBplist().size() > 0) {
                westernMedicineBpList.addAll(prescriptionCallBackBean.getData().getWesternMedicineMap().getBplist());
                for (int i = 0; i < westernMedicineBpList.size(); i++) {
                    if (westernMedicineBpList.get(i).getType() != 0) {
                        westernMedicineList.add(westernMedicineBpList.get(i));
                    }
                }
            }

            PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX x1 = new PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX();
            x1.setName("引用其他");
            westernMedicineList.add(x1);
            // If every server entry had type 0, only "引用其他" is present and no "重置" is added.
            if (westernMedicineList.size() > 1) {
                TraceLog.debug("2021-12-30-西药流式布局数据大小：" + westernMedicineList.size());
                PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX reset = new PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX();
                reset.setName("重置");
                westernMedicineList.add(reset);
            }
            TraceLog.debug("血氧--------------------------------------------------------->" + westernMedicineBoList.size());
            TraceLog.debug("心率--------------------------------------------------------->" + westernMedicineHrList.size());
            TraceLog.debug("血压--------------------------------------------------------->" + westernMedicineBpList.size());
            TraceLog.debug("西药流式布局--------------------------------------------------------->" + westernMedicineList.size());
            // Index 0 starts selected, and the load below fills the rows from it.
            for (int i = 0; i < westernMedicineList.size(); i++) {
                if (i == 0) {
                    westernMedicineList.get(i).setSelective(true);
                }
            }
            westernMedicineAdapter.setMedicines(westernMedicineList);
        } else {
            // With no server entries, only "引用其他" is added, so on first load the size is 1 and
            // "重置" is skipped.
            westernMedicineFlow.setVisibility(View.VISIBLE);
            PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX x1 = new PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX();
            x1.setName("引用其他");
            westernMedicineList.add(x1);
            if (westernMedicineList.size() > 1) {
                PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX reset = new PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX();
                reset.setName("重置");
                westernMedicineList.add(reset);
            }
            westernMedicineAdapter.setMedicines(westernMedicineList);
            TraceLog.debug("------------------------------------心率、血压、血氧都为空时，流式布局要显示");
        }


        if (westernMedicineList != null && westernMedicineList.size() > 0) {
            // More than two entries means at least one real chip, because one real chip plus
            // "引用其他" already triggers "重置". Rows and baseline are filled from the medicines of
            // chip 0.
            if (westernMedicineList.size() > 2) {
                TraceLog.debug("后台有返回药---------------------------------------------------------");
                PrescriptionCallBackBean.DataBean.WesternMedicineMapBean.BplistBeanX westernMedicineMapBeanX = westernMedicineList.get(0);
                //特点显示
                if (!TextUtils.isEmpty(westernMedicineMapBeanX.getPeculiarity())) {
                    peculiarityText.setVisibility(View.VISIBLE);
                    peculiarityText.setText("特点" + westernMedicineMapBeanX.getPeculiarity());
                    westernPeculiarity = westernMedicineMapBeanX.getPeculiarity();
                } else {
                    peculiarityText.setVisibility(View.GONE);
                }

                medicineList.clear();
                // Uses the same row format as onItemClick: name, two spaces, consumption.
                for (int i = 0; i < westernMedicineMapBeanX.getWesternMedicineList().size(); i++) {
                    medicineList.add(westernMedicineMapBeanX.getWesternMedicineList().get(i).getName() + "  " + westernMedicineMapBeanX.getWesternMedicineList().get(i).getConsumption());
                }
                //备份数据，存储点击后的数据
                backupMedicineList.addAll(medicineList);
                TraceLog.debug("药品显示数据" + medicineList.size());
                TraceLog.debug("初始化备份数据" + backupMedicineList.size());
            } else {
                TraceLog.debug("后台没有返回药------------------------------------------------------------------");
            }
        }

        //刷新界面
        medicineListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTextChanged2(String string) {

    }

    /**
     * Handles recipe chip taps. An ordinary chip ends custom and referenced modes and toggles with
     * single selection, filling or clearing the input and detail rows. "重置" empties the input for
     * a custom recipe, and "引用其他" opens the picker with request code 100.
     */
    @Override
    public void bindItem(FlowChineseMedicineAdapter _this, TextView view, String data, int position) {
        //点击流式布局，最后两项为 引用其他 和 重置
        if (position != chineseRecuperationList.size() - 1 && position != chineseRecuperationList.size() - 2) {
            // Picking a chip ends custom and referenced modes, so confirm reads the selected chip.
            customPrescriptionMode = false;
            referencedOtherPrescription = false;
            for (int i = 0; i < chineseRecuperationList.size(); i++) {
                if (i == position) {
                    // Deselecting clears the input. That setText fires the watcher, which now puts
                    // the screen into custom mode, so confirm then requires typed text.
                    if (chineseRecuperationList.get(i).isSelective()) {
                        chineseRecuperationList.get(i).setSelective(false);
                        //取消选中时，清空处方内容
                        prescriptionDescriptionInput.setText("");
                        prescriptionDescriptionInput.setFocusable(true);
                        indicationText.setVisibility(View.GONE);
                        indicationTitleText.setVisibility(View.GONE);
                        squareSolutionText.setVisibility(View.GONE);
                        squareSolutionTitle.setVisibility(View.GONE);
                        TraceLog.debug("***************************药物功效555777");
                        drugWorkText.setVisibility(View.GONE);
                        drugWorkTitle.setVisibility(View.GONE);
                        TraceLog.debug(chineseRecuperationList.get(position).getNameOfDaliPill() + ":------>取消选择中---下标" + position);
                    } else if (!chineseRecuperationList.get(i).isSelective()) {
                        chineseRecuperationList.get(i).setSelective(true);
                        // The marker is set first, then setText, so the watcher treats the fill as
                        // programmatic.
                        selectedTeamParty = chineseRecuperationList.get(i).getTeamParty();
                        //自定义药方
                        prescriptionDescriptionInput.setText(chineseRecuperationList.get(i).getTeamParty());
                        prescriptionDescriptionInput.setSelection(prescriptionDescriptionInput.getText().length());
                        //适应症是否显示
                        if (!TextUtils.isEmpty(chineseRecuperationList.get(i).getIndication())) {
                            indicationText.setVisibility(View.VISIBLE);
                            indicationTitleText.setVisibility(View.VISIBLE);
                            indicationText.setText(chineseRecuperationList.get(i).getIndication());
                        } else {
                            indicationText.setVisibility(View.GONE);
                            indicationTitleText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(chineseRecuperationList.get(i).getCalcic())) {
                            squareSolutionText.setVisibility(View.VISIBLE);
                            squareSolutionText.setText(chineseRecuperationList.get(i).getCalcic());
                            squareSolutionTitle.setVisibility(View.VISIBLE);
                        } else {
                            squareSolutionText.setVisibility(View.GONE);
                            squareSolutionTitle.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(chineseRecuperationList.get(i).getDrugEffect())) {
                            TraceLog.debug("***************************药物功效666");
                            drugWorkText.setVisibility(View.VISIBLE);
                            drugWorkTitle.setVisibility(View.VISIBLE);
                            drugWorkText.setText(chineseRecuperationList.get(i).getDrugEffect());
                        } else {
                            TraceLog.debug("***************************药物功效777");
                            drugWorkText.setVisibility(View.GONE);
                            drugWorkTitle.setVisibility(View.GONE);
                        }
                        TraceLog.debug(chineseRecuperationList.get(position).getNameOfDaliPill() + ":------>选择中---下标" + position);
                    }
                } else {
                    // Every other chip is deselected, so at most one stays selected.
                    chineseRecuperationList.get(i).setSelective(false);
                }
            }
            chineseMedicineAdapter.styleItems(chineseRecuperationList);
        } else {
            if ("重置".equals(data)) {
                TraceLog.debug("--------------------用户点击自定义");
                // Reset enters custom mode, clears the input and details, and deselects every
                // chip. The watcher fired by setText("") also sets custom mode.
                customPrescriptionMode = true;
                referencedOtherPrescription = false;
                //自定义药方
                prescriptionDescriptionInput.setText("");
                prescriptionDescriptionInput.setFocusable(true);
                indicationText.setVisibility(View.GONE);
                indicationTitleText.setVisibility(View.GONE);
                squareSolutionText.setVisibility(View.GONE);
                squareSolutionTitle.setVisibility(View.GONE);
                TraceLog.debug("**************************点重置");
                drugWorkText.setVisibility(View.GONE);
                drugWorkTitle.setVisibility(View.GONE);
                for (int i = 0; i < chineseRecuperationList.size(); i++) {
                    chineseRecuperationList.get(i).setSelective(false);
                }
                for (int i = 0; i < chineseRecuperationList.size(); i++) {
                    TraceLog.debug("是否选中:" + chineseRecuperationList.get(i).isSelective());
                }
                chineseMedicineAdapter.styleItems(chineseRecuperationList);
            } else if ("引用其他".equals(data)) {
                // The picker's reply returns to onActivityResult under request code 100.
                Intent intent = new Intent(this, OtherPrescriptionsAndDietActivity.class);
                intent.putExtra("diagnoseId", diagnoseId);
                intent.putExtra("gender", patientGender);
                intent.putExtra("doctor_type", 1);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Page end and page start are reported to MobclickAgent under the class's simple name, paired
     * across onPause and onResume.
     */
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
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate.
        super.onDestroy();
        unregisterReceiver(destroyReceiver);
    }

    /**
     * Closes this activity when the "destroyPrescriptionActivity" broadcast arrives and ignores
     * any other action.
     */
    private class DestroyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "destroyPrescriptionActivity":
                    TraceLog.debug("出具药方页面收到广播---------------------出具药方页面关闭");
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
