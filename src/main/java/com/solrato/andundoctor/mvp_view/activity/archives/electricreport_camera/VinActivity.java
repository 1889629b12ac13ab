/*
 * Camera screen for photographing lab reports. The shutter button asks the shared CameraVinHelper
 * to take a JPEG, the bytes are written to a new file in the app cache directory, and
 * ResultActivity is started with that path plus the wearUserId and cid received from the caller.
 * The helper opens and releases the camera as its preview surface comes and goes, so this class
 * only triggers the shot.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera.camera.CameraVinHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import solrato.log.TraceLog;
import solrato.view.dialog.DialogType;

/**
 * 拍摄化验单：相机预览中拍照，照片存为文件后进入拍照结果页（ResultActivity，"image" 为图片路径）
 */
public class VinActivity extends BaseActivity implements View.OnClickListener {

    private String wearUserId;//用户id
    private int cid;//1 化验单 2 影像报告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vin);
        initTitleViews();
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("拍摄化验单");
        findViewById(R.id.btn_vin_takephoto).setOnClickListener(this);
        wearUserId = getIntent().getStringExtra("wearUserId");
        // A missing cid arrives as 0 and is forwarded unchanged.
        cid = getIntent().getIntExtra("cid", 0);
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void takePhoto() {
        // getInstance returns the single helper that the preview surface has already opened; if no
        // surface has started the camera, takePicture returns false at once.
        boolean taking = CameraVinHelper.getInstance(this).takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The timestamped name gives every shot its own file, e.g. report_1234.jpg for
                // time 1234.
                File photo = new File(getCacheDir(), "report_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(photo)) {
                    out.write(data);
                } catch (IOException e) {
                    showToast("照片保存失败");
                    // On a write failure the page stays open with a toast and ResultActivity is
                    // not started.
                    return;
                }
                TraceLog.debug("拍照图片地址：" + photo.getAbsolutePath());
                Intent intent = new Intent(VinActivity.this, ResultActivity.class);
                intent.putExtra("wearUserId", wearUserId);
                intent.putExtra("cid", cid);
                intent.putExtra("image", photo.getAbsolutePath());
                startActivity(intent);
                // Finishing here means the back stack goes from ResultActivity straight to
                // whatever opened this page.
                finish();
            }
        });
        if (!taking) {
            // A false return covers both a closed camera and a takePicture call that threw.
            showToast("相机不可用");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.IncludeTitle_iv_Left) {
            onBackPressed();
        } else if (id == R.id.btn_vin_takephoto) {
            takePhoto();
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
