/*
 * Blood-glucose warning value form that runs in one of two modes, chosen by whether a deviceid
 * extra is present. In scan mode it looks up the device's wearer through
 * AttentionSettingPresenter, then hands the parsed low and high values to GroupMoveActivity and
 * waits for a broadcast to close. In settings mode it pre-fills the known wearer and values and
 * saves them directly, finishing when the server answers 200. A successful direct save stores
 * refreshuserfragment as 1 before finishing.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.attention.callback.ScanListener;
import attention.presenter.AttentionSettingPresenter;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.mvp_entitybean.attention.ScanUserInfoCallbackBean;
import solrato.utilpackage.BroadcastUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 设置预警值（血糖）
 * 扫码关注：传入 deviceid、managerId，先查设备的佩戴用户，填好预警值后去选择分组并关注（GroupMoveActivity）；
 * 用户设置：传入 managerId、wearUserId、userName 以及已设置的 highValue、lowValue，保存后返回。
 */
public class SettingWarningValueActivity extends BaseActivity implements View.OnClickListener, ScanListener {
    private TextView userNameText;
    private EditText lowValueEdit, highValueEdit;
    private Button saveButton;
    private AttentionSettingPresenter presenter;
    private int managerId;
    private String deviceId, wearUserId;
    /**
     * Created only in scan mode, so onDestroy unregisters it only then.
     */
    private DestroyReceiver destroyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_warning_value);
        initTitleViews();
        centerTitle.setText("预警值设置");
        leftIcon.setOnClickListener(this);
        userNameText = findViewById(R.id.tv_warning_username);
        lowValueEdit = findViewById(R.id.et_warning_low);
        highValueEdit = findViewById(R.id.et_warning_high);
        saveButton = findViewById(R.id.btn_warning_save);
        saveButton.setOnClickListener(this);

        Intent intent = getIntent();
        // A missing managerId becomes 0 and is sent as is.
        managerId = intent.getIntExtra("managerId", 0);
        deviceId = intent.getStringExtra("deviceid");
        wearUserId = intent.getStringExtra("wearUserId");
        presenter = new AttentionSettingPresenter(this, this);
        if (!TextUtils.isEmpty(deviceId)) {
            //扫码关注：查询设备的佩戴用户，关注成功后由分组页面通知关闭
            saveButton.setText("下一步");
            // The answer arrives in onScanUserInfo, which fills wearUserId and the displayed name.
            presenter.getMaskedUserInfo(deviceId, managerId);
            destroyReceiver = new DestroyReceiver();
            // The receiver keeps this page open behind the group page until that flow broadcasts
            // destroySettingWarningValueActivity.
            BroadcastUtil.registerReceiver(this, destroyReceiver, new IntentFilter("destroySettingWarningValueActivity"));
        } else {
            userNameText.setText(intent.getStringExtra("userName"));
            // hasExtra keeps the field empty when no value was set, instead of showing the 0
            // default; a stored 6.5 shows as 6.5 and 7 as 7.0.
            if (intent.hasExtra("lowValue")) {
                lowValueEdit.setText(String.valueOf(intent.getDoubleExtra("lowValue", 0)));
            }
            if (intent.hasExtra("highValue")) {
                highValueEdit.setText(String.valueOf(intent.getDoubleExtra("highValue", 0)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.btn_warning_save:
                String low = lowValueEdit.getText().toString().trim();
                String high = highValueEdit.getText().toString().trim();
                // Both fields are required; an empty one stops here before any parsing.
                if (TextUtils.isEmpty(low) || TextUtils.isEmpty(high)) {
                    showToast("请输入预警值");
                    return;
                }
                double lowValue, highValue;
                try {
                    lowValue = Double.parseDouble(low);
                    highValue = Double.parseDouble(high);
                } catch (NumberFormatException e) {
                    showToast("请输入预警值");
                    return;
                }
                // The mode check repeats onCreate's: with a deviceid the values travel on to
                // GroupMoveActivity and nothing is saved from this page.
                if (!TextUtils.isEmpty(deviceId)) {
                    //选择分组后带预警值关注
                    Intent intent = new Intent(this, GroupMoveActivity.class);
                    intent.putExtra("source", "SettingWarningValueActivity");
                    intent.putExtra("managerId", managerId);
                    intent.putExtra("wearUserId", wearUserId);
                    intent.putExtra("lowValue", lowValue);
                    intent.putExtra("highValue", highValue);
                    // This page is not finished here; it closes when DestroyReceiver gets its
                    // broadcast.
                    startActivity(intent);
                } else {
                    showLoading();
                    // The loading indicator stays up until onUnbindNoData reports the result.
                    presenter.setWarningValue(managerId, wearUserId, lowValue, highValue);
                }
                break;
        }
    }

    @Override
    public void onScanUserInfo(ScanUserInfoCallbackBean callbackBean) {
        // Both a 200 code and a data object are needed; otherwise the server message is shown and
        // the code checked for an expired login.
        if (callbackBean.getCode() == 200 && callbackBean.getData() != null) {
            wearUserId = callbackBean.getData().getWearUserId();
            userNameText.setText(callbackBean.getData().getWearUserName());
        } else {
            showToast(callbackBean.getMessage());
            handleLoginExpired(callbackBean.getCode(), callbackBean.getMessage());
        }
    }

    @Override
    public void onUnbindNoData(NoDataBean noDataBean) {
        dismissLoading();
        showToast(noDataBean.getMessage());
        if (noDataBean.getCode() == 200) {
            TraceLog.debug("预警值设置成功");
            // Stores 1 under refreshuserfragment, the same flag GroupManagementActivity sets after
            // a group change.
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            finish();
        } else {
            handleLoginExpired(noDataBean.getCode(), noDataBean.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialog, String tag, Object object) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only scan mode registered a receiver, so this null check avoids unregistering one that
        // never existed.
        if (destroyReceiver != null) {
            unregisterReceiver(destroyReceiver);
        }
    }

    /**
     * 扫码关注成功后关闭本页面
     */
    private class DestroyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast closes the page; the intent content is not read.
            finish();
        }
    }
}
