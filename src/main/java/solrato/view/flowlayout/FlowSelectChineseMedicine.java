/*
 * A flow layout that places TextView children left to right and wraps them onto new rows when the
 * next one would pass the available width. addTextView builds each child and stores its list index
 * as the view tag, and removeTagView renumbers those tags after a removal. onMeasure records the
 * parent width and measures the children before measureWidth, measureHeight and getLineCount read
 * their measured widths. onLayout repeats the same wrap rule as getLineCount so that measured
 * height and placed rows agree. Spacing, text and background settings are static, so every
 * instance shares them, and taps are forwarded to listeners held by the adapter.
 */
package solrato.view.flowlayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import resources.AppResources.BackgroundIds;
import resources.AppResources.ColorIds;
import resources.AppResources.DrawableIds;
import resources.AppResources.StyleableIds;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.inquiry.PrescriptionCallBackBean;

/**
 * @desce 可以动态增加和删除子控件的流式布局
 */

public class FlowSelectChineseMedicine extends ViewGroup {
    private Context context;
    // 垂直方向距离
    private static int lineSpacing;
    // 水平方向距离
    private static int columnSpacing;
    /**
     * Like the spacing fields, these are static, so the last constructor run or static setter call
     * applies to every instance of this layout.
     */
    private static int textSize;
    private static int textColor;
    private static int textColorChecked;
    private static int textBackgroundResource;
    private static int textBackgroundCheckedResource;

    private static int textPadding;
    /**
     * Set through setAdapter; click handlers look it up when tapped, so it can be set after
     * children are added, but measureHeight needs it for UNSPECIFIED height.
     */
    private FlowChineseMedicineAdapter adapter;

    /**
     * Stays -1 until the first onMeasure, and until then widths fall back to the display width.
     */
    private int parentWidth = -1;
    private List<PrescriptionBean> prescriptionBeans = new ArrayList<>();

    /**
     * Reads no attributes, so the shared static styling keeps whatever values were set before.
     */
    public FlowSelectChineseMedicine(Context context) {
        super(context);
        this.context = context;
        TraceLog.d("初化化方法1");

    }

    public FlowSelectChineseMedicine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TraceLog.d("初化化方法2");
        // Each attribute falls back to the default given beside it; this constructor uses a text
        // size of 14 and the default and unselected backgrounds.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.flowLayout);
        columnSpacing = (int) ta.getDimension(StyleableIds.flowLayoutColumnSpacing, 32);
        lineSpacing = (int) ta.getDimension(StyleableIds.flowLayoutLineSpacing, 32);
        textColor = ta.getColor(StyleableIds.flowLayoutTextColor, ContextCompat.getColor(getContext(), ColorIds.flowTextColor));
        textColorChecked = ta.getColor(StyleableIds.flowLayoutTextColor, ContextCompat.getColor(getContext(), ColorIds.flowTextColorChecked));
        textSize = (int) ta.getInt(StyleableIds.flowLayoutTextSize, 14);
        textPadding = (int) ta.getInt(StyleableIds.flowLayoutTextSize, 20);
        textBackgroundResource = (int) ta.getInt(StyleableIds.flowLayoutTextBackground, BackgroundIds.defaultText);
        textBackgroundCheckedResource = (int) ta.getInt(StyleableIds.flowLayoutTextBackground, BackgroundIds.unselectedItem);
        // The TypedArray must not be read after it is recycled, so every value is copied into
        // fields first.
        ta.recycle();
        disallowParentIntercept();
    }

    /**
     * Same as the two-argument constructor, but with a default text size of 18 and the style
     * backgrounds.
     */
    public FlowSelectChineseMedicine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TraceLog.d("初化化方法3");
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.flowLayout);
        columnSpacing = (int) ta.getDimension(StyleableIds.flowLayoutColumnSpacing, 32);
        lineSpacing = (int) ta.getDimension(StyleableIds.flowLayoutLineSpacing, 32);
        textColor = ta.getColor(StyleableIds.flowLayoutTextColor, ContextCompat.getColor(getContext(), ColorIds.flowTextColor));
        textColorChecked= ta.getColor(StyleableIds.flowLayoutTextColor, ContextCompat.getColor(getContext(), ColorIds.flowTextColorChecked));
        textSize = (int) ta.getInt(StyleableIds.flowLayoutTextSize, 18);
        textPadding = (int) ta.getInt(StyleableIds.flowLayoutTextSize, 20);
        textBackgroundResource = (int) ta.getInt(StyleableIds.flowLayoutTextBackground, BackgroundIds.styleText);
        textBackgroundCheckedResource = (int) ta.getInt(StyleableIds.flowLayoutTextBackground, BackgroundIds.styleTextChecked);


        ta.recycle();
        disallowParentIntercept();
    }

    // view宽度，measureSpec 为测量模式，paramInt 为测量大小
    private int measureWidth(int measureSpec, int paramInt) {
        // EXACTLY and UNSPECIFIED return the given size unchanged; only AT_MOST computes a width
        // from the children.
        int withSpec = paramInt;
        // 组件宽度
        int childWidthSum = 0;
        switch (measureSpec) {
            case MeasureSpec.UNSPECIFIED://未指定
                break;
            case MeasureSpec.EXACTLY:// 固定

                break;
            case MeasureSpec.AT_MOST:// 最大
                int childCount = getChildCount();
                withSpec = getScreenOrParentWidth();
                // AT_MOST adds lineSpacing once per child plus once more to the summed child
                // widths; with three 100px children and spacing 32 that gives 300 + 128 = 428.
                int maxHeight = lineSpacing * (childCount + 1);
                for (int j = 0; j < childCount; j++) {
                    View localView = getChildAt(j);
                    childWidthSum += localView.getMeasuredWidth();

                }
                // The sum is capped at the available width, so 428 stays 428 when 500 is available
                // but becomes 400 when only 400 is.
                childWidthSum += maxHeight;
                // 如果换行,宽度就全屏了
                withSpec = (childWidthSum <= withSpec) ? childWidthSum : withSpec;

                break;
            default:
                break;
        }

        return withSpec;
    }

    // view高度，measureSpec 为测量模式，paramInt 为测量大小
    private int measureHeight(int measureSpec, int paramInt) {
        // Height assumes every child is as tall as the first, with one lineSpacing above each row
        // and one below the last.
        int height = paramInt;
        switch (measureSpec) {
            case MeasureSpec.UNSPECIFIED: {
                int childCount = getChildCount();
                int lineCount = getLineCount();
                if (childCount != 0) {
                    // Two rows of 60px with spacing 32 give 60*2 + 32*3 = 216, which matches where
                    // onLayout ends the second row (bottom at 184) plus one more gap.
                    height = getChildAt(0).getMeasuredHeight() * lineCount + lineSpacing * (lineCount + 1);

                    Log.i("lxy", "获取高度" + height + "当前子view数量 = " + childCount + "    子控件行数 = " + lineCount + "    屏幕或者父View的宽度" + getScreenOrParentWidth());
                } else {
                    height = 0;
                }


                // adapter is used here without a null check, so setAdapter must come before a
                // measure pass with an UNSPECIFIED height spec.
                adapter.setSize(height, lineCount);
                break;
            }
            case MeasureSpec.EXACTLY:

                break;
            case MeasureSpec.AT_MOST: {
                int childCount = getChildCount();
                int lineCount = getLineCount();
                if (childCount != 0) {
                    height = getChildAt(0).getMeasuredHeight() * lineCount + lineSpacing * (lineCount + 1);
                } else {
                    height = 0;
                }
                break;
            }
        }

        return height;
    }


    /**
     * Sets the disallow-intercept request through the standard ViewGroup call; at construction the
     * view is not yet attached to a parent.
     */
    private void disallowParentIntercept() {
        requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Uses the width recorded in onMeasure once there is one, otherwise the default display width
     * in pixels.
     */
    private int getScreenOrParentWidth() {
        // 屏幕宽度
        if (parentWidth != -1) {
            return parentWidth;
        } else {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
    }

    /**
     * These static setters change the shared values but do not request a new layout; text size,
     * padding and colours only reach TextViews created by later addTextView calls.
     */
    public static void setColumnSpacing(int paramInt) {
        columnSpacing = paramInt;
    }

    public static void setLineSpacing(int paramInt) {
        lineSpacing = paramInt;
    }

    public static void setTextBackgroundResource(@DrawableRes int paramInt) {
        textBackgroundResource = paramInt;
    }

    public static void setTextColor(@ColorInt int color) {
        textColor = color;
    }

    public static void setTextPadding(int paramInt) {
        textPadding = paramInt;
    }

    public static void setTextSize(int paramInt) {
        textSize = paramInt;
    }

    // 加入view
    public void addTextView(String paramString, boolean b, int index, List<PrescriptionCallBackBean.DataBean.ChineseMedicineRecuperationBean> list) {
        // The icon depends on index: with a list of five, indexes 0 to 2 and 4 get the selected or
        // unselected icon from b, index 3 gets the default icon, and a one-item list always gets
        // the default icon.
        TextView view = new TextView(getContext());
        view.setTextSize(textSize);


        /**
         * 加减号  是否选中
         */
        if (index != list.size() - 2 && list.size() != 1) {
            Resources res = context.getResources();

            if (b) {
                Drawable drawable = res.getDrawable(DrawableIds.selectedIcon);
                //必须设置图片的大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(drawable, null, null, null);
                view.setBackgroundResource(BackgroundIds.selectedItem);
                view.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                Drawable drawable = res.getDrawable(DrawableIds.unselectedIcon);
                //必须设置图片的大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(drawable, null, null, null);
                view.setBackgroundResource(BackgroundIds.unselectedItem);
                view.setTextColor(Color.parseColor("#597EF7"));
            }

        } else {
            Resources res = context.getResources();
            Drawable drawable = res.getDrawable(DrawableIds.defaultIcon);
            //必须设置图片的大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置左图标
            view.setCompoundDrawables(drawable, null, null, null);
        }

        // 最后两项使用单独的背景和文字颜色
        if (index == list.size() - 1 || index == list.size() - 2) {
            // The last two positions then take this background and colour, overriding any selected
            // or unselected styling set above.
            view.setBackgroundResource(BackgroundIds.trailingItem);
            view.setTextColor(Color.parseColor("#597EF7"));

        }

        // 设置图案与文字之间的距离---这里是padding
        view.setCompoundDrawablePadding(10);
        // Standard margin layout params; this layout's onLayout places children from spacing and
        // measured size and never reads these margins.
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 这部分为view外部距离
        params.setMargins(0, 20, 0, 0);
        // 这部分为view内边距
        view.setPadding(40, 20, 20 + textPadding, 20);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        view.setLayoutParams(params);
        // The tag carries the item's list index to the click listeners and to removeTagView, which
        // expects every child tag to be an Integer.
        view.setTag(index);
        // A missing adapter is only reported by printing a stack trace; the view is still added.
        if (null == adapter) {
            try {
                throw new Exception("Please set CompleteLayoutAdapter Frist！");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 设置文本点击事件
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag at tap time, so an index renumbered by removeTagView is the one
                // passed on.
                if (null != adapter && null != adapter.getBindListener()) {
                    adapter.getBindListener().bindItem(adapter, (TextView) v, ((TextView) v).getText().toString(), (Integer) v.getTag());

                }

            }
        });
        // 监听文本长按事件
        view.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (null != adapter && null != adapter.getSelectListener()) {
                    adapter.getSelectListener().onSelect(adapter, (TextView) v, ((TextView) v).getText().toString(), (Integer) v.getTag());
                    // Returning true consumes the long press only when a select listener handled
                    // it; otherwise false lets a normal click follow.
                    return true;
                }
                return false;
            }
        });

        view.setText(paramString);
        // addView triggers a new measure and layout pass, which is when line count and height are
        // recomputed.
        addView(view);
    }

    public Bitmap loadScaledBitmap(String paramString, int paramInt1, int paramInt2) {
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        // The first decode only fills the image bounds into the options without allocating pixels.
        localOptions.inJustDecodeBounds = true;
        localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(paramString, localOptions);
        localOptions.inJustDecodeBounds = false;
        // BitmapFactory treats a sample size of 1 or less as 1, so the second decode loads the
        // image at full resolution.
        localOptions.inSampleSize = (int) Math.max(0.0F, 0.0F);
        WeakReference localWeakReference = new WeakReference(BitmapFactory.decodeFile(paramString, localOptions));
        // The decoded bitmap is then scaled to exactly the width and height given, with filtering.
        return Bitmap.createScaledBitmap((Bitmap) localWeakReference.get(), paramInt1, paramInt2, true);
    }

    public void clearChildren() {
        removeAllViews();
    }

    public int getLineCount() {

        // Mirrors the wrap rule of onLayout so the row count matches the rows actually placed;
        // children must already be measured.
        int childCount = getChildCount();
        int nexLeft = columnSpacing;
        int width = getScreenOrParentWidth();

        // An empty layout has zero rows, and any children start on row one.
        int rows = childCount == 0 ? 0 : 1;
        for (int j = 0; j < childCount; j++) {
            View localView = getChildAt(j);
            int childWidth = localView.getMeasuredWidth();

            Log.i("lxy", "获取高度" + "    " + j + "子View宽度：" + childWidth);
            int left = nexLeft + childWidth + columnSpacing;
            // Wrapping checks the child's width plus a trailing gap: at width 500 and spacing 32,
            // children of 200 fit as 32+200+32=264 and 232+200+32=464, but the third needs 696 and
            // starts row two.
            if (left > width) {
                rows++;
                nexLeft = columnSpacing;
            }
            // Only a child that is not first on its row gets a gap before it.
            if (nexLeft != columnSpacing)
                nexLeft += columnSpacing;
            nexLeft += childWidth;
        }

        return rows;

    }

    // 移除指定tag的子view，并更新其后子view的tag
    public void removeTagView(int paramTag) {
        // Walks every child first and removes only after the loop, so indexes stay stable while
        // tags are rewritten.
        int childCount = getChildCount();

        boolean removed = false;
        View removeView = null;
        for (int j = 0; j < childCount; j++) {
            View localView = getChildAt(j);
            int tag = (Integer) localView.getTag();
            // Every child after the match is given its position after removal: removing tag 1 of 0
            // to 3 changes tag 2 to 1 and tag 3 to 2.
            if (removed) {
                localView = getChildAt(j);
                localView.setTag(j - 1);
            }
            if (paramTag == tag) {
                removeView = getChildAt(j);
                removed = true;
            }
        }
        // Only the last child whose tag matched is removed.
        removeView(removeView);
    }

    public Drawable loadDrawableFromFile(String path) {
        FileInputStream processImage = null;
        try {
            processImage = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap resizedBitmap = BitmapFactory.decodeStream(processImage);
        return new BitmapDrawable(resizedBitmap);
    }

    public Drawable loadDrawableFromResource(int paramInt1, int paramInt2, int paramInt3) {
        Resources res = context.getResources();
        // Decodes the resource at its own size, then scales it to the given width and height;
        // passing res to BitmapDrawable gives it the resources' density.
        Bitmap bgBitmap = BitmapFactory.decodeResource(res, paramInt1);
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bgBitmap, paramInt2, paramInt3, true);
        return new BitmapDrawable(res, resizeBitmap);
    }

    /**
     * 计算所有ChildView的宽度和高度 然后根据ChildView的计算结果，设置自己的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size that the setMeasuredDimension call below
        // replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 记录父布局给出的宽度
        parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 测量所有子view
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 拿到宽的mode，SpecMode
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        // 拿到宽的size，SpecSize
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        // 拿到高的mode
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // 拿到高的size。
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // 最终确定的自身宽高
        int width, height;
        // With no children the view measures as 0 by 0, whatever the specs allow.
        if (getChildCount() == 0) {
            width = 0;
            height = 0;
        } else {
            // 重新测量
            width = measureWidth(wMode, wSize);
            // Both helpers rely on the parentWidth and child measurements taken just above.
            height = measureHeight(hMode, hSize);
        }
        // This call must end onMeasure, or the framework throws for a missing measured size.
        setMeasuredDimension(width, height);
    }

    /**
     * 计算每一个ChildView的位置以及结果
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Child positions come from columnSpacing, lineSpacing and the parent or screen width
        // rather than the l, t, r and b bounds passed in.
        int childCount = getChildCount();
        int nexLeft = columnSpacing;
        int width = getScreenOrParentWidth();

        int rows = 0;
        for (int j = 0; j < childCount; j++) {
            View childView = getChildAt(j);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            int left = nexLeft + childWidth + columnSpacing;
            // Same wrap test as getLineCount, so a child that would cross the width, including its
            // trailing gap, starts a new row at the left spacing.
            if (left > width) {
                rows++;
                nexLeft = columnSpacing;
            }
            // Row 0 starts at 0 here, and row n starts n times the child height plus one gap
            // below.
            int top = rows * (childHeight + lineSpacing);
            if (nexLeft != columnSpacing)
                nexLeft += columnSpacing;
            // This adds the top gap, so with height 60 and spacing 32 row 0 sits at 32 and row 1
            // at 124.
            if (top != lineSpacing)
                top += lineSpacing;
            nexLeft += childWidth;
            // nexLeft is now the child's right edge, so its left edge is nexLeft minus its width.
            childView.layout(nexLeft - childWidth, top, nexLeft, top + childHeight);
        }

    }

    public void setAdapter(FlowChineseMedicineAdapter adapter) {
        // Links both ways, giving the adapter this view for its own calls back.
        this.adapter = adapter;
        adapter.setSelectionView(this);
    }

}
