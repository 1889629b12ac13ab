// Stand-in for SwipeRecyclerView 1.0 SwipeMenuAdapter: the subclass makes the row's content view
// and its holder; in a SwipeMenuRecyclerView with a menu creator the content is wrapped in a
// SwipeMenuLayout that carries the row's menus.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The row's own view. */
    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** The holder of the row; realContentView is the content, or its swipe wrapper. */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        if (parent instanceof SwipeMenuRecyclerView && ((SwipeMenuRecyclerView) parent).menuCreator != null) {
            SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) parent;
            SwipeMenu left = new SwipeMenu(SwipeMenuRecyclerView.LEFT_DIRECTION);
            SwipeMenu right = new SwipeMenu(SwipeMenuRecyclerView.RIGHT_DIRECTION);
            list.menuCreator.onCreateMenu(left, right, viewType);
            if (!left.items.isEmpty() || !right.items.isEmpty()) {
                content = new SwipeMenuLayout(list, content, left, right);
            }
        }
        return onCompatCreateViewHolder(content, viewType);
    }
}
