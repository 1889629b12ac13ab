// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe), SwipeMenuAdapter under
// its shrunk name, with its two members shrunk as the app's subclasses override them.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class j_2<VH extends RecyclerView.ViewHolder> extends SwipeMenuAdapter<VH> {

    /** Shrunk onCreateContentView(parent, viewType). */
    public abstract View c(ViewGroup parent, int viewType);

    /** Shrunk onCompatCreateViewHolder(realContentView, viewType). */
    public abstract VH b(View realContentView, int viewType);

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return c(parent, viewType);
    }

    @Override
    public VH onCompatCreateViewHolder(View realContentView, int viewType) {
        return b(realContentView, viewType);
    }
}
