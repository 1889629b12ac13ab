/*
 * Shows a notification's title, time and content from string extras, using the same layout as
 * MessageDetailActivity, and picks the icon from the "icon" extra. The type arrives as a string,
 * and anything other than "3" to "6" falls back to the system message image. The back arrow is the
 * only click action.
 */
package com.solrato.andundoctor.mvp_view.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.personal.presenter.InquiryPresenter;

import solrato.realm.bean.DoctorMessageListbean;
import solrato.realm.bean.SystemMessageBean1;
import solrato.view.dialog.DialogType;

/**
 * 消息详情
 */
public class MessageJGDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    private ImageView iconImage;
    private SystemMessageBean1 systemMessage;
    private DoctorMessageListbean doctorMessage;
    private InquiryPresenter presenter;

    /**
     * 初始化数据
     */
    private void init() {
        // All values are read as string extras under these exact keys, including "notifyTtime"; a
        // missing key gives null, and the matching TextView is then left blank.
        String type =getIntent().getStringExtra("icon");
        String notifyTitle=getIntent().getStringExtra("notifyTitle");
        String time=getIntent().getStringExtra("notifyTtime");
        String content=getIntent().getStringExtra("notifyContent");
        titleText.setText(notifyTitle);
        timeText.setText(time);
        contentText.setText(content);
        // Comparing from the literal side handles a null type, which falls through to the default
        // system icon.
        if ("3".equals(type)) {
            iconImage.setImageResource(R.mipmap.message_sos);
        } else if ("4".equals(type)) {
            iconImage.setImageResource(R.mipmap.medicalcare);
        } else if ("5".equals(type)) {
            iconImage.setImageResource(R.mipmap.message_urgent);
        } else if ("6".equals(type)) {
            iconImage.setImageResource(R.mipmap.message_msg);
        } else {
            iconImage.setImageResource(R.mipmap.system_message);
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
        timeText = (TextView) findView(R.id.MessageDetailActivity_tv_Date);
        contentText = (TextView) findView(R.id.MessageDetailActivity_tv_Describe);
        iconImage = (ImageView) findView(R.id.MessageDetailActivity_iv_Image);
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initTitleViews();
        initView();
        // initView must run before init, which writes into the views that initView finds.
        init();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

}
