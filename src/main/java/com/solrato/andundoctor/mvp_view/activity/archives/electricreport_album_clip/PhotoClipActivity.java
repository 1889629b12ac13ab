/*
 * Lets the user crop an image from the album. The file at the path extra is decoded into a
 * CropImageView, and the title bar's confirm text saves the crop through ImageUtil and returns its
 * path with RESULT_OK. The back arrow leaves without setting a result, so the caller sees
 * RESULT_CANCELED. Load failures only show a toast and keep the page open.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import solrato.log.TraceLog;
import solrato.utilpackage.ImageUtil;
import solrato.view.cropview.CropImageView;
import solrato.view.dialog.DialogType;

/**
 * 相册图片裁剪：裁剪 "path" 指向的图片，确定后把裁剪后图片的路径放在 "path" 中返回（RESULT_OK）
 */
public class PhotoClipActivity extends BaseActivity implements View.OnClickListener {

    private CropImageView clipImageView;
    private String path;//待裁剪图片路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_clip);
        initTitleViews();
        // initView must run before loadBitmap, which writes into clipImageView.
        initView();
        loadBitmap();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initView() {
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("裁剪图片");
        rightOneText.setVisibility(View.VISIBLE);
        rightOneText.setText("确定");
        rightOneText.setTextColor(Color.parseColor("#2E54EB"));
        rightOneText.setOnClickListener(this);
        clipImageView = findViewById(R.id.civ_photo_clip);
    }

    private void loadBitmap() {
        path = getIntent().getStringExtra("path");
        TraceLog.debug("裁剪图片路径：" + path);
        // A missing extra and an undecodable file both end as a null bitmap.
        Bitmap bitmap = path == null ? null : ImageUtil.decodeBitmapFile(path);
        if (bitmap == null) {
            showToast("图片加载失败");
            // The page stays open with an empty cropper; confirming then goes through saveClip
            // with whatever getCropBitmap returns.
            return;
        }
        clipImageView.setImageBitmap(bitmap);
    }

    /**
     * 保存裁剪结果并返回；裁剪失败时返回的 "path" 为空
     */
    private void saveClip() {
        Bitmap clip = clipImageView.getCropBitmap();
        String clipPath = null;
        if (clip != null) {
            // The file name is the current millisecond time followed by clip, so each save gets a
            // new name, e.g. 1234clip for time 1234.
            clipPath = ImageUtil.saveBitmap(context, clip, System.currentTimeMillis() + "clip");
        }
        TraceLog.debug("裁剪后图片路径：" + clipPath);
        Intent intent = new Intent();
        intent.putExtra("path", clipPath);
        // RESULT_OK is set even when clipPath is null, so callers must check the returned path
        // themselves.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.IncludeTitle_iv_Left) {
            onBackPressed();
        } else if (id == R.id.IncludeTitle_tv_RightOne) {
            saveClip();
        }
    }

    @Override
    public void onDialogClick(DialogType dialogType, String tag, Object object) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
