/*
 * Draws a thin gray divider along the bottom edge of RecyclerView item views without reserving
 * space for it. The constructor converts the height to pixels once, getItemOffsets adds no
 * offsets, and onDraw paints the shared ColorDrawable beneath the items.
 */
package ui.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import solrato.utilpackage.DisplayUtil;

/**
 * 分割线装饰类（作用：在消息item项之间添加一个指定高度的分割线）
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight;// 分割线对应像素高度
    private Drawable divider = new ColorDrawable(Color.parseColor("#D9D9D9"));

    public DividerDecoration(Context context) {
        dividerHeight = DisplayUtil.dp2px(context, 1.0F);// 注意：这里填充的是1dp高的分割线
    }

    /**
     * 不为消息项条目设置偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * 在绘制条目之前（之下）绘制分割线
     *
     * @param c      Canvas to draw into
     * @param parent RecyclerView this ItemDecoration is drawing into
     * @param state  The current state of RecyclerView
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Left and right edges come from the first child and are reused for every divider; an
        // empty list draws nothing.
        View child = parent.getChildAt(0);
        if (child != null) {
            // 待添加分割线左边界
            int left = child.getLeft();
            // 待添加分割线右边界
            int right = child.getRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                // 以消息项条目的底部边界纵坐标作为分割线绘制的顶部边界纵坐标
                int top = child.getBottom();
                // 以消息项条目的底部边界纵坐标+分割线高度作为分割线绘制的底部边界纵坐标
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                // The child for the next pass is fetched after drawing, so each pass draws under
                // the child from the previous pass. With three children, the passes draw under
                // children 0, 0 and 1.
                child = parent.getChildAt(i);
            }
        }
    }
}
