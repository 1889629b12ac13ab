/*
 * Gives every item the same fixed pixel insets on all four sides, whatever its position, so two
 * neighbouring items end up separated by bottom plus top, or right plus left.
 */
package com.solrato.andundoctor.mvp_view.adapter.publictools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    //各方向间距
    int top;
    int bottom;
    int left;
    int right;

    /**
     * Arguments come in top, bottom, left, right order, not the order that Rect uses.
     */
    public ItemSpacingDecoration(int t, int b, int l, int r) {
        top = t;
        bottom = b;
        left = l;
        right = r;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        outRect.top = top;
    }
}
