/*
 * Displays one chronic-disease alert and lets the caretaker act on it. The alert id, caretaker id,
 * watched user id and an optional source marker come from the launching intent. Every onResume
 * shows a loading indicator and asks ChronicDetailPresenter for the alert, and showChronicDetail
 * fills the patient fields and switches the layout by deal status. Pending alerts offer two
 * actions: finishing opens ProcessingResultsActivity for the same alert, while interrupting goes
 * through CommonConfirmDialog2 and then the presenter, whose reply in showChronicNoData closes the
 * screen on success. When no source is given, the patient block opens the user's detail screen.
 */
package com.solrato.andundoctor.mvp_view.activity.chronicdisease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;

import app.chronic.ChronicDetailView;

import chronicdisease.ChronicDetailPresenter;

import dialog.callback.CommonConfirmCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.chronicdisease.ChronicDetailsDateBean;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.CommonConfirmDialog2;

/**
 * 描述：慢病详情界面
 *
 */
public class ChronicDiseaseDetailActivity extends BaseActivity implements View.OnClickListener, ChronicDetailView, CommonConfirmCallback {

    private Toolbar toolbar;
    private ImageView backImage;//返回键
    private TextView alertTypeText;//预警类型
    private Button interruptButton;//完成处理
    private Button interruptButtonView;//中断处理
    /**
     * Built in initData with this activity as its ChronicDetailView, so detail replies arrive in
     * showChronicDetail and interrupt replies in showChronicNoData.
     */
    private ChronicDetailPresenter detailPresenter;//详情控制器

    private ImageView headImage;//头像
    private TextView nameText;//用户昵称
    private TextView genderText;//用户性别
    private TextView ageText;//用户年龄
    private TextView heightText;//用户身高
    private TextView weightText;//用户体重
    private TextView medicalHistoryText;//疾病史
    private TextView alarmDataText;//预警值
    private TextView alarmTimeText;//发生时间
    private LinearLayout contentLayout;//中间布局
    private RelativeLayout actionLayout;//处理中要显示的布局
    private TextView dealProgressText;//处理进度
    private RelativeLayout patientInfoLayout;//患者信息布局
    private TextView arrowRightText;//向右穿透
    private LinearLayout successLayout;//处理完成要显示的布局
    private TextView successTimeText;//完成时间
    private LinearLayout bottomLayout;//已处理完成的布局
    private TextView symptomText;//症状
    private TextView resultContentText;//处理结果
    private TextView resultText;//处理结果标题
    private ImageView topLine;//顶部修饰线

    /**
     * Its confirm callback is commonConfirmDialogClickResult on this activity.
     */
    private CommonConfirmDialog2 confirmDialog5;//弹窗

    /**
     * Any non-empty value turns off the jump to the patient's detail screen; null or empty keeps
     * it on.
     */
    private String source;//跳转途径
    /**
     * Read from the extra named id and 0 when absent; used for the detail request, the interrupt
     * request and the results screen.
     */
    private int alertId;//预警ID
    private String wearUserId;//用户ID
    private int managerId;//看护人ID

    private void initView() {
        toolbar = findView(R.id.toolbar_chronicdisease);
        backImage = findViewById(R.id.img_chronicdisease_back);
        backImage.setOnClickListener(this);

        //中断处理按钮
        interruptButtonView = findViewById(R.id.btn_chronicdisease_interrupt);
        interruptButtonView.setOnClickListener(this);

        //完成处理按钮
        interruptButton = findViewById(R.id.btn_chronicdisease_success);
        interruptButton.setOnClickListener(this);

        //预警类型
        alertTypeText = findViewById(R.id.tv_alert_type);

        //用户昵称
        nameText = findViewById(R.id.tv_chronicdisease_name);

        //头像框
        headImage = findViewById(R.id.iv_chronicdisease_headphoto);

        //用户性别
        genderText = findViewById(R.id.tv_chronicdisease_gender);

        //用户年龄
        ageText = findViewById(R.id.tv_chronicdisease_age);

        //用户身高
        heightText = findViewById(R.id.tv_chronicdisease_height);

        //用户体重
        weightText = findViewById(R.id.tv_chronicdisease_weight);

        //疾病史
        medicalHistoryText = findViewById(R.id.tv_chronic_medical_history);

        //预警值
        alarmDataText = findViewById(R.id.tv_early_warning_value);

        //发生时间
        alarmTimeText = findViewById(R.id.tv_time_of_occurrence);

        //中间布局
        contentLayout = findViewById(R.id.ll_chronicdisease);

        //处理中操作布局
        actionLayout = findViewById(R.id.rel_chronicdisease);

        //处理结果状态
        dealProgressText = findViewById(R.id.tv_chronic_dealprogress);

        //患者信息布局
        patientInfoLayout = findViewById(R.id.rel_chronicdisease_patientinfo);
        // setOnClickListener makes the view clickable, so initData, which may call
        // setClickable(false), has to run after this line for that setting to stick.
        patientInfoLayout.setOnClickListener(this);

        //向右穿透
        arrowRightText = findViewById(R.id.tv_chronicdisease_arrowright);

        //顶部修饰线
        topLine = findViewById(R.id.iv_success_chronicdisease_topline);

        //成功处理
        successLayout = findViewById(R.id.ll_success_chronicdisease);

        //完成时间
        successTimeText = findViewById(R.id.tv_time_of_success);

        //处理完成的布局
        bottomLayout = findViewById(R.id.ll_chronicdisease_bottom);

        //处理结果
        resultText = findViewById(R.id.tv_chronicdisease_result);

        //症状
        symptomText = findViewById(R.id.tv_chronicdisease_symptom);

        //症状处理结果
        resultContentText = findViewById(R.id.tv_chronicdisease_resultcontent);
    }

    private void initData() {
        Intent intent = getIntent();
        source = intent.getStringExtra("source");//获取跳转方式
        alertId = intent.getIntExtra("id", 0);
        wearUserId = intent.getStringExtra("wearUserId");
        managerId = intent.getIntExtra("managerId", 0);
        TraceLog.d("慢病ID：" + alertId);

        //实例化控制器
        detailPresenter = new ChronicDetailPresenter(this, this);
        confirmDialog5 = new CommonConfirmDialog2(this, this);//确认弹窗

        // For example, a source of any text gives a non-clickable patient block with the arrow
        // hidden but still taking its space, since INVISIBLE is used rather than GONE.
        if (!TextUtils.isEmpty(source)) {
            patientInfoLayout.setClickable(false);
            arrowRightText.setVisibility(View.INVISIBLE);//向右穿透
        } else {
            patientInfoLayout.setClickable(true);
            arrowRightText.setVisibility(View.VISIBLE);//向右穿透
        }
    }

    /**
     * @param bean 慢病中断处理
     */
    @Override
    public void showChronicNoData(NoDataBean bean) {
        dismissLoading();

        if (bean.getCode() == 200) {
            finish();
        } else {
            showToast(bean.getMessage());
        }
    }


    @Override
    public void commonConfirmDialogClickResult(String resultCode) {
        // resultCode is not checked, so every callback from the confirm dialog interrupts the
        // alert with id alertId; the indicator is hidden again at the top of showChronicNoData.
        showLoading();
        // On success, showChronicNoData finishes this screen. On failure it only shows a
        // toast, and the screen stays on its current state.
        detailPresenter.interruptChronicDetail(alertId);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String content, Object extra) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only asks for confirmation here; the interrupt request is sent from
            // commonConfirmDialogClickResult once the user agrees.
            case R.id.btn_chronicdisease_interrupt:
                //中断处理
                confirmDialog5.showOptions(false, "", "中断处理将导致本次处理服务结束，是否继续？",
                        "取消", "确定", "Confirmsubmission");
                break;
            // Completing is done on ProcessingResultsActivity, which receives only the alert id;
            // when the user comes back, onResume reloads this alert so the new deal status shows.
            case R.id.btn_chronicdisease_success:
                //完成处理
                Intent intent = new Intent(ChronicDiseaseDetailActivity.this, ProcessingResultsActivity.class);
                intent.putExtra("id", alertId);
                startActivity(intent);
                break;
            case R.id.img_chronicdisease_back:
                //返回键
                onBackPressed();
                break;
            case R.id.rel_chronicdisease_patientinfo:
                //会员详情
                Intent intent_detail = new Intent(ChronicDiseaseDetailActivity.this, AttentionUserDetailActivity.class);
                // The user id is passed under the key userId, not wearUserId.
                intent_detail.putExtra("userId", wearUserId);
                intent_detail.putExtra("managerId", managerId);
                intent_detail.putExtra("isRescue", false);
                startActivity(intent_detail);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chronicdisease_detail);
        initView();
        // initData must follow initView because it sets clickability and arrow visibility on views
        // that initView looks up.
        initData();
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume keeps the deal status current after returning from the results
        // or patient screens; the indicator is dismissed at the top of showChronicDetail.
        super.onResume();
        TraceLog.d("-----------慢病详情页面可见请求数据");
        //刷新界面
        showLoading();
        detailPresenter.requestChronicDetail(alertId);
    }

    /**
     * 请求慢病预警详情数据
     *
     * @param bean
     */
    @Override
    public void showChronicDetail(ChronicDetailsDateBean bean) {
        dismissLoading();

        // Any code other than 200 only shows the server message and leaves every view as it was.
        if (bean.getCode() == 200) {
            //预警类型
            if (!TextUtils.isEmpty(bean.getData().getAlarmType())) {
                alertTypeText.setText(bean.getData().getAlarmType());
            }

            //用户昵称
            if (!TextUtils.isEmpty(bean.getData().getUserName())) {
                nameText.setText(bean.getData().getUserName());
            }

            //头像
            if ("1".equals(bean.getData().getSex())) {
                // The avatar uses the female image only for sex "2"; "1", null or any other value
                // gets the male image. The gender label below is chosen separately: only "1" gives
                // 男, and every other value gives 女.
                headImage.setImageResource(R.mipmap.personal_man_new);
            } else if ("2".equals(bean.getData().getSex())) {
                headImage.setImageResource(R.mipmap.personal_woman_new);
            } else {
                headImage.setImageResource(R.mipmap.personal_man_new);
            }

            //用户性别
            if ("1".equals(bean.getData().getSex())) {
                genderText.setText("男");
            } else {
                genderText.setText("女");
            }

            //用户年龄
            if (bean.getData().getAge() > 0) {
                // Ages of 0 or below leave the label untouched, so it keeps whatever the layout or
                // an earlier reply put there.
                ageText.setText(bean.getData().getAge() + "岁");
            }

            //用户身高
            if (!TextUtils.isEmpty(bean.getData().getHeight())) {
                heightText.setText(bean.getData().getHeight() + "cm");
            }

            //用户体重
            if (!TextUtils.isEmpty(bean.getData().getWeight())) {
                weightText.setText(bean.getData().getWeight() + "kg");
            }

            //疾病史
            if (!TextUtils.isEmpty(bean.getData().getMedicineHistory())) {
                medicalHistoryText.setText(bean.getData().getMedicineHistory());
            }

            //预警数值
            if (!TextUtils.isEmpty(bean.getData().getAlarmData())) {
                alarmDataText.setText(bean.getData().getAlarmData());
            }

            //预警时间
            if (!TextUtils.isEmpty(bean.getData().getAlarmTime())) {
                alarmTimeText.setText(bean.getData().getAlarmTime());
            }

            // All completed-state views are hidden first so a reload never leaves them visible
            // from an earlier reply; only status 1 turns them back on.
            topLine.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            resultText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            // Status 0 shows the content and the two action buttons, and any other value hides
            // both and shows the progress label. For example, status 2 sets the label to 处理取消 with
            // the completed views still hidden, while a value outside 0, 1 and 2 shows the label
            // with its previous text.
            if (bean.getData().getDealStatus() == 0) {
                //未处理
                contentLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                dealProgressText.setVisibility(View.GONE);
            } else {
                //处理完成或取消处理
                contentLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                dealProgressText.setVisibility(View.VISIBLE);

                if (bean.getData().getDealStatus() == 1) {
                    //处理完成
                    dealProgressText.setText("处理完成");
                    topLine.setVisibility(View.VISIBLE);
                    successLayout.setVisibility(View.VISIBLE);
                    // Deal time, symptom and result are set without an empty check, so a null
                    // value shows as empty text.
                    successTimeText.setText(bean.getData().getDealTime());
                    resultText.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    //症状
                    symptomText.setText(bean.getData().getUserSymPtom());
                    //处理结果
                    resultContentText.setText(bean.getData().getDealResult());
                } else if (bean.getData().getDealStatus() == 2) {
                    //处理取消
                    dealProgressText.setText("处理取消");
                }
            }
        } else {
            showToast(bean.getMessage());
        }
    }
}
