/*
 * Edits a wearer's remark: the intent supplies managerId, wearUserId and the current remark, which
 * prefills the field, and the save button sends the trimmed text through RemarkPresenter.
 * onScanNoData receives the result; on success it sets a preference flag and closes the page.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import app.attention.callback.ScanNoDataListener;
import attention.presenter.RemarkPresenter;
import solrato.mvp_entitybean.attention.NoDataBean;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.dialog.DialogType;

/**
 * 设置备注：传入 managerId、wearUserId 和已有的 remarkInfo，保存后返回
 */
public class SettingNotesActivity extends BaseActivity implements View.OnClickListener, ScanNoDataListener {
    private EditText notesEdit;
    private RemarkPresenter presenter;
    private int managerId;
    private String wearUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notes);
        initTitleViews();
        centerTitle.setText("备注");
        leftIcon.setOnClickListener(this);
        notesEdit = findViewById(R.id.et_setting_notes);
        findViewById(R.id.btn_setting_notes_save).setOnClickListener(this);
        managerId = getIntent().getIntExtra("managerId", 0);
        wearUserId = getIntent().getStringExtra("wearUserId");
        notesEdit.setText(getIntent().getStringExtra("remarkInfo"));
        presenter = new RemarkPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                break;
            case R.id.btn_setting_notes_save:
                showLoading();
                // The text is trimmed, so input made only of spaces is saved as an empty remark.
                presenter.setRemark(managerId, wearUserId, notesEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onScanNoData(NoDataBean noDataBean) {
        dismissLoading();
        // The server message is shown for both success and failure.
        showToast(noDataBean.getMessage());
        if (noDataBean.getCode() == 200) {
            // Stores 1 under refreshuserfragment before finishing, for another page to pick up as
            // a refresh signal.
            PreferenceUtil.putDoctorInt("refreshuserfragment", 1);
            finish();
        } else {
            // On failure the page stays open and the code goes to the base page's login-expiry
            // handling.
            handleLoginExpired(noDataBean.getCode(), noDataBean.getMessage());
        }
    }

    @Override
    public void onDialogClick(DialogType dialog, String tag, Object object) {
    }
}
