/*
 * ScrollView that forwards each scroll change to one registered listener and adds two bottom
 * signals. One is a reach-bottom check after every scroll; the other is an over-scroll callback
 * when dragging is clamped past the end. With no listener set, nothing is reported.
 */
package solrato.view.slidingmonitor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能监听滚动位置的 ScrollView：每次滚动回调位置，滚到底部时再回调一次
 */
public class SlidingMonitorScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public SlidingMonitorScrollView(Context context) {
        super(context);
    }

    public SlidingMonitorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) {
            return;
        }
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
        // Compares the visible bottom with the first child's height: with a child of 1500 px and a
        // view of 600 px, scrollY 900 triggers the callback.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollListener.onReachBottom();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // 已在底部还继续往上拖
        if (onScrollListener != null && clampedY && scrollY > 0) {
            // clampedY with a positive scrollY means the scroll hit its maximum, not the top,
            // where scrollY is 0.
            onScrollListener.onReachBottomAlt();
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        /**
         * 滚动到底部
         */
        void onReachBottom();

        /**
         * 在底部继续上拉
         */
        void onReachBottomAlt();
    }
}
