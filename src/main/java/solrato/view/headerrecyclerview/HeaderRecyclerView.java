/*
 * Wraps whatever adapter the caller supplies inside a HeaderViewAdapter that this view creates in
 * every constructor, so header and footer views can be shown around the caller's items.
 * initAdapter installs that wrapper through super.setAdapter, and from then on setAdapter and
 * getAdapter go to the wrapper's wrapped-adapter accessors instead of replacing it.
 * setLayoutManager swaps a plain GridLayoutManager for a HeaderViewGridLayoutManager bound to the
 * same wrapper, so header and footer rows can fill a whole row of the grid.
 */
package solrato.view.headerrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView添加头布局尾布局
 */
public class HeaderRecyclerView extends RecyclerView {

    private HeaderViewAdapter headerAdapter;

    public HeaderRecyclerView(Context context) {
        super(context);
        initAdapter();
    }

    private void initAdapter() {
        // Passes the base class's current adapter, read before any setAdapter call on this view
        // has run.
        headerAdapter = new HeaderViewAdapter(super.getAdapter());
        super.setAdapter(headerAdapter);
    }

    public void addHeader(View headerView) {
        headerAdapter.addHeader(headerView);
    }

    public void addFooter(View footerView) {
        headerAdapter.addFooter(footerView);
    }

    public boolean isHeader(View itemView) {
        return headerAdapter.isHeader(itemView);
    }

    public boolean isFooter(View itemView) {
        return headerAdapter.isFooter(itemView);
    }

    @Override
    public Adapter getAdapter() {
        return headerAdapter.getWrappedAdapter();
    }

    public int getFootersCount() {
        return headerAdapter.getFootersCount();
    }

    public int getHeadersCount() {
        return headerAdapter.getHeadersCount();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Does not call super, so the RecyclerView keeps the wrapper as its adapter and only the
        // inner adapter changes.
        headerAdapter.setWrappedAdapter(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The replacement keeps only the span count; the orientation, reverse layout and any span
        // size lookup of the given manager are not carried over.
        if ((layout instanceof GridLayoutManager) && !(layout instanceof HeaderViewGridLayoutManager)) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            int spanCount = gridLayoutManager.getSpanCount();
            super.setLayoutManager(new HeaderViewGridLayoutManager(getContext(), spanCount, headerAdapter));
        } else {
            super.setLayoutManager(layout);
        }
    }


    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAdapter();
    }
}
