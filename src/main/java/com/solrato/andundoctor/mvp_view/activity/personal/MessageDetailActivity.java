/*
 * Shows one message passed in through intent extras and, based on the message title and an
 * optional JSON jumpParam, may show a details row that leads elsewhere. init sets the text and
 * icon, can ask InquiryPresenter to mark the message read, and reads diagnoseId and consultId from
 * jumpParam. Tapping the row either opens InquiryDetailActivity directly, requests inquiry
 * details, opens FollowApplyListActivity, or requests the consultation relation. The presenter
 * answers through the MessageDetailView callbacks below, which open a chat, list or detail screen,
 * or show the server message.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.attention.LordeRixListActivity;
import com.solrato.andundoctor.mvp_view.activity.inquiry.InquiryDetailActivity;
import com.solrato.andundoctor.mvp_view.activity.user.FollowApplyListActivity;

import org.json.JSONException;
import org.json.JSONObject;

import callback.MessageDetailView;

import app.personal.presenter.InquiryPresenter;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.InquiryDetailHospitalCallbackBean;
import solrato.mvp_entitybean.personal.ConsulationRelationParam;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, MessageDetailView {
    private TextView titleText;
    private TextView dateText;
    private TextView contentText;
    private ImageView iconImage;
    /**
     * Parsed from jumpParam. It decides whether the details row appears for inquiry messages, and
     * whether details open without a request (when it contains "YY").
     */
    private String diagnoseId; // 问诊单号
    /**
     * Parsed from jumpParam; sent to requestRelation when the details row falls through to the
     * consultation route.
     */
    private String consultId; // 咨询会话记录id
    /**
     * The title extra; the substrings it contains decide both whether the details row is shown and
     * where a tap on it leads.
     */
    private String messageTitle; // 消息页跳转对应标题
    private RelativeLayout inquiryDetailLayout; // 查看详情
    private InquiryPresenter presenter;

    /**
     * 初始化数据
     */
    private void init() {
        presenter = new InquiryPresenter(context, this);
        // The default of 2 means the read-state update runs only when the sender passes 0
        // explicitly.
        int isNeedUpdateReadState = getIntent().getIntExtra("isNeedUpdateReadState", 2);// 为0时需要更新消息读取状态
        // Defaults to 0 when missing; passed to requestPatientCount, whose answer arrives in
        // onMessageStatusUpdated.
        int messageId = getIntent().getIntExtra("messageId", 0);// 消息id
        titleText.setText(getIntent().getStringExtra("title"));
        dateText.setText(getIntent().getStringExtra("createTime"));
        contentText.setText(getIntent().getStringExtra("content"));
        int icon = getIntent().getIntExtra("icon", 0);
        TraceLog.d("消息类型-------" + getIntent().getIntExtra("icon", 0));
        // Icon codes 1, 3, 4, 5 and 6 each select an image; any other code, including the default
        // 0, leaves the layout's image as it is.
        if (icon == 1) {
            iconImage.setImageResource(R.mipmap.system_message);
        } else if (icon == 3) {
            iconImage.setImageResource(R.mipmap.message_sos);
        } else if (icon == 4) {
            iconImage.setImageResource(R.mipmap.medicalcare);
        } else if (icon == 5) {
            iconImage.setImageResource(R.mipmap.message_urgent);
        } else if (icon == 6) {
            iconImage.setImageResource(R.mipmap.message_msg);
        }

        if (isNeedUpdateReadState == 0) {
            // The loading indicator shown here is dismissed in onMessageStatusUpdated.
            showLoading();
            presenter.requestPatientCount(messageId);
        }

        String jumpParam = getIntent().getStringExtra("jumpParam");
        TraceLog.d("jumpParam：" + jumpParam);

        messageTitle = getIntent().getStringExtra("title");
        TraceLog.d("标题：" + messageTitle);

        if (!TextUtils.isEmpty(jumpParam)) {
            try {
                // optString returns an empty string for absent keys. A malformed string leaves
                // both ids null. TextUtils.isEmpty treats both cases as absent in the checks
                // below.
                JSONObject jsonObject = new JSONObject(jumpParam);
                diagnoseId = jsonObject.optString("diagnoseId");
                consultId = jsonObject.optString("consultId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 问诊单号不为空，展示查看详情
            if (messageTitle.contains("问诊") && !TextUtils.isEmpty(diagnoseId)) {
                TraceLog.d("预约问诊进度的查看详情,互联网医院上线，暂时隐藏");
                inquiryDetailLayout.setVisibility(View.VISIBLE);
            } else if (messageTitle.contains("咨询") && !TextUtils.isEmpty(consultId)) {
                // 咨询回话记录id不为空，展示查看详情
                inquiryDetailLayout.setVisibility(View.VISIBLE);
            } else if (messageTitle.contains("关注")) {
                inquiryDetailLayout.setVisibility(View.VISIBLE);
            }
        }

        // Follow messages show the row even without jumpParam, because this check sits outside the
        // jumpParam branch.
        if (messageTitle.contains("关注")) {
            inquiryDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        centerTitle.setText("消息详情");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        titleText = (TextView) findView(R.id.MessageDetailActivity_tv_Title);
        dateText = (TextView) findView(R.id.MessageDetailActivity_tv_Date);
        contentText = (TextView) findView(R.id.MessageDetailActivity_tv_Describe);
        iconImage = (ImageView) findView(R.id.MessageDetailActivity_iv_Image);
        inquiryDetailLayout = (RelativeLayout) findViewById(R.id.rel_see_inquiryDetail);
        inquiryDetailLayout.setOnClickListener(this);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String field, Object value) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.rel_see_inquiryDetail:
                // The action is skipped when isRepeatClick reports a repeat for this view id.
                if (!isRepeatClick(R.id.rel_see_inquiryDetail)) {
                    if (messageTitle.contains("问诊") && !TextUtils.isEmpty(diagnoseId)) {
                        TraceLog.d("问诊单号：" + diagnoseId);
                        // 问诊进度-查看详情
                        if (diagnoseId.contains("YY")) {
                            Intent intent = new Intent(this, InquiryDetailActivity.class);
                            intent.putExtra("diagnoseId", diagnoseId);
                            intent.putExtra("dataSource", 1);
                            startActivity(intent);
                        } else {
                            int managerId = PreferenceUtil.getDoctorInt("managerId");
                            presenter.requestInquiryDetail(managerId, diagnoseId);
                        }
                    } else if (messageTitle.contains("关注")) {
                        // 关注申请列表
                        startActivity(new Intent(this, FollowApplyListActivity.class));
                    } else {// 在线咨询对话
                        // Any title matching neither branch above lands here and relies on
                        // consultId from jumpParam; the answer arrives in onConsultationRelation.
                        presenter.requestRelation(consultId);
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initTitleViews();
        initView();
        // initView must run first, because init writes into the views it looks up.
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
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
    public void onMessageStatusUpdated(int code, String msg) {
        // Dismisses the loading indicator from init whatever the result.
        dismissLoading();
        if (code != 200) {
            // Codes other than 200 are passed with the server message to handleLoginExpired.
            handleLoginExpired(code, msg);
        } else {
            TraceLog.d("更新消息状态成功--------");
            // On success, sends the "updateUnreadMessage" broadcast to notify receivers registered
            // for that action that the read state changed.
            Intent updateUnreadMessagebroadcast = new Intent("updateUnreadMessage");
            sendBroadcast(updateUnreadMessagebroadcast);
        }


    }

    @Override
    public void onConsultationRelation(ConsulationRelationParam bean) {
        // A 200 code opens LordeRixListActivity with the ids from the response and
        // isJumpToUserDetails set to true; any other code only shows the server message.
        if (bean.getCode() == 200) {
            String appUserId = bean.getData().getAppUserId();
            int managerId = bean.getData().getManagerId();
            String wearUserId = bean.getData().getWearUserId();
            Intent intent = new Intent(this, LordeRixListActivity.class);
            intent.putExtra("managerId", managerId);
            intent.putExtra("mUserId", wearUserId);
            intent.putExtra("appUserID", appUserId);
            intent.putExtra("isJumpToUserDetails", true);
            startActivity(intent);
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void callBackInquiryDetailHospital(InquiryDetailHospitalCallbackBean bean) {
        if (bean.getCode() == 200) {
            // Status 40 opens a group chat through TUICore. Any other status opens
            // InquiryDetailActivity with the same diagnoseId, without the dataSource extra that
            // onClick passes.
            if (bean.getData().getDoctorFlagStatus() == 40) {
                // 已接诊，跳聊天页面
                String groupID = bean.getData().getGroupId();
                String doctorName = bean.getData().getDoctor().getDoctorName();
                TraceLog.d("已接诊，跳聊天页面,群ID；" + groupID + "，医生姓名：" + doctorName);
                Bundle groupChat = new Bundle();
                groupChat.putInt("chatType", 2);
                groupChat.putString("chatId", groupID);
                // The chat name is the doctor's name followed by "工作室"; the chat type is 2, the
                // group type is "Work", and the face URL is empty.
                groupChat.putString("chatName", doctorName + "工作室");
                groupChat.putBoolean("isTopChat", false);
                groupChat.putString("faceUrl", "");
                groupChat.putString("groupType", "Work");
                TUICore.startActivity("TUIGroupChatActivity", groupChat);
            } else {
                // 未接诊，跳转问诊详情
                TraceLog.d("未接诊跳转问诊详情***" + diagnoseId);
                Intent inquiryIntent = new Intent(MessageDetailActivity.this, InquiryDetailActivity.class);
                inquiryIntent.putExtra("diagnoseId", diagnoseId);
                startActivity(inquiryIntent);
            }
        } else {
            showToast(bean.getMsg());
        }
    }
}
