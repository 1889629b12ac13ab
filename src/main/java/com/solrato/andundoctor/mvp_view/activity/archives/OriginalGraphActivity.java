/*
 * Full-size image viewer: shows the picture at the imageUrl extra in a zoomable PhotoView loaded
 * through Glide, with a back arrow in the title bar and page start and end reported to
 * MobclickAgent analytics.
 */
package com.solrato.andundoctor.mvp_view.activity.archives;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import solrato.log.TraceLog;
import solrato.view.dialog.DialogType;
import uk.co.senab2.photoview2.PhotoView;

/**
 * 查看原图：显示传入的 imageUrl 指向的图片
 */
public class OriginalGraphActivity extends BaseActivity implements View.OnClickListener {

    private PhotoView originalImage;
    private String imageUrl;//图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_graph);
        initTitleViews();
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("原图");
        originalImage = findViewById(R.id.img_original_graph);
        imageUrl = getIntent().getStringExtra("imageUrl");
        TraceLog.debug("原图地址：" + imageUrl);
        // Glide loads asynchronously and ties the request to this activity's lifecycle, so the
        // image appears after onCreate returns.
        Glide.with(this).load(imageUrl).into(originalImage);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.IncludeTitle_iv_Left) {
            onBackPressed();
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object object) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause form a pair keyed by the simple class name, so
        // both must use the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
