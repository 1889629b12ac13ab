/*
 * Shows a completion screen whose back icon and return row both simply close it.
 */
package com.solrato.andundoctor.mvp_view.activity.inquiry;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import solrato.view.dialog.DialogType;

public class PrescriptionSuccess extends BaseActivity implements View.OnClickListener {

    private RelativeLayout goBackLayout;


    /**
     * this::onClick is the same handler the back icon uses, so both ids reach one switch.
     */
    private void initView() {
        goBackLayout = findViewById(R.id.rel_goback_inquiries);
        goBackLayout.setOnClickListener(this::onClick);
    }


    //初始化标题栏
    private void initTitleBar() {
        // Only the back icon is shown here; no title text is set.
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
    }

    @Override
    public void onDialogClick(DialogType type, String tag, Object object) {

    }

    @Override
    public void onClick(View view) {
        // Both ids only call finish; unlike the prescription screens, no overridePendingTransition
        // call follows.
        switch (view.getId()) {
            case R.id.IncludeTitle_iv_Left:  //返回上一层
            case R.id.rel_goback_inquiries:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_success);
        initTitleViews();
        initTitleBar();
        initView();
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();
    }
}
