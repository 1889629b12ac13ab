/*
 * Shared base for the tag flow layouts. Subclasses create tags with newTag and add them in order.
 * onMeasure counts wrapped rows with countLines and sizes the view from the first tag's height,
 * while onLayout places tags using the same wrapping test, so the measured and laid-out rows
 * agree. Each tag's Integer tag holds its list position, and removeTagView keeps these positions
 * contiguous. The spacing and text fields are static, so all instances of every subclass share
 * them.
 */
package solrato.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrato.andundoctor.R;

/**
 * 标签流式布局的共同部分（FlowBloodPressureSelection、FlowSelectMakeMealsMedicine、WesternMedicine）：
 * 一行放不下就换行；每个标签的 tag 为它在列表中的位置
 */
public abstract class TagFlowLayout extends ViewGroup {
    // 水平、垂直方向距离
    protected static int columnSpacing = 32;
    /**
     * Used as pixel gaps above the first row, between rows and below the last row.
     */
    protected static int lineSpacing = 32;
    protected static int textSize = 14;
    /**
     * Because this is static, setTextPadding changes the right padding of tags created afterwards
     * in every flow layout, but not of tags already added.
     */
    protected static int textPadding = 20;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setTextPadding(int padding) {
        textPadding = padding;
    }

    /**
     * 新建一个标签，选中与否用不同的背景和文字颜色
     */
    protected TextView newTag(String text, boolean selected, int index) {
        TextView view = new TextView(getContext());
        view.setTextSize(textSize);
        view.setText(text);
        view.setTag(index);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        // The right padding is 20 plus textPadding, so the default of 20 gives 40 on both sides.
        view.setPadding(40, 20, 20 + textPadding, 20);
        view.setCompoundDrawablePadding(10);
        view.setBackgroundResource(selected ? R.drawable.tag_checked : R.drawable.tag_normal);
        // Selected tags get opaque white text and unselected ones opaque blue, matching the two
        // background drawables.
        view.setTextColor(selected ? 0xFFFFFFFF : 0xFF597EF7);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void clearChildren() {
        removeAllViews();
    }

    /**
     * 移除指定位置的标签，后面标签的位置各减 1
     */
    public void removeTagView(int position) {
        View removeView = null;
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            // Every child must carry an Integer tag, as newTag sets; any other child makes this
            // cast fail.
            int tag = (Integer) child.getTag();
            if (tag == position) {
                removeView = child;
            } else if (tag > position) {
                // Later tags shift down by one so positions stay 0..n-1; removing 1 from 0,1,2,3
                // leaves 0,1,2.
                child.setTag(tag - 1);
            }
        }
        removeView(removeView);
    }

    /**
     * 给定宽度下的行数
     */
    protected int countLines(int width) {
        // No children means zero rows; otherwise counting starts on the first row.
        int rows = getChildCount() == 0 ? 0 : 1;
        int right = columnSpacing;
        for (int j = 0; j < getChildCount(); j++) {
            int childWidth = getChildAt(j).getMeasuredWidth();
            // A tag wraps when it plus a trailing gap would pass the width, unless it is first on
            // its row, so an over-wide tag gets its own row without an empty one before it. With
            // width 300, gap 32 and 100-px tags, right goes 32, 164, 296, then 428 > 300 wraps,
            // giving two tags per row.
            if (right + childWidth + columnSpacing > width && right != columnSpacing) {
                rows++;
                right = columnSpacing;
            }
            right += childWidth + columnSpacing;
        }
        return rows;
    }

    /**
     * 高度量出来后交给适配器（UNSPECIFIED 时）
     */
    protected abstract void onSizeMeasured(int height, int lines);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's width spec and an unbounded height, so each tag takes its
        // natural size before rows are counted.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            // A zero width spec, which can occur under UNSPECIFIED, falls back to the screen
            // width.
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int lines = countLines(width);
        // Every tag is assumed to share the first tag's height: with 2 rows of 60 px the height is
        // 120 + 32 × 3 = 216.
        int height = getChildCount() == 0 ? 0
                : getChildAt(0).getMeasuredHeight() * lines + lineSpacing * (lines + 1);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Only UNSPECIFIED reports the height to the subclass. EXACTLY replaces it with the
            // given size, and AT_MOST keeps the computed height unclamped.
            onSizeMeasured(height, lines);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = columnSpacing;
        int top = lineSpacing;
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This is the same wrap test as countLines, so the laid-out rows match the measured
            // line count; the row advance uses the current child's height.
            if (left + childWidth + columnSpacing > width && left != columnSpacing) {
                left = columnSpacing;
                top += childHeight + lineSpacing;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + columnSpacing;
        }
    }
}
