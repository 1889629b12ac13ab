/*
 * Shows ExpandableGroup objects as header rows with child rows underneath, on top of
 * GroupedRecyclerViewAdapter. Each group object holds its own expanded flag, and getChildrenCount
 * reports a group's children only while that flag is set. Collapsing therefore hides rows without
 * touching the child lists. Callers toggle groups through expandGroup and collapseGroup, which set
 * the flag first and then ask the base adapter to refresh.
 */
package com.solrato.andundoctor.mvp_view.adapter.group;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.solrato.andundoctor.R;

import java.util.ArrayList;

import entity.ChildItem;
import entity.ExpandableGroup;
import app.viewholder.CommonViewHolder;

/**
 * 可扩展的组适配器
 */

public class ExpandableGroupAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<ExpandableGroup> groups;


    public ExpandableGroupAdapter(Context context, ArrayList<ExpandableGroup> groups) {
        super(context);
        this.groups = groups;

    }

    @Override
    public int getGroupCount() {
        // A null group list yields no rows.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports 0 even when it has children. For example, a collapsed group
        // with 5 children shows no child rows, while its header still reads "5人".
        if (isGroupExpanded(groupPosition)) {
            ArrayList<ChildItem> childrenList = groups.get(groupPosition).getChildren();
            return childrenList != null ? childrenList.size() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has a header and no group has a footer, so no footer row is laid out.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {

        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(CommonViewHolder holder, final int groupPosition) {
        ExpandableGroup group = groups.get(groupPosition);
        // 调用CommonViewHolder的setText2()更新组标题
        holder.setText2(R.id.tv_expandable_header, group.getHeader());

        ImageView imageView = (ImageView) holder.findView(R.id.iv_state);
        if (group.isExpanded()) {
            // The state arrow is turned 90 degrees for an expanded group and reset to 0 otherwise.
            // Both branches set it because header views are recycled.
            imageView.setRotation(90);
        } else {
            imageView.setRotation(0);
        }
        TextView textnumber = (TextView) holder.findView(R.id.iv_state_number);
        // The count comes from the group's own child list, so a collapsed header shows its real
        // size.
        textnumber.setText((group.getChildren() != null ? group.getChildren().size() : 0) + "人");
    }


    @Override
    public void onBindFooterViewHolder(CommonViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(CommonViewHolder holder, int groupPosition, int childPosition) {
        // The children are not null-checked here. This relies on getChildrenCount() giving 0 children for a null
        // list, so no child row is bound for that group.
        ChildItem childItem = groups.get(groupPosition).getChildren().get(childPosition);
        holder.setText2(R.id.tv_child, childItem.getChild());
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    /**
     * 展开组
     *
     * @param groupPosition
     */
    public void expandGroup(int groupPosition) {
        // The one-argument form always passes false, which takes the notifyDataChanged() branch instead of the
        // per-group one.
        expandGroup(groupPosition, false);
    }

    /**
     * 折叠组
     *
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition) {
        // Always passes false, so a collapse triggers a full notifyDataChanged() rather than a
        // per-group removal.
        collapseGroup(groupPosition, false);
    }


    public boolean isGroupExpanded(int groupPosition) {
        // Reads the flag directly from the group, so it reflects setExpanded calls made anywhere
        // on the shared group objects. A position outside the list throws.
        return groups.get(groupPosition).isExpanded();
    }

    /**
     * 折叠组，notify为true时只刷新该组的子项
     *
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition, boolean notify) {
        // The flag must change before the notify, so that the refresh counts this group's children
        // under its new state. notifyChildrenRemoved updates only this group's rows;
        // notifyDataChanged redraws everything.
        groups.get(groupPosition).setExpanded(false); // 改变数据
        if (notify) {
            notifyChildrenRemoved(groupPosition); // 刷新视图
        } else {
            notifyDataChanged(); // 刷新视图
        }
    }


    /**
     * 展开组，notify为true时只刷新该组的子项
     *
     * @param groupPosition
     */
    public void expandGroup(int groupPosition, boolean notify) {
        // As in collapseGroup, the flag is set first so the refresh sees the group's children as
        // visible.
        groups.get(groupPosition).setExpanded(true);
        if (notify) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }

    }

}
