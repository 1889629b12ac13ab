// Stand-in for SwipeRecyclerView 1.0 SwipeMenuLayout: one row, its content with the left menu
// beside its left edge and the right menu beside its right edge. Dragging the row sideways scrolls
// a menu into view; it stays open past half its width, else closes. A click on a menu item goes to
// the list's menu item click listener with this row as the closeable.
package com.yanzhenjie.recyclerview.swipe;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("ViewConstructor")
public class SwipeMenuLayout extends ViewGroup implements Closeable {
    private final SwipeMenuRecyclerView list;
    private final View content;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;

    SwipeMenuLayout(SwipeMenuRecyclerView list, View content, SwipeMenu left, SwipeMenu right) {
        super(list.getContext());
        this.list = list;
        this.content = content;
        this.touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        int rowHeight = contentParams != null ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        leftMenu = menuView(left);
        rightMenu = menuView(right);
        addView(leftMenu);
        addView(rightMenu);
    }

    private LinearLayout menuView(final SwipeMenu menu) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            View view;
            if (item.image != 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(item.image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                view = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(item.text);
                text.setTextColor(item.textColor);
                if (item.textSize > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                }
                text.setGravity(Gravity.CENTER);
                view = text;
            }
            view.setBackgroundColor(item.backgroundColor);
            final int menuPosition = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.menuItemClickListener != null) {
                        list.menuItemClickListener.onItemClick(SwipeMenuLayout.this,
                                list.getChildAdapterPosition(SwipeMenuLayout.this), menuPosition, menu.direction);
                    }
                }
            });
            layout.addView(view, new LinearLayout.LayoutParams(item.width, item.height));
        }
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftMenu.measure(free, menuHeight);
        rightMenu.measure(free, menuHeight);
        setMeasuredDimension(content.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        content.layout(0, 0, width, height);
        leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                // a tap on the content of an open row closes the menu
                return getScrollX() != 0 && ev.getX() + getScrollX() >= 0 && ev.getX() + getScrollX() <= getWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = downScroll - (int) (ev.getX() - downX);
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                scrollTo(Math.max(-leftMenu.getMeasuredWidth(), Math.min(rightMenu.getMeasuredWidth(), x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scroll = getScrollX();
                if (!dragging) {
                    smoothCloseMenu();
                } else if (scroll > rightMenu.getMeasuredWidth() / 2) {
                    // This stub also snaps the menu fully open when a drag ends, where
                    // SwipeRecyclerView animates the row to the open position.
                    scrollTo(rightMenu.getMeasuredWidth(), 0);
                } else if (scroll < -leftMenu.getMeasuredWidth() / 2) {
                    scrollTo(-leftMenu.getMeasuredWidth(), 0);
                } else {
                    smoothCloseMenu();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** smoothCloseMenu(): closes this row's menu. */
    @Override
    public void smoothCloseMenu() {
        // This stub jumps the row shut at once with scrollTo, unlike SwipeRecyclerView, whose
        // smoothCloseMenu animates the row closed over a short duration.
        scrollTo(0, 0);
    }
}
