package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.qcloud.tuicore.TUICore;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.AttentionUserDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.LordeRixListActivity;
import com.solrato.andundoctor.mvp_view.activity.publics.AnDunHistoryChatWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.HospitalPublicWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.MyUserHelpWebView;
import com.solrato.andundoctor.mvp_view.activity.publics.PreviewWebView;
import com.solrato.andundoctor.mvp_view.adapter.inquiry.CasePictureAdapter;
import com.solrato.andundoctor.mvp_view.adapter.publictools.ItemSpacingDecoration;

import app.ui.callbacks.NumberChangeListener;
import app.ui.callbacks.ViewClickListener;

import inquiry.presenter.InquiryDetailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import view.InquiryDetailView;

import org.json.JSONObject;

import dialog.callback.CheckSignatureCallback;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.base.NotDataResponseBean;
import solrato.view.zoom.UserViewInfo;
import solrato.mvp_entitybean.inquiry.InquiryDetailCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.inquiry.InquiryDetailOperationCallBackBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;
import solrato.view.dialog.TwoChoiceDialog;
import solrato.view.roundavatar.CircleTransformation;

/**
 * 问诊详情页面
 */
public class InquiryDetailActivity extends BaseActivity implements View.OnClickListener, NumberChangeListener, InquiryDetailView, ViewClickListener, CheckSignatureCallback {
    private ImageView blueLeftImage;
    private TextView checkUserDetailText;
    private TextView checkCaseText;
    private Toolbar toolbar;
    private ImageView progressStatusImage;//病例进度状态图片
    private TextView progressStatusText;//病例进度状态
    private TextView progressDescribeText;//病例进度描述
    private TextView progressReminderText;//病例进度友情提示
    private TextView seeAssayText;//查看化验报告

    private TextView refuseText;//拒绝
    private TextView acceptText;//接受
    private TextView finishInquiryText;//结束问诊

    private RelativeLayout contactUserLayout;//联系用户界面
    private RelativeLayout patientInfoLayout;//患者信息部分布局
    private ImageView lineImage;
    private TextView seeMedicationText;//查看药方
    private TextView inquiryRecordText;//问诊记录
    private LinearLayout symptomDescriptionLayout;

    private ImageView headPhotoImage;//患者头像
    private TextView patientNameText;//患者姓名
    private TextView patientBodyInfoText;//患者 性别 年龄

    private TextView allergiesText;//过敏原
    private TextView medicalHistoryText;//患者病史
    private TextView takingMedicationText;//是否正在服药
    private TextView pregnancyStatusText;//是否备孕
    private TextView symptomDescriptionText;//病症描述

    private RecyclerView casePictureRecyclerView;//病历图片
    private CasePictureAdapter casePictureAdapter;//病历图片适配器

    private LinearLayout rewardLayout;//奖励积分布局
    private TextView rewardText;//奖励的积分
    private LinearLayout noDataLayout;//空数据布局
    private LinearLayout casePictureContainer;

    private TextView historyRecordText;//跳转副屏 “问诊对话记录”

    private int pageState;
    private String name;//用户名称
    private String wearUserId;//问诊的用户ID
    private String appUserId;//APP端用户ID
    private int managerId;//管理人ID
    private ImageView symptomDescriptionIcon;
    private TextView titleText;
    private RelativeLayout casePictureLayout;

    private CountDownTimer countDownTimer;
    private InquiryDetailPresenter presenter;
    private String diagnoseId;// 订单id
    private String groupId;//互联网医院问诊群组ID
    private int dataSource = 0;// 0 代表互联网医院来的 1安顿惠居来的
    private int patientId;
    private int inquiryId;
    private String doctorName;

    /**
     * Static, so the value is shared by every instance of this screen and survives after one
     * closes.
     */
    public static int isPoint = 0;//（是否点击了,0是默认，1是点击了）
    private String intentWearUserId;

    @SuppressLint("WrongViewCast")
    private void initView() {
        // (查看病例== 健康档案)点击事件
        checkCaseText = (TextView) findViewById(R.id.tv_inquiry_check_case);
        checkCaseText.setOnClickListener(this::onClick);
        blueLeftImage = (ImageView) findViewById(R.id.tv_inquiry_blueleft);
        checkUserDetailText = (TextView) findViewById(R.id.tv_check_user_detail);
        toolbar = (Toolbar) findView(R.id.toolbar_inquiryDetail);
        findView(R.id.img_inquiryDetail_back).setOnClickListener(this);//返回按钮
        titleText = (TextView) findView(R.id.tv_inquiryDetail_title);//页面标题
        progressStatusImage = (ImageView) findView(R.id.img_inquiryProgress_status);//病例进度状态图片
        progressStatusText = (TextView) findView(R.id.tv_inquiryProgress_status);//病例进度状态
        progressDescribeText = (TextView) findView(R.id.tv_inquiryProgress_describe);//病例进度描述
        progressReminderText = (TextView) findView(R.id.tv_inquiryProgress_reminder);//病例进度友情提示
        seeAssayText = (TextView) findView(R.id.tv_inquiryProgress_seeAssay);//查看化验报告
        seeAssayText.setOnClickListener(this);//查看化验报告

        refuseText = (TextView) findView(R.id.tv_inquiryDetail_operate_refuse);//拒绝
        refuseText.setOnClickListener(this);//拒绝
        acceptText = (TextView) findView(R.id.tv_inquiryDetail_operate_accept);//接受
        acceptText.setOnClickListener(this);//接受
        finishInquiryText = (TextView) findView(R.id.tv_inquiryDetail_finishInquiry);//结束问诊
        finishInquiryText.setOnClickListener(this);//结束问诊

        seeMedicationText = (TextView) findView(R.id.tv_inquiryDetail_seeMedicationDetails);//查看药方
        seeMedicationText.setOnClickListener(this);//查看药方
        inquiryRecordText = (TextView) findView(R.id.tv_inquiryDetail_inquiryRecord);//问诊记录
        inquiryRecordText.setOnClickListener(this);//问诊记录

        rewardLayout = (LinearLayout) findView(R.id.ll_inquiryDetail_rewardIntegration);//奖励积分
        rewardText = (TextView) findView(R.id.tv_inquiryDetail_rewardIntegration);//奖励积分

        patientInfoLayout = (RelativeLayout) findView(R.id.rel_inquiryDetail_patientInfo);//患者信息
        patientInfoLayout.setOnClickListener(this);//患者信息

        headPhotoImage = (ImageView) findView(R.id.img_inquiryDetail_headPhoto);//患者头像
        patientNameText = (TextView) findView(R.id.tv_inquiryDetail_patientName);//患者姓名
        patientBodyInfoText = (TextView) findView(R.id.tv_inquiryDetail_patientBodyInfo);//患者 性别 年龄
        allergiesText = (TextView) findView(R.id.tv_inquiryDetail_patientAllergies);//过敏原
        medicalHistoryText = (TextView) findView(R.id.tv_inquiryDetail_patientMedicalHistory);//患者病史
        takingMedicationText = (TextView) findView(R.id.tv_inquiryDetail_patientTakingMedication);//是否正在服药
        pregnancyStatusText = (TextView) findView(R.id.tv_inquiryDetail_patientPregnancyStatus);//是否备孕

        noDataLayout = (LinearLayout) findView(R.id.ll_inquiryDetail_noData);//空数据布局

        symptomDescriptionLayout = findViewById(R.id.ll_inquirydetail_symptom_description);
        symptomDescriptionIcon = findViewById(R.id.iv_symptom_description);
        symptomDescriptionText = findViewById(R.id.tv_inquirydetail_symptom_description);

        contactUserLayout = findViewById(R.id.rel_contact_user);// 联系用户
        contactUserLayout.setOnClickListener(this);// 联系用户

        lineImage = findViewById(R.id.iv_inquiry_detail_line);

        casePictureTitleText = findViewById(R.id.tv_inquiryDetail_casepicture);

        casePictureRecyclerView = findViewById(R.id.recyclerview_casepicture);// 病历图片RecycleView
        casePictureRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)); // 设置水平滑动
        casePictureRecyclerView.setNestedScrollingEnabled(false);// 禁止嵌套滑动
        // 使用自定义间隔
        casePictureRecyclerView.addItemDecoration(new ItemSpacingDecoration(
                0, 0, 10, 10));
        // The adapter gets this list object itself. Later updates clear and refill the same list,
        // then notify, so the adapter and the list must stay the same instance.
        casePictureAdapter = new CasePictureAdapter(this, caseImageUrls, this);
        casePictureRecyclerView.setAdapter(casePictureAdapter);// 增加适配器
        casePictureRecyclerView.setHasFixedSize(true);
        // 病例图片组件
        casePictureLayout = findViewById(R.id.rel_inquiry_casepicture);
        casePictureContainer = findViewById(R.id.ll_inquiryDetail_casepicture);

        historyRecordText = findViewById(R.id.tv_history_conversation_record);// 跳转副屏 “问诊对话记录”
        historyRecordText.setOnClickListener(this::onClick);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A missing extra defaults to 0, the internet-hospital source.
        dataSource = getIntent().getIntExtra("dataSource", 0);// 默认0
        groupId = getIntent().getStringExtra("groupId");// 互联网医院问诊群组ID
        this.diagnoseId = getIntent().getStringExtra("diagnoseId");// 安顿来源的问诊ID
        intentWearUserId = getIntent().getStringExtra("WearUserId");// 安顿来源的wearUserId
        TraceLog.d("问诊ID" + this.diagnoseId);
        TraceLog.d("互联网医院群组ID" + groupId);
        managerId = PreferenceUtil.getDoctorInt("managerId");
        presenter = new InquiryDetailPresenter(this, this);

        // The dialog is created before the first load, so it exists before any callback can show
        // it.
        twoChoiceDialog = new TwoChoiceDialog(this, this);
        loadInquiryDetail(false);
    }

    /**
     * 图片点击效果
     *
     * @param view  被点击的图片
     * @param index 图片位置
     */
    @Override
    public void onItemClick(View view, int index) {
        //显示图片预览
        String currentRecord = caseImageUrls.get(index);
        TraceLog.d("点击图片地址：" + currentRecord);
        UserViewInfo info = new UserViewInfo(currentRecord);
        // The bounds let the preview start from the tapped image's on-screen position.
        fillViewBounds(view, info);
        GPreviewBuilder.from(this).setSingleData(info).setSingleFling(false).start();
    }

    /**
     * 填充图片信息相关数据
     *
     * @param view view
     * @param info UserViewInfo
     */
    private void fillViewBounds(View view, UserViewInfo info) {
        // If view is null the bounds are never set on info, and the preview opens without a start
        // position.
        Rect bounds = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(bounds);
            info.setBounds(bounds);
        }
    }


    /**
     * Source 1 always requests by diagnoseId. Otherwise a non-empty groupId selects the group
     * request, and only an empty or null groupId falls back to diagnoseId. A loading indicator is
     * shown only for refreshes after an operation. The first load from initData passes false.
     */
    private void loadInquiryDetail(boolean isOperation) {
        if (isOperation)
            showLoading();
        if (dataSource == 1) {
            // 安顿惠居问诊详情 -安顿老问诊详情请求
            TraceLog.d("来自于历史页面，请求安顿老的问诊详情");
            presenter.requestInquiryDetail(diagnoseId);
        } else {
            if (!TextUtils.isEmpty(groupId)) {
                // 互联网医院问诊详情 - 按群组ID请求
                presenter.requestInquiryDetailByGroup(managerId, groupId);
            } else {
                // 互联网医院问诊详情 - 按问诊ID请求
                presenter.requestInquiryDetailById(managerId, diagnoseId);
            }
        }
    }

    /**
     * Splits a number of seconds into days, hours, minutes and seconds. Days, hours and minutes
     * are also stored in fields as a side effect. With one day or more the result is in words:
     * 90061 gives 1天1小时1分1秒. Below one day each part is padded to two digits: 3725 gives 01:02:05.
     */
    public String formatCountdown(long seconds) {
        //转换为天时分秒
        String format = "";
        // Integer division drops the remainder. 24 * 60 * 60 = 86400 seconds per day.
        dayCount = seconds / (24 * 60 * 60);
        long hourCount = (seconds % (24 * 60 * 60)) / (60 * 60);
        this.hourCount = hourCount;
        long minuteCount = ((seconds % (24 * 60 * 60)) % (60 * 60)) / 60;
        this.minuteCount = minuteCount;
        long secondsCount = ((seconds % (24 * 60 * 60)) % (60 * 60)) % 60;
        if (0 < dayCount) {
            format = dayCount + "天" + hourCount + "小时" + minuteCount + "分" + secondsCount + "秒";
        } else {
            // The padded strings are kept in fields, so they only hold current values after a call
            // that ran this branch.
            hourText = hourCount + "";
            minuteText = minuteCount + "";
            secondText = secondsCount + "";

            if (hourCount < 10) hourText = "0" + hourCount;
            if (minuteCount < 10) minuteText = "0" + minuteCount;
            if (secondsCount < 10) secondText = "0" + secondsCount;

            format = hourText + ":" + minuteText + ":" + secondText;
        }

        return format;
    }

    long dayCount;
    long hourCount;
    long minuteCount;
    String hourText;
    String minuteText;
    String secondText;


    /**
     * 拒绝，接受
     *
     * @param position      用户点击的位置
     * @param operationFlag 操作标识 ，0是拒绝，1是接受
     */
    @Override
    public void onRangeChanged(int position, int operationFlag) {
        // Refusing only records the pending choice and asks for confirmation, and the request is
        // sent from onDialogClick. Accepting sends the "reception" request at once, without a
        // dialog.
        switch (operationFlag) {
            case 0://拒绝
                // Must be set before the dialog is shown, because onDialogClick reads it to decide
                // which request to send.
                pendingOperation = 0;
                confirmDialog.showPlainMessage(DialogType.CONFIM_DIALOG, "确定无法接受预约问诊？");
                break;
            case 1://接受
                // 科室互联网医院
                showLoading();
                HashMap<String, String> params_accept = new HashMap<>();
                params_accept.put("inquiryNo", diagnoseId);
                params_accept.put("type", "reception");
                JSONObject jsonObject1 = new JSONObject(params_accept);
                TraceLog.d("接诊参数：" + jsonObject1.toString());
                presenter.requestHospitalInquiry(managerId, jsonObject1.toString());
                break;
        }
    }

    private int selectedIndex = 0;// 当前点击位置
    private String operationType;// 当前操作类型
    // 当前待操作类型：0=拒绝，1=接受 否则=没有点击任何按钮
    private int pendingOperation = -1;

    /**
     * 查看药方/膳食
     *
     * @param position 用户点击的位置
     */
    @Override
    public void onCountChanged(int position) {
        selectedIndex = position;
        String inquiryPrescriptionHistoryUrl = inquiryDetail.getHistoryUrl();// 历史药方url
        String inquiryPrescriptionHistoryDetailUrl = inquiryDetail.getDetailsUrl();// 历史药方具体页面的url
        TraceLog.d("问诊药方（膳食）历史url：" + inquiryPrescriptionHistoryUrl);
        TraceLog.d("问诊药方（膳食）历史详情url：" + inquiryPrescriptionHistoryDetailUrl);
        Intent intent = new Intent(this, MyUserHelpWebView.class);// 查看历史药方（膳食）
        // Query parameters are appended directly, so the history URL is expected to carry no query
        // string of its own.
        intent.putExtra("url", inquiryPrescriptionHistoryUrl + "?diagnoseId=" + diagnoseId + "&type=1");
        int role = PreferenceUtil.getDoctorInt("tag");
        // Roles 1 and 2 get the prescription title and role 3 the diet title. Other roles open the
        // page without a title.
        switch (role) {
            case 1:
            case 2:
                intent.putExtra("userTitle", "历史药方");
                break;
            case 3:
                // 营养师
                intent.putExtra("userTitle", "历史膳食建议");
                break;
        }
        intent.putExtra("type", 0);
        intent.putExtra("isshare", "noshare");
        intent.putExtra("diagnoseId", diagnoseId);
        intent.putExtra("inquiryPrescriptionHistoryDetailUrl", inquiryPrescriptionHistoryDetailUrl);// 历史具体页面的url
        intent.putExtra("shareIcon", inquiryDetail.getShareIcon());// 分享图标
        startActivity(intent);
    }


    // 问诊详情
    InquiryDetailCallbackBean.DataBean inquiryDetail;
    // 电子病历图片
    private TextView casePictureTitleText;

    /**
     * 问诊详情，返回
     *
     * @param bean InquiryDetailCallbackBean 问诊详情返回bean类
     */
    @Override
    public void callBackInquiryDetail(InquiryDetailCallbackBean bean) {
        // The loading indicator is dismissed before the code check, so it closes on both success
        // and error.
        dismissLoading();
        if (bean.getCode() != 200) {
            // 错误
            showToast(bean.getMessage());
            handleLoginExpired(bean.getCode(), bean.getMessage());
        } else {
            inquiryDetail = bean.getData();
            //设置头像
            if (!TextUtils.isEmpty(inquiryDetail.getHeadImg())) {
                RequestOptions glideOptions = RequestOptions.bitmapTransform(new CircleTransformation());//使用Glide加载圆形图片工具类
                com.bumptech.glide.Glide.with(InquiryDetailActivity.this).load(inquiryDetail.getHeadImg()).apply(glideOptions).placeholder(R.mipmap.personal_man_new).into(headPhotoImage);
            } else {
                if ("1".equals(inquiryDetail.getGender())) {
                    headPhotoImage.setImageResource(R.mipmap.personal_man_new);
                } else if ("2".equals(inquiryDetail.getGender())) {
                    headPhotoImage.setImageResource(R.mipmap.personal_woman_new);
                } else {
                    headPhotoImage.setImageResource(R.mipmap.personal_man_new);
                }
            }

            //添加wearUserId(安顿用户ID)
            wearUserId = inquiryDetail.getWearUserId();
            TraceLog.d("安顿历史问诊请求成功wearUserID：" + wearUserId);
            // An empty wearUserId means no health record. The patient row then becomes unclickable
            // and its "view" hint is hidden but keeps its space.
            if (TextUtils.isEmpty(wearUserId)) {
                // 无健康档案
                patientInfoLayout.setClickable(false);
                checkUserDetailText.setVisibility(View.INVISIBLE);
            } else {
                // 有健康档案
                patientInfoLayout.setClickable(true);
                checkUserDetailText.setVisibility(View.VISIBLE);
            }
            checkCaseText.setVisibility(View.INVISIBLE);
            blueLeftImage.setVisibility(View.INVISIBLE);

            TraceLog.d("问诊详情请求成功");
            //添加用户姓名
            patientNameText.setText(inquiryDetail.getUserName());

            //患者 性别 年龄
            String sex = "1".equals(inquiryDetail.getGender()) ? "男" : "女";//性别
            String userDetailStr = sex + " | " + inquiryDetail.getAge() + "岁";//用户信息：性别 年龄
            patientBodyInfoText.setText(userDetailStr);

            // 病症描述一栏的显示隐藏
            if (!TextUtils.isEmpty(inquiryDetail.getSymptomDescriptions())) {
                symptomDescriptionLayout.setVisibility(View.VISIBLE);
                symptomDescriptionIcon.setVisibility(View.VISIBLE);
                symptomDescriptionText.setText(inquiryDetail.getSymptomDescriptions());
            } else {
                symptomDescriptionLayout.setVisibility(View.GONE);
                symptomDescriptionIcon.setVisibility(View.GONE);
            }

            //过敏原
            allergiesText.setText(inquiryDetail.getAllergicHistory());
            //患者病史
            medicalHistoryText.setText(inquiryDetail.getMedicalHistory());
            //是否正在服药
            takingMedicationText.setText(inquiryDetail.getTakeMedication());
            //是否备孕
            pregnancyStatusText.setText(inquiryDetail.getPlanForPregnancy());

            //电子病历图片隐藏
            casePictureLayout.setVisibility(View.GONE);
            casePictureContainer.setVisibility(View.GONE);

            //“问诊对话记录”按钮是否显示
            TraceLog.d("是否显示历史入口：" + inquiryDetail.getChatMessageCount());
            // The record entry appears only when at least one chat message exists.
            if (inquiryDetail.getChatMessageCount() > 0) {
                historyRecordText.setVisibility(View.VISIBLE);
                historyRecordText.setText("问诊对话记录");
            } else {
                historyRecordText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 互联网医院 - 问诊详情数据返回
     *
     * @param bean InquiryDetailHospitalCallbackBean
     */
    @Override
    public void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean bean) {
        dismissLoading();

        if (bean.getCode() == 200) {
            // 问诊Id
            inquiryId = bean.getData().getId();
            // 问诊订单编号
            diagnoseId = bean.getData().getInquiryNo();
            // 群组ID
            groupId = bean.getData().getGroupId();
            // 安顿惠居调用所需
            wearUserId = bean.getData().getPatientVo().getWearUserId();

            // 患者ID,跳转病历采集需要的参数
            patientId = bean.getData().getPatientId();

            // 医生姓名
            doctorName = bean.getData().getDoctor().getDoctorName();

            TraceLog.d("****************患者ID" + patientId);
            TraceLog.d("****************wearUserID" + wearUserId);
            TraceLog.d("****************医生姓名" + doctorName);

            // Same health-record rule as the other detail callback.
            if (TextUtils.isEmpty(wearUserId)) {
                // 无健康档案
                patientInfoLayout.setClickable(false);
                checkUserDetailText.setVisibility(View.INVISIBLE);
            } else {
                // 有健康档案
                patientInfoLayout.setClickable(true);
                checkUserDetailText.setVisibility(View.VISIBLE);
            }

            // 患者头像
            if (!TextUtils.isEmpty(bean.getData().getPatientVo().getHeadPortrait())) {
                RequestOptions glideOptions = RequestOptions.bitmapTransform(new CircleTransformation());//使用Glide加载圆形图片工具类
                com.bumptech.glide.Glide.with(InquiryDetailActivity.this).load(bean.getData().getPatientVo().getHeadPortrait()).apply(glideOptions).placeholder(R.mipmap.personal_man_new).into(headPhotoImage);
            } else {
                // The numeric gender is turned into a string so it can be compared the same way as
                // the string codes in the other callback.
                if ("1".equals(String.valueOf(bean.getData().getPatientVo().getGender()))) {
                    headPhotoImage.setImageResource(R.mipmap.personal_man_new);
                } else if ("2".equals(String.valueOf(bean.getData().getPatientVo().getGender()))) {
                    headPhotoImage.setImageResource(R.mipmap.personal_woman_new);
                } else {
                    headPhotoImage.setImageResource(R.mipmap.personal_man_new);
                }
            }

            // 隐藏联系用户、问诊记录、奖励积分、查看药方
            contactUserLayout.setVisibility(View.GONE);
            inquiryRecordText.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            seeMedicationText.setVisibility(View.GONE);

            // flowStatus=30显示问诊对话记录
            if (bean.getData().getFlowStatus() == 30) {
                historyRecordText.setVisibility(View.VISIBLE);
                historyRecordText.setText("问诊对话记录");
            } else {
                historyRecordText.setVisibility(View.GONE);
            }
            // This check runs after the flowStatus check, so doctorFlagStatus 40 overrides it: the
            // button then reads "结束问诊" and a tap opens the finish-confirmation dialog instead of
            // the record.
            if (bean.getData().getDoctorFlagStatus() == 40) {
                historyRecordText.setVisibility(View.VISIBLE);
                historyRecordText.setText("结束问诊");
            }

            // These status blocks are separate ifs, not else-ifs. When several match, the later
            // block sets the progress views last and wins.
            if (bean.getData().getFlowStatus() == 40) {
                TraceLog.d("*********后台返回状态：已退诊");
                progressStatusText.setText("已退诊");
                progressStatusImage.setImageResource(R.mipmap.inquiryprogress_cancel);
                progressDescribeText.setText(bean.getData().getDoctorRemark());
                refuseText.setVisibility(View.GONE);
                acceptText.setVisibility(View.GONE);
                seeAssayText.setVisibility(View.GONE);
                progressReminderText.setVisibility(View.GONE);
            }

            if (bean.getData().getDoctorFlagStatus() == 30) {
                TraceLog.d("*********后台返回状态：待接诊");
                progressStatusText.setText("待接诊");
                progressStatusImage.setImageResource(R.mipmap.inquiryprogress_wait_accept_);
                progressDescribeText.setText(bean.getData().getDoctorRemark());
                refuseText.setVisibility(View.VISIBLE);
                acceptText.setVisibility(View.VISIBLE);
                seeAssayText.setVisibility(View.GONE);
                progressReminderText.setVisibility(View.VISIBLE);

                progressReminderText.setVisibility(View.VISIBLE);
            }
            if (bean.getData().getDoctorFlagStatus() == 40) {
                TraceLog.d("*********后台返回状态：问诊中");
                progressStatusText.setText("问诊中");
                progressStatusImage.setImageResource(R.mipmap.inquiryprogress_wait_accept);
                progressDescribeText.setText(bean.getData().getDoctorRemark());
                refuseText.setVisibility(View.GONE);
                acceptText.setVisibility(View.GONE);
                seeAssayText.setVisibility(View.GONE);
                progressReminderText.setVisibility(View.GONE);

                finishInquiryText.setVisibility(View.GONE);
            }

            // 症状描述
            if (!TextUtils.isEmpty(bean.getData().getDiseaseDescription())) {
                symptomDescriptionText.setText(bean.getData().getDiseaseDescription());
            }
            // 患者姓名
            if (!TextUtils.isEmpty(bean.getData().getPatientVo().getRealName())) {
                patientNameText.setText(bean.getData().getPatientVo().getRealName());// 真实姓名
            }

            // 患者性别
            if (bean.getData().getPatientVo().getGender() == 1) {
                genderLabel = "男";
            } else {
                genderLabel = "女";
            }
            // 患者年龄
            if (!TextUtils.isEmpty(bean.getData().getPatientVo().getAgeStr())) {
                age = bean.getData().getPatientVo().getAgeStr();
            } else {
                age = "";
            }
            // 年龄性别信息
            patientBodyInfoText.setText(genderLabel + " | " + age + "岁");
            // 过敏史
            if (!TextUtils.isEmpty(bean.getData().getPatientVo().getAllergy())) {
                // 有过敏史
                allergiesText.setText(bean.getData().getPatientVo().getAllergy());
            } else {
                // 无过敏史
                allergiesText.setText("无");
            }

            // 疾病史
            if (!TextUtils.isEmpty(bean.getData().getPatientVo().getPreviousHistory())) {
                // 有疾病史
                medicalHistoryText.setText(bean.getData().getPatientVo().getPreviousHistory());
            } else {
                // 无疾病史
                medicalHistoryText.setText("无");
            }

            // 正在服药
            if (!TextUtils.isEmpty(bean.getData().getPatientVo().getTakeMedicine())) {
                // 有正在服药的药物
                takingMedicationText.setText(bean.getData().getPatientVo().getTakeMedicine());
            } else {
                // 没有正在服药的药物
                takingMedicationText.setText("无");
            }

            TraceLog.d("患者姓名：" + bean.getData().getPatientVo().getRealName());
            // 身份证
            TraceLog.d("身份证：" + bean.getData().getPatientVo().getIdCard());

            // 电子病历图片
            List<String> imageList = bean.getData().getMedicalNoteImages();
            // A null or empty image list shows the "记录遗失/不在身边" title instead of the album.
            if (imageList != null && imageList.size() > 0) {
                TraceLog.d("展示电子病历图片："
                        + imageList.size());
                casePictureTitleText.setVisibility(View.GONE);//标题隐藏
                casePictureLayout.setVisibility(View.VISIBLE);//相册显示
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter holds this reference.
                caseImageUrls.clear();
                caseImageUrls.addAll(imageList);
                casePictureAdapter.notifyDataSetChanged();
            } else {
                casePictureTitleText.setVisibility(View.VISIBLE);//标题显示
                casePictureTitleText.setText("记录遗失/不在身边");
                casePictureLayout.setVisibility(View.GONE);//相册隐藏
            }
        } else {
            // 返回结果失败
            showToast(bean.getMsg());
        }
    }


    /**
     * 互联网医院 - 接诊，拒绝，结束问诊等操作后的数据返回
     *
     * @param bean InquiryDetailOperationCallBackBean
     */
    @Override
    public void callBackInquiryHospitalOper(InquiryDetailOperationCallBackBean bean) {
        // Non-200 results are ignored here and no loading is dismissed, so a refresh after 60/70
        // relies on the detail callback to dismiss it.
        if (bean.getCode() == 200) {
            // 问诊状态：40接诊  60拒绝  70完成
            if (bean.getData().getDoctorFlagStatus() == 70 || bean.getData().getDoctorFlagStatus() == 60) {
                // 刷新页面 - 拒绝成功 或 结束问诊操作成功
                TraceLog.d("******问诊详情页面，拒绝成功,刷新页面,问诊结束，刷新页面");
                loadInquiryDetail(true);

            } else if (bean.getData().getDoctorFlagStatus() == 40) {
                TraceLog.d("群组ID:" + bean.getData().getGroupId());
                TraceLog.d("%%%看是否要刷新工作台页面");
                // 接诊成功
                TraceLog.d("群组ID:" + groupId);
                TraceLog.d("群组ID:" + doctorName);

                // 跳转群聊
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 2);// chatType
                bundle.putString("chatId", groupId);// 群组分组id
                bundle.putString("chatName", doctorName + "工作室");// chatName
                bundle.putBoolean("isTopChat", false);
                bundle.putString("faceUrl", "");
                bundle.putString("groupType", "Work");
                TUICore.startActivity("TUIGroupChatActivity", bundle);

                // Closing here keeps the back button from returning to an accept/refuse page that
                // has already been handled.
                finish();
            } else {
                // 其他待处理类型
                TraceLog.d("********************其他状态");
            }
        }
    }

    /**
     * 问诊详情，判断拒绝/接受
     * 互联网医院使用
     *
     * @param bean NotDataResponseBean
     */
    @Override
    public void callBackInquiryRefuseOrAccept(NotDataResponseBean bean) {
        dismissLoading();
        // Both outcomes show the server message. Only the error path also checks for an expired
        // login.
        if (bean.getCode() != 200) {
            // 错误
            showToast(bean.getMessage());
            handleLoginExpired(bean.getCode(), bean.getMessage());
        } else {
            showToast(bean.getMessage());
        }
    }


    private String age;
    private String genderLabel;
    private InquiryDetailCallbackBean.DataBean.ProfileDetailsBean profileDetail;
    private List<InquiryDetailCallbackBean.DataBean.ProfileDetailsBean> profileDetailsList = new ArrayList<>();

    /**
     * 查看化验报告
     *
     * @param index 用户点击的位置
     */
    @Override
    public void onIndexSelected(int index) {
        selectedIndex = index;
        Intent intent = new Intent(this, AttentionUserDetailActivity.class);
        intent.putExtra("userId", inquiryDetail.getWearUserId());//安顿长者档案
        intent.putExtra("managerId", PreferenceUtil.getDoctorInt("managerId"));
        intent.putExtra("isOpen", 1);
        intent.putExtra("isPoint", isPoint);
        intent.putExtra("role", PreferenceUtil.getDoctorInt("tag"));
        intent.putExtra("diagnoseId", diagnoseId);//安顿惠居问诊订单id
        intent.putExtra("gender", inquiryDetail.getGender());
        intent.putExtra("Interrogation_mark", profileDetailsList.get(index).getDoctorOperation());// 安顿惠居
        intent.putExtra("Interrogation_id", diagnoseId);// 安顿惠居
        startActivity(intent);
    }

    /**
     * Called from the two-choice dialog's confirm button. It sends the hospital "finish" request
     * for the current diagnoseId.
     */
    @Override
    public void commonConfirmHospitalDialogClickResult(String result) {
        // 结束问诊
        showLoading();
        HashMap<String, String> params_accept = new HashMap<>();
        params_accept.put("inquiryNo", diagnoseId);
        params_accept.put("type", "finish");
        JSONObject jsonObject1 = new JSONObject(params_accept);
        TraceLog.d("结束参数：" + jsonObject1.toString());
        presenter.requestHospitalInquiry(managerId, jsonObject1.toString());
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_inquiryDetail_back://返回
                onBackPressed();
                break;
            case R.id.tv_inquiryProgress_seeAssay://查看化验报告，查看档案
                onIndexSelected(selectedIndex);
                break;
            case R.id.tv_inquiryDetail_operate_refuse://拒绝
                // isRepeatClick with the view id filters fast double taps, so one tap sends one
                // request or opens one screen.
                if (!isRepeatClick(R.id.tv_inquiryDetail_operate_refuse))
                    onRangeChanged(selectedIndex, 0);
                break;
            case R.id.tv_inquiryDetail_operate_accept://接受
                if (!isRepeatClick(R.id.tv_inquiryDetail_operate_accept))
                    onRangeChanged(selectedIndex, 1);
                break;
            case R.id.tv_inquiryDetail_finishInquiry://接诊之后跳转，结束问诊
                if (!isRepeatClick(R.id.tv_inquiryDetail_finishInquiry))
                    onStateChanged(selectedIndex);
                break;

            case R.id.tv_inquiryDetail_inquiryRecord://问诊记录
                if (!isRepeatClick(R.id.tv_inquiryDetail_inquiryRecord))
                    onCountChanged(selectedIndex);
                break;
            case R.id.rel_inquiryDetail_patientInfo://查看用户健康档案
                // The patient row is made clickable only when wearUserId is non-empty, so this
                // always starts with a set user ID.
                if (!isRepeatClick(R.id.rel_inquiryDetail_patientInfo)) {
                    Intent intent = new Intent(this, AttentionUserDetailActivity.class);
                    intent.putExtra("userId", wearUserId);//安顿长者档案
                    intent.putExtra("managerId", PreferenceUtil.getDoctorInt("managerId"));
                    startActivity(intent);
                }
                break;
            case R.id.tv_inquiryDetail_seeMedicationDetails://查看药方
                if (!isRepeatClick(R.id.tv_inquiryDetail_seeMedicationDetails)) {
                    openPrescriptionOrMeals();
                }
                break;
            case R.id.rel_contact_user:// 联系用户(留言)
                // 互联网医院隐藏这个按钮
                if (!isRepeatClick(R.id.rel_contact_user)) {
                    Intent intent = new Intent(this, LordeRixListActivity.class);
                    // This local value hides the field of the same name and reads the stored value
                    // again at click time.
                    int managerId = PreferenceUtil.getDoctorInt("managerId");
                    intent.putExtra("name", name); // 用户姓名
                    intent.putExtra("managerId", managerId);
                    intent.putExtra("mUserId", intentWearUserId); // 安顿用户ID
                    intent.putExtra("appUserID", appUserId);// 用户的AppID
                    intent.putExtra("isJumpToUserDetails", true);//跳转条件
                    intent.putExtra("diagoseId", diagnoseId);// 安顿订单号
                    startActivity(intent);
                }

                break;
            case R.id.tv_inquiry_check_case:// 查看病例
                String title = "健康档案";
                Intent intent = new Intent(this, HospitalPublicWebView.class);// 病例采集所需
                intent.putExtra("patientId", patientId);// 病人id
                // wearUserId is added only when non-empty, so the receiving page sees it as
                // missing rather than empty.
                if (!TextUtils.isEmpty(wearUserId)) {
                    intent.putExtra("wearUserId", wearUserId);
                }
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            // This button serves two purposes, and its label decides which. The text set in
            // callBackInquiryDetailHospital must stay exactly "问诊对话记录" or "结束问诊", or the branches
            // below never run.
            case R.id.tv_history_conversation_record:// （问诊对话记录）安顿惠居和互联网医院使用了同一个按钮
                String desc = historyRecordText.getText().toString().trim();
                // The same label leads to different screens by source. Source 1 uses diagnoseId,
                // and the other path uses the numeric inquiryId from the hospital response.
                if (desc.equals("问诊对话记录")) {
                    if (dataSource == 1) {
                        // 安顿老版本问诊历史对话界面
                        TraceLog.d("跳转，安顿原来问诊历史");
                        Intent intent1 = new Intent(this, AnDunHistoryChatWebView.class);
                        intent1.putExtra("title", "问诊记录");
                        intent1.putExtra("Historychat", true);
                        intent1.putExtra("wearUserId", intentWearUserId);// 安顿用户档案ID
                        intent1.putExtra("managerId", managerId);// 管家ID
                        intent1.putExtra("mDiagnoseId", diagnoseId);// 安顿订单编号
                        TraceLog.d("历史问诊ID：" + diagnoseId);
                        TraceLog.d("mWearUserId：" + intentWearUserId);
                        TraceLog.d("managerId：" + managerId);
                        startActivity(intent1);
                    } else {
                        // 互联网医院问诊历史对话界面
                        TraceLog.d("跳转，互联网医院问诊对话记录");
                        Intent intent2 = new Intent(this, PreviewWebView.class);
                        intent2.putExtra("title", "问诊记录");
                        intent2.putExtra("Historychat", true);
                        intent2.putExtra("wearUserId", intentWearUserId);// 用户档案ID（安顿）
                        intent2.putExtra("managerId", managerId);// 管家ID
                        intent2.putExtra("mDiagnoseId", inquiryId);// 问诊Id （互联网）
                        TraceLog.d("历史问诊ID：" + inquiryId);
                        TraceLog.d("mWearUserId：" + intentWearUserId);
                        TraceLog.d("managerId：" + managerId);
                        startActivity(intent2);
                    }

                } else if (desc.equals("结束问诊")) {
                    // 弹框，显示"结束问诊"，二次确认
                    String sTips = "请与用户确认是否问诊结束？确认后将结束当前问诊。";// 提示内容
                    String cancelText = "取消";// 取消按钮
                    String confirmText = "确认";// 确认按钮
                    String title1 = "温馨提示";
                    twoChoiceDialog.showOptions(cancelText, confirmText, sTips, title1);
                }
                break;
        }
    }

    private void openPrescriptionOrMeals() {
        int xyDoctorTag = PreferenceUtil.getDoctorInt("tag");
        TraceLog.d("医生角色：----------------->" + xyDoctorTag);
        String gender1 = this.inquiryDetail.getGender();
        // Only roles 1, 2 and 3 open a page; any other role makes the tap do nothing.
        switch (xyDoctorTag) {
            case 1:
            case 2:
                Intent intent = new Intent(this, PrescriptionDietActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("wearUserId", intentWearUserId); // 用户档案ID（安顿）
                bundle.putString("diagnoseId", diagnoseId);
                bundle.putString("gender", gender1);
                intent.putExtra("bundle", bundle);
                TraceLog.d("开方跳转：药方：wearUserId：" + intentWearUserId + ",diagnoseId" + diagnoseId + ",gender" + gender1);
                startActivity(intent);
                break;
            case 3:// 营养师
                Intent intent1 = new Intent(this, MakeMealsActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("wearUserId", intentWearUserId); // 用户档案ID（安顿）
                bundle1.putString("diagnoseId", diagnoseId);
                bundle1.putString("gender", gender1);
                intent1.putExtra("bundle", bundle1);
                TraceLog.d("开方跳转：膳食：wearUserId：" + intentWearUserId + ",diagnoseId" + diagnoseId + ",gender" + gender1);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);

        // Views must be bound before initData, because initData starts a request whose callbacks
        // write into these views.
        initView();
        initData();

        // The toolbar is set after setContentView so the bar can pad it below the status bar. The
        // second call switches to dark status bar text.
        immersionBar.titleBar(toolbar).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();//设置状态栏深色字体
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭定时器
        if (isCountingDown) {
            countDownTimer.cancel();
            TraceLog.d("关闭倒计时");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and page start use the same simple class name, so the analytics pairs them as
        // one page view.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    // 电子病历相册
    private List<String> caseImageUrls = new ArrayList<>();

    // 倒计时是否在运行
    private boolean isCountingDown = false;

    @Override
    public void onDialogClick(DialogType dialogType, String content, Object obj) {
        // This dispatches on the choice stored by onRangeChanged. With -1 (no button pressed), a
        // confirm does nothing.
        if (this.pendingOperation == 0) {
            // 拒绝接诊
            showLoading();
            operationType = "refuse";
            HashMap<String, String> params_accept = new HashMap<>();
            params_accept.put("inquiryNo", diagnoseId);
            params_accept.put("type", "refuse");
            JSONObject jsonObject1 = new JSONObject(params_accept);
            TraceLog.d("接诊参数：" + jsonObject1.toString());
            presenter.requestHospitalInquiry(managerId, jsonObject1.toString());
        } else if (this.pendingOperation == 1) {
            // 调用安顿接口修改问诊状态
            showLoading();
            // Value 1 is handled through the other interface with status 0, not through the
            // hospital "reception" request.
            presenter.updateInquiryStatus(diagnoseId, 0);
        }
    }

    private TwoChoiceDialog twoChoiceDialog;//结束问诊弹框

    @Override
    public void onStateChanged(int position) {
        // 结束问诊，二次确认
        String sTips = "请与用户确认是否问诊结束？确认后将结束当前问诊。";// 提示内容
        String cancelText = "取消";// 取消按钮
        String confirmText = "确认";// 确认按钮
        String title = "温馨提示";
        twoChoiceDialog.showOptions(cancelText, confirmText, sTips, title);
    }
}
