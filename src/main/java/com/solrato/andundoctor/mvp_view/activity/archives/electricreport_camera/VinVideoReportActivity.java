/*
 * Runs the same capture flow as VinActivity and only changes the title after the parent has set up
 * its views.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_camera;

import android.os.Bundle;

/**
 * 拍摄影像报告：与 VinActivity 相同的拍照流程，照片交给拍照结果页（ResultActivity）
 */
public class VinVideoReportActivity extends VinActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        centerTitle.setText("拍摄影像报告");
    }
}
