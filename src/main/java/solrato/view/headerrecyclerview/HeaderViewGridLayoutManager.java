/*
 * Lays out a grid where header and footer positions of a HeaderViewAdapter take the full span
 * count and every other position takes the span from getItemSpanSize. Each constructor stores the
 * adapter and then installs one SpanSizeLookup through super, while the public setSpanSizeLookup
 * override ignores its argument, so that lookup stays in place. The lookup reads the adapter on
 * every call rather than caching counts.
 */
package solrato.view.headerrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 支持头布局和尾布局的GridLayoutManager
 */
public class HeaderViewGridLayoutManager extends GridLayoutManager {

    private HeaderViewAdapter headerAdapter;


    /**
     * Gives every data item one span; the position is counted from the first data item, not from
     * the first header.
     */
    public int getItemSpanSize(int position) {
        return 1;
    }


    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }


    private void initSpanSizeLookup() {
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (headerAdapter != null) {
                    if (headerAdapter.isHeaderPosition(position) || headerAdapter.isFooterPosition(position)) {//是否为头布局或尾布局
                        return getSpanCount();
                    } else {
                        // With 2 headers, adapter position 5 becomes data position 3.
                        position = position - headerAdapter.getHeadersCount();
                        return getItemSpanSize(position);
                    }
                } else {
                    // Without an adapter every position takes a single span.
                    return 1;
                }
            }
        });
    }

    public HeaderViewGridLayoutManager(Context context, int spanCount, HeaderViewAdapter headerAdapter) {
        super(context, spanCount);
        this.headerAdapter = headerAdapter;
        initSpanSizeLookup();

    }

    public HeaderViewGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, HeaderViewAdapter headerAdapter) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.headerAdapter = headerAdapter;
        initSpanSizeLookup();

    }

    public HeaderViewGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, HeaderViewAdapter headerAdapter) {
        super(context, spanCount, orientation, reverseLayout);
        this.headerAdapter = headerAdapter;
        initSpanSizeLookup();

    }
}
