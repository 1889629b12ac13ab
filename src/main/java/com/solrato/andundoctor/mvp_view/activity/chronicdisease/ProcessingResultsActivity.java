/*
 * Records the outcome of a chronic-disease alert: the user picks a symptom from a list loaded from
 * the server, types a result and submits both with the alert id. onCreate runs initView and then
 * initData, which requests the symptom list and reads the alert id. showChronicSuccess fills the
 * picker, onItemPicked turns the chosen name back into a symptom id, and onClick checks both
 * inputs before calling completeChronicProcess. showSymptomNoData closes the screen when the
 * server answers 200 and otherwise shows the server message.
 */
package com.solrato.andundoctor.mvp_view.activity.chronicdisease;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.chronic.ChronicSymptomView;

import chronicdisease.ChronicSymptomPresenter;

import java.util.ArrayList;
import java.util.List;

import dialog.callback.UploadCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicSuccessDateBean;
import solrato.utilpackage.InputValidator;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.GenderPickerDialog;

/**
 * 描述：处理结果界面
 *
 */
public class ProcessingResultsActivity extends BaseActivity implements View.OnClickListener, TextWatcher, UploadCallback, ChronicSymptomView {

    private Toolbar toolbar;
    private ImageView backImage;//返回键
    private Button submitButton;//提交反馈
    private EditText resultEdit;//输入框
    private TextView countText;//输入框字数
    private RelativeLayout symptomLayout;//选择症状
    private GenderPickerDialog symptomDialog;//选择症状弹窗
    private TextView symptomText;//症状
    /**
     * The names are kept in the same order as symptomList, so the picker's entries line up index
     * by index with the server data.
     */
    private List<String> symptomNames = new ArrayList<>();
    /**
     * Set only by a successful symptom response; onItemPicked scans it to find the id that belongs
     * to a picked name.
     */
    private List<ChronicSuccessDateBean.DataBean> symptomList;
    private ChronicSymptomPresenter submitPresenter;//完成处理控制器
    private int alertId;//预警ID
    /**
     * Zero means no symptom has been chosen yet, and onClick refuses to submit while it is zero.
     */
    private int symptomId;//症状id

    /**
     * Looks up the views and attaches listeners. The result field is capped at 500 characters,
     * matching the "/500" counter, and also runs the two InputValidator filters on every edit.
     */
    private void initView() {
        toolbar = findView(R.id.toolbar_chronicdisease_results);
        backImage = findViewById(R.id.img_processing_results_back);
        backImage.setOnClickListener(this);

        //提交反馈按钮
        submitButton = findViewById(R.id.btn_submit_feedback);
        submitButton.setOnClickListener(this);

        //选择症状
        symptomLayout = findViewById(R.id.rel_select_symptom);
        symptomLayout.setOnClickListener(this);

        //输入框
        resultEdit = findViewById(R.id.ed_processing_results);
        // Registering this activity as the watcher routes every edit to onTextChanged, which keeps
        // the character counter current.
        resultEdit.addTextChangedListener(this);

        //输入框字数
        countText = findViewById(R.id.tv_processing_num);

        //症状
        symptomText = findViewById(R.id.tv_select_symptom);

        //添加过滤条件
        resultEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500), InputValidator.createSpecialCharFilter(this), InputValidator.createSymbolFilter(this)});

    }

    /**
     * 症状数据回调
     */
    @Override
    public void showChronicSuccess(ChronicSuccessDateBean bean) {
        // Each successful callback appends to symptomNames without clearing it first. If the list
        // is requested again, duplicate names are added.
        if (bean.getCode() == 200) {
            symptomList = bean.getData();
            for (int i = 0; i < symptomList.size(); i++) {
                symptomNames.add(symptomList.get(i).getName());
            }
            symptomDialog.loadItems(symptomNames);
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onItemPicked(DialogType dialogType, String resultContent, Object extra) {
        TraceLog.d("----------症状-----------" + resultContent);
        symptomText.setText(resultContent);
        symptomText.setTextColor(Color.parseColor("#333333"));
        //比对选择的症状名称，获取id
        for (int i = 0; i < symptomList.size(); i++) {
            // The scan does not stop at the first match, so if two entries share a name the id of
            // the last one is kept. A name with no match leaves the previously chosen id in place.
            if (symptomList.get(i).getName().equals(resultContent)) {
                symptomId = symptomList.get(i).getId();
            }
        }
        TraceLog.d("----------症状ID-----------" + symptomId);
    }

    private void initData() {
        submitPresenter = new ChronicSymptomPresenter(this, this);
        // The request is issued before symptomDialog is created, and showChronicSuccess uses
        // symptomDialog. This order only holds up if the presenter delivers its response
        // asynchronously, after initData has returned.
        submitPresenter.requestSymptomList();//获取症状列表
        Intent intent = getIntent();
        // Falls back to 0 when the "id" extra is absent, and that value is sent unchanged with the
        // completion request.
        alertId = intent.getIntExtra("id", 0);
        TraceLog.d("预警ID----" + alertId);
        symptomDialog = new GenderPickerDialog(this, this);//症状弹窗
    }

    /**
     * 慢病完成处理结果接口
     *
     * @param bean
     */
    @Override
    public void showSymptomNoData(NoDataBean bean) {
        // Dismisses the loading indicator that onClick shows before submitting, and does so
        // whatever code the server returns.
        dismissLoading();

        if (bean.getCode() == 200) {
            finish();
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String resultContent, Object extra) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order, symptom first and then the result text, and the first
            // failure shows its toast and returns. The loading indicator is shown and the request
            // sent only after both checks pass.
            case R.id.btn_submit_feedback:
                //提交反馈
                if (symptomId == 0) {
                    showToast("请选择症状");
                    return;
                }
                // The text is trimmed before the check, so input made only of whitespace is
                // rejected.
                String content = resultEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("处理结果不能为空");
                    return;
                }
                showLoading();
                submitPresenter.completeChronicProcess(alertId, symptomId, content);
                break;
            case R.id.img_processing_results_back:
                //返回键
                onBackPressed();
                break;
            case R.id.rel_select_symptom:
                //选择症状
                symptomDialog.showTitle("请选择症状");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_results);
        initView();
        initData();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        int length = content.length();
        // The counter shows the untrimmed length; for example, 12 typed characters display as
        // "12/500".
        countText.setText(String.valueOf(length) + "/500");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
