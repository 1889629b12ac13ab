// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter.adapter): a RecyclerView
// adapter of groups, each a header, its children and a footer, laid out one after another. The
// subclass tells the counts, layouts and binding through the library's members; the row holder is
// the library's view holder, which the app holds as app.viewholder.CommonViewHolder.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.viewholder.CommonViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;
    private OnChildLongClickListener onChildLongClickListener;
    /** The shape of each group as last counted: header?, children, footer?. */
    private final List<int[]> structure = new ArrayList<>();
    private boolean counted;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // any change the adapter is told of means counting the groups again
            @Override
            public void onChanged() {
                counted = false;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                counted = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                counted = false;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                counted = false;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                counted = false;
            }
        });
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    /** getHeaderLayout(viewType): the header's layout resource. */
    public abstract int getHeaderLayout(int viewType);

    /** getFooterLayout(viewType): the footer's layout resource. */
    public abstract int getFooterLayout(int viewType);

    /** getChildLayout(viewType): a child's layout resource. */
    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(CommonViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(CommonViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(CommonViewHolder holder, int groupPosition, int childPosition);

    private void count() {
        if (counted) {
            return;
        }
        structure.clear();
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            structure.add(new int[]{hasHeader(g) ? 1 : 0, getChildrenCount(g), hasFooter(g) ? 1 : 0});
        }
        counted = true;
    }

    private static int size(int[] group) {
        return group[0] + group[1] + group[2];
    }

    @Override
    public int getItemCount() {
        count();
        int total = 0;
        for (int[] group : structure) {
            total += size(group);
        }
        return total;
    }

    /** {groupPosition, type, childPosition} of an adapter position. */
    private int[] locate(int position) {
        count();
        int start = 0;
        for (int g = 0; g < structure.size(); g++) {
            int[] group = structure.get(g);
            int offset = position - start;
            if (offset < size(group)) {
                if (offset < group[0]) {
                    return new int[]{g, TYPE_HEADER, -1};
                }
                if (offset < group[0] + group[1]) {
                    return new int[]{g, TYPE_CHILD, offset - group[0]};
                }
                return new int[]{g, TYPE_FOOTER, -1};
            }
            start += size(group);
        }
        return new int[]{-1, TYPE_CHILD, -1};
    }

    /** The adapter position where the group starts. */
    private int groupStart(int groupPosition) {
        count();
        int start = 0;
        for (int g = 0; g < groupPosition && g < structure.size(); g++) {
            start += size(structure.get(g));
        }
        return start;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type here is always one of the three fixed constants. The library lets a
        // subclass choose the header, footer and child view types per group through its own hooks.
        // So here getHeaderLayout, getFooterLayout and getChildLayout always get TYPE_HEADER,
        // TYPE_FOOTER or TYPE_CHILD as their argument.
        return locate(position)[1];
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType) : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, int position) {
        int[] at = locate(position);
        final int type = at[1];
        // A footer row gets this click listener too, but its clicks reach no callback in this
        // stub. The library reports footer clicks to its own footer click listener, which this
        // stub lacks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] now = locate(holder.getAdapterPosition());
                if (type == TYPE_HEADER && onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, now[0]);
                } else if (type == TYPE_CHILD && onChildClickListener != null) {
                    onChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, now[0], now[2]);
                }
            }
        });
        if (type == TYPE_CHILD) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    int[] now = locate(holder.getAdapterPosition());
                    return onChildLongClickListener != null && onChildLongClickListener.onChildLongClick(
                            GroupedRecyclerViewAdapter.this, holder, now[0], now[2]);
                }
            });
        }
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[2]);
        }
    }

    /** notifyDataChanged(): counts the groups again and redraws everything. */
    public void notifyDataChanged() {
        counted = false;
        notifyDataSetChanged();
    }

    /** notifyChildChanged(groupPosition, childPosition): redraws one child. */
    public void notifyChildChanged(int groupPosition, int childPosition) {
        counted = false;
        count();
        if (groupPosition < structure.size() && childPosition < structure.get(groupPosition)[1]) {
            notifyItemChanged(groupStart(groupPosition) + structure.get(groupPosition)[0] + childPosition);
        }
    }

    /** notifyChildrenInserted(groupPosition): the group's children appear (a group opens). */
    public void notifyChildrenInserted(int groupPosition) {
        count();
        if (groupPosition >= structure.size()) {
            return;
        }
        int[] group = structure.get(groupPosition);
        int children = getChildrenCount(groupPosition);
        int at = groupStart(groupPosition) + group[0];
        int old = group[1];
        if (children > old) {
            notifyItemRangeInserted(at + old, children - old);
        }
    }

    /** notifyChildrenRemoved(groupPosition): the group's children go (a group closes). */
    public void notifyChildrenRemoved(int groupPosition) {
        count();
        if (groupPosition >= structure.size()) {
            return;
        }
        int[] group = structure.get(groupPosition);
        int children = getChildrenCount(groupPosition);
        int at = groupStart(groupPosition) + group[0];
        int old = group[1];
        if (old > children) {
            notifyItemRangeRemoved(at + children, old - children);
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    public void setOnChildLongClickListener(OnChildLongClickListener listener) {
        this.onChildLongClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, CommonViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, CommonViewHolder holder, int groupPosition, int childPosition);
    }

    public interface OnChildLongClickListener {
        boolean onChildLongClick(GroupedRecyclerViewAdapter adapter, CommonViewHolder holder, int groupPosition, int childPosition);
    }
}
