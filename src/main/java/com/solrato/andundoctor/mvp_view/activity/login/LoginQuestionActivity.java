/*
 * Shows the help screen offered when signing in goes wrong, with two actions: opening the
 * password-recovery flow and opening the phone dialer. onCreate builds the title bar and views,
 * then registers a receiver so that another screen can close this one by broadcasting the
 * "destroyLoginQuestionActivity" action, and onDestroy unregisters it. Clicks from the back icon,
 * the recovery row and the phone text all arrive at the one onClick switch, which chooses by view
 * id.
 */
package com.solrato.andundoctor.mvp_view.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.pwd.PwdPhoneVerifyActivity;

import solrato.log.TraceLog;
import solrato.utilpackage.BroadcastUtil;
import solrato.view.dialog.DialogType;

/**
 * 遇到问题
 */
public class LoginQuestionActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout retrieveLayout;
    private TextView findPwdText, customerPhoneText;
    /**
     * Kept so that onDestroy unregisters the same instance that registerFinishReceiver created.
     */
    private FinishReceiver receiver;

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left://返回
                onBackPressed();
                break;
            case R.id.rl_retrievePassword://找回密码
                Intent intentPwd = new Intent(this, PwdPhoneVerifyActivity.class);
                intentPwd.putExtra("centerTitle", "找回密码");
                // The title and the checkType value 2 travel as extras, and PwdPhoneVerifyActivity
                // decides what they mean.
                intentPwd.putExtra("checkType", 2);
                startActivity(intentPwd);
                break;
            case R.id.tv_customerPhone:
                //呼出电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call; the new-task flag starts the dialer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_login_question);
        initTitleViews();
        // setupTitleBar works on the inherited leftIcon and centerTitle views, so it follows
        // initTitleViews here.
        setupTitleBar();
        initView();
        registerFinishReceiver();
        //statusbar
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the receiver from getting broadcasts once the screen is gone, pairing with the
        // registration made in onCreate.
        unregisterReceiver(receiver);
        TraceLog.debug("---------------遇到问题页面销毁");
    }

    private void initView() {
        retrieveLayout = findViewById(R.id.rl_retrievePassword);
        retrieveLayout.setOnClickListener(this);
        findPwdText = findViewById(R.id.tv_findPwd);
        // Fake bold makes the Paint draw the text heavier without needing a bold typeface; the
        // phone text below gets the same treatment.
        findPwdText.getPaint().setFakeBoldText(true);
        customerPhoneText = findViewById(R.id.tv_customerPhone);
        customerPhoneText.setOnClickListener(this);
        customerPhoneText.getPaint().setFakeBoldText(true);
    }

    //标题栏设置
    void setupTitleBar() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("遇到问题");
    }

    /**
     * Finishes the enclosing activity when the destroyLoginQuestionActivity action arrives; the
     * filter built in registerFinishReceiver admits only that action.
     */
    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "destroyLoginQuestionActivity":
                    LoginQuestionActivity.this.finish();
                    break;

            }
        }
    }

    private void registerFinishReceiver() {
        receiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("destroyLoginQuestionActivity");
        // Registration goes through BroadcastUtil, and the matching unregister happens in
        // onDestroy.
        BroadcastUtil.registerReceiver(this, receiver, intentFilter);
    }
}
