/*
 * Shows a certification screen with a submit button that moves on to PersonalActivity and a phone
 * icon that opens the dialer with a fixed number. Both the submit button and the hardware back key
 * start PersonalActivity and finish this activity, so leaving goes forward to PersonalActivity
 * instead of back to whatever launched this screen. Analytics page timing starts in onResume and
 * ends in onPause.
 */
package com.solrato.andundoctor.mvp_view.activity.doctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import solrato.view.dialog.DialogType;

public class CertificationSubmissionActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;
    private ImageView callPhoneButton;

    private void initView() {
        submitButton = ((Button) findViewById(R.id.btn_certification_submission));
        submitButton.setOnClickListener(this);
        callPhoneButton = ((ImageView) findViewById(R.id.iv_certification_callphone));
        callPhoneButton.setOnClickListener(this);
    }

    @Override
    public void onDialogClick(DialogType dialogType, String s, Object o) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_certification_submission:
                // Finishing right after the start removes this screen from the back stack, so back
                // from PersonalActivity does not return here.
                startActivity(new Intent(this, PersonalActivity.class));
                finish();
                break;
            case R.id.iv_certification_callphone:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                // The dialer is launched in a new task rather than on top of this activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initView();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over and routed to PersonalActivity; every other key goes to
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击了返回键
                Intent intent = new Intent(this, PersonalActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
