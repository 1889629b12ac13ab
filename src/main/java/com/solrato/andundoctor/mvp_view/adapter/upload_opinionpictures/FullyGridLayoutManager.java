/*
 * A GridLayoutManager that only forwards its constructor arguments; its layout and measuring are
 * the parent's.
 */
package com.solrato.andundoctor.mvp_view.adapter.upload_opinionpictures;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 图片九宫格的布局管理器（放在可滚动的页面里）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
