/*
 * Reuses the PhotoClipActivity crop flow and only changes the title from the intent's reportType;
 * any other value, including a missing extra (0), keeps the parent's title.
 */
package com.solrato.andundoctor.mvp_view.activity.archives.electricreport_album_clip;

import android.os.Bundle;

/**
 * 化验单、影像报告的相册图片裁剪："reportType" 1 化验单，2 影像报告；结果同 PhotoClipActivity 放在 "path" 中返回
 */
public class PhotoClipNewActivity extends PhotoClipActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int reportType = getIntent().getIntExtra("reportType", 0);
        if (reportType == 1) {
            centerTitle.setText("裁剪化验单");
        } else if (reportType == 2) {
            centerTitle.setText("裁剪影像报告");
        }
    }
}
