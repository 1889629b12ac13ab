/*
 * Shows a list of group names, with a check mark on the entries whose beans report isSelect. The
 * adapter only reads the selection flag and never changes it, so check marks change only when the
 * data changes and the list is bound again, for example through setGroupList. A tap on a row
 * reports that row's position to the IntResultListener; the adapter itself acts on nothing.
 */
package com.solrato.andundoctor.mvp_view.adapter.attention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import solrato.mvp_entitybean.attention.GroupingManageCallBackBean;

public class GroupingManageAdapter extends SwipeMenuAdapter<GroupingManageAdapter.GroupViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private healthreport.IntResultListener listener;

    /**
     * Starts empty so that getItemCount and binding work before setGroupList is first called.
     */
    private List<GroupingManageCallBackBean.DataBean> groups = new ArrayList<>();

    public GroupingManageAdapter(Context context, healthreport.IntResultListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Null parent at inflation, so the XML root's layout_ attributes are dropped.
        View inflate = inflater.inflate(R.layout.item_groupmove, null);
        return inflate;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupingManageCallBackBean.DataBean data = groups.get(position);
        holder.itemLayout.setOnClickListener(this);
        // The position is stored under a keyed tag and refreshed on every bind, so a recycled row
        // reports its current index.
        holder.itemLayout.setTag(R.id.group_entries, position);

        holder.nameText.setText(data.getGroupName());
        if (data.isSelect()) {
            holder.checkSign.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so names line up whether or
            // not a group is selected.
            holder.checkSign.setVisibility(View.INVISIBLE);
        }

        if (position == groups.size() - 1) {
            // No divider under the last group; the else branch restores it when a recycled view
            // moves up the list.
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public GroupingManageAdapter.GroupViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        return new GroupViewHolder(itemView);
    }

    /**
     * Replaces the list reference and redraws every row. A null list is tolerated because
     * getItemCount then reports 0.
     */
    public void setGroupList(List<GroupingManageCallBackBean.DataBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_groupmove:
                // This is the position from the last bind, so it can be stale if the list changed
                // without a rebind.
                int intValue = (int) v.getTag(R.id.group_entries);
                listener.onResult(intValue);
                break;
        }
    }

    /**
     * Caches the clickable row layout, the name, the check mark and the divider line.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameText;
        public ImageView checkSign;
        public ImageView lineView;
        public View rootView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            itemLayout = itemView.findViewById(R.id.item_groupmove);
            nameText = itemView.findViewById(R.id.group_name);
            checkSign = itemView.findViewById(R.id.item_group_check_sign);
            lineView = itemView.findViewById(R.id.iv_group_item_line);
        }
    }
}
