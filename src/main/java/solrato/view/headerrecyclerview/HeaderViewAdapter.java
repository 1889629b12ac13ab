/*
 * Wraps another RecyclerView adapter and presents one list: header views first, then the wrapped
 * items, then footer views. Positions and view types are translated at these boundaries, and
 * headers and footers get fixed holders built around the given views. The wrapped adapter's change
 * events are re-sent with positions shifted by the header count. Adding a header or footer
 * refreshes the whole list.
 */
package solrato.view.headerrecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 RecyclerView 的适配器包一层：前面放头布局，后面放尾布局，中间交给被包的适配器
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 头、尾布局的 viewType 从这里往下取，避开被包适配器的类型
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    /**
     * Header types start at MIN_VALUE and footer types at MIN_VALUE/2, each counting up by index.
     * onCreateViewHolder checks these ranges first, so a wrapped type inside them would be taken
     * for a header or footer.
     */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RecyclerView.Adapter wrappedAdapter;

    /**
     * 被包适配器的数据变化转给外层，位置加上头布局数
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Positions shift by the header count; with 2 headers, a wrapped change at 0 becomes
            // outer position 2.
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are re-sent as a full refresh rather than as a shifted move.
            notifyDataSetChanged();
        }
    };

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        setWrappedAdapter(adapter);
    }

    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered before the swap, so its later changes no longer reach
        // this wrapper.
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }
        wrappedAdapter = adapter;
        // A null adapter is allowed and counts as zero items, so no position falls in the middle
        // range that would call into it.
        if (wrappedAdapter != null) {
            wrappedAdapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    public boolean isHeader(View view) {
        return headers.contains(view);
    }

    public boolean isFooter(View view) {
        return footers.contains(view);
    }

    private int wrappedCount() {
        return wrappedAdapter == null ? 0 : wrappedAdapter.getItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterPosition(int position) {
        // Footers begin right after the last wrapped item; with 1 header and 3 items, positions 4
        // and up are footers.
        return position >= getHeadersCount() + wrappedCount();
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + wrappedCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // The type is the base plus the header index, which onCreateViewHolder reverses to
            // pick the view.
            return HEADER_TYPE_BASE + position;
        }
        if (isFooterPosition(position)) {
            // The type comes from the footer's own index: with 1 header and 3 items, position 5
            // gives FOOTER_TYPE_BASE + 1.
            return FOOTER_TYPE_BASE + position - getHeadersCount() - wrappedCount();
        }
        return wrappedAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each header or footer has its own type, so each view is wrapped by exactly one holder.
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - HEADER_TYPE_BASE));
        }
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + footers.size()) {
            return new FixedViewHolder(footers.get(viewType - FOOTER_TYPE_BASE));
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            // Header and footer holders need no binding; their views are shown as they were given.
            return;
        }
        // Only the wrapped range reaches the inner adapter, with the header count subtracted so it
        // sees its own positions.
        wrappedAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
