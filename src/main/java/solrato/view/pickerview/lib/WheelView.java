/*
 * A view that draws a vertical list of strings in a five-row window, with the middle row as the
 * selection. Drag moves add up to a pixel offset clamped to the list ends. On release the offset
 * is rounded to whole rows, or a tap's distance from the centre is turned into rows; currentItem
 * then moves and the listener is told. Setting data copies the list and resets the offset.
 */
package solrato.view.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemSelectedListener;

/**
 * 滚轮选择控件：上下拖动后停在最近的一项，中间一行为选中项；点上下的行也会滚到那一行
 */
public class WheelView extends View {

    /**
     * 分割线的样式：铺满宽度，或只包住文字
     */
    public enum DividerType {
        FILL, WRAP
    }

    /**
     * The measured height is five rows; onDraw also paints one extra row beyond each edge so
     * partial rows show while dragging.
     */
    private static final int VISIBLE_COUNT = 5;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * The row height is 1.6 times the 18sp text size, so it follows the font scale; offsets and
     * measured height are all multiples of it.
     */
    private final float itemHeight;
    private final int touchSlop;
    private List<String> dataList;
    /**
     * Between gestures the centre row is currentItem. During a drag, scrollOffset adds pixels, and
     * a positive value brings later items toward the centre.
     */
    private int currentItem;
    private float scrollOffset;
    private float downY;
    private float lastY;
    private boolean dragged;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.parseColor("#2A2A2A"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextSize(textSize);
        outPaint.setColor(Color.parseColor("#A8A8A8"));
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        itemHeight = textSize * 1.6f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * 换数据并回到第一项；null 表示没有数据
     */
    public void setData(List<String> list) {
        // The list is copied, so later changes to the caller's list do not affect the wheel; null
        // means empty, and only the dividers are drawn.
        dataList = list == null ? null : new ArrayList<>(list);
        currentItem = 0;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * 换数据并选中 index 项
     */
    public void setDataWithSelection(List<String> list, int index) {
        setData(list);
        // An out-of-range index is clamped, so 40 on a 28-item list selects 27; no listener is
        // called.
        currentItem = clamp(index);
        invalidate();
    }

    public void setDataAndSelect(List<String> list, int index) {
        setDataWithSelection(list, index);
    }

    public void setItems(List<String> list, int index) {
        setDataWithSelection(list, index);
    }

    public List<String> getmDataList() {
        return dataList;
    }

    public int getCurrentItem() {
        // Returns 0 for an empty wheel.
        return clamp(currentItem);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private int size() {
        return dataList == null ? 0 : dataList.size();
    }

    private int clamp(int index) {
        if (size() == 0) {
            return 0;
        }
        return Math.max(0, Math.min(size() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_COUNT);
        // The height resolves five rows against the parent's constraint; the width takes whatever
        // the parent spec gives.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // The two dividers bracket the centre row and are drawn even when there is no data.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (size() == 0) {
            return;
        }
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // This shift centres the text vertically on y: with ascent -40 and descent 10 it is 15.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // half is 3, so seven rows from -3 to 3 are considered and those outside the list are
        // skipped.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= size()) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollOffset;
            // Only a row within half a row of the centre uses the centre paint, so the highlight
            // follows whichever row crosses the middle during a drag.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            canvas.drawText(dataList.get(index), getWidth() / 2f, y + baseline, center ? centerPaint : outPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                // This stops parents such as scroll containers from taking over the gesture once
                // it starts on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the touch slop, the release counts as a drag; otherwise
                // it is treated as a tap.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                // Moving the finger up makes lastY minus y positive, which grows the offset toward
                // later items; with currentItem 2 of 10 and 50-px rows, the clamp keeps it between
                // -100 and 350.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // 不能拖出第一项和最后一项
                scrollOffset = Math.max(-currentItem * itemHeight,
                        Math.min((size() - 1 - currentItem) * itemHeight, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps;
                if (dragged) {
                    // The offset rounds to the nearest row: 70 px with 50-px rows is 1.4, giving 1
                    // step.
                    steps = Math.round(scrollOffset / itemHeight);
                } else {
                    // A tap moves by its distance from the centre in rows: two rows below gives
                    // +2, and a tap on the centre row gives 0 with no change.
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                // The offset is reset before the new selection is set, so the next draw shows the
                // target row centred without animation.
                scrollOffset = 0;
                int target = clamp(currentItem + steps);
                // The listener fires only when the selection actually changes on a non-empty list.
                if (target != currentItem && size() > 0) {
                    currentItem = target;
                    invalidate();
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(currentItem);
                    }
                } else {
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
