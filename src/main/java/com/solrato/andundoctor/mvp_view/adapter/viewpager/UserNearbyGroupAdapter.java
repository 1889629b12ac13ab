/*
 * Drives a grouped list of users in which every group has a header showing its title, member count
 * and an arrow, plus one row per user entry while the group is expanded. Expansion is kept in each
 * group's enabled flag. isGroupExpanded reads that flag, getChildrenCount returns 0 for collapsed
 * groups, and expandGroup or collapseGroup flip the flag before notifying. getChildrenCount also
 * caches the counted group's entries in currentChildren, which the child bind reads to hide the
 * divider under the group's last row.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.solrato.andundoctor.R;

import java.util.List;

import app.viewholder.CommonViewHolder;
import solrato.mvp_entitybean.attention.CustomChildListHolder;
import solrato.mvp_entitybean.attention.UserFragmentCustomChildEntity;

/***
 * 用户二级列表显示的头部信息
 */
public class UserNearbyGroupAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Held as given; the group objects own both their entries and their expanded flag.
     */
    private List<CustomChildListHolder> groups;
    /**
     * Cached by getChildrenCount() when a group's child count is asked for and read later when binding children,
     * so it holds the entries of whichever group was counted most recently.
     */
    private List<UserFragmentCustomChildEntity> currentChildren;


    public UserNearbyGroupAdapter(Context context, List<CustomChildListHolder> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, which is how collapsing hides its rows;
        // currentChildren is left unchanged in that case.
        if (!isGroupExpanded(groupPosition)) {
            return 0;
        }
        currentChildren = groups.get(groupPosition).getEntries();
        return currentChildren == null ? 0 : currentChildren.size();
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // Not used for layout, since hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_usernearby;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, bound by onBindHeaderViewHolder.
        return true;
    }

    @Override
    public void onBindChildViewHolder(CommonViewHolder holder, int groupPosition, int childPosition) {
        // The entry is read straight from its group, not from currentChildren.
        UserFragmentCustomChildEntity follow = groups.get(groupPosition).getEntries().get(childPosition);

        // Gender 1 gives the male icon and 2 the female icon; other values fall back to the male
        // icon.
        if (follow.getWearUserGender() == 1) {
            holder.setImageRes(R.id.iv_user_nearby_phone, R.mipmap.personal_man_new);
        } else if (follow.getWearUserGender() == 2) {
            holder.setImageRes(R.id.iv_user_nearby_phone, R.mipmap.personal_woman_new);
        } else {
            holder.setImageRes(R.id.iv_user_nearby_phone, R.mipmap.personal_man_new);
        }
        // Names longer than six characters are cut to their first six, so an eight-character name
        // loses its last two. An empty or null name leaves the view's text as it was.
        if (!TextUtils.isEmpty(follow.getWearUserName())) {
            if (follow.getWearUserName().length() >= 6 && follow.getWearUserName().length() != 6) {
                holder.setText2(R.id.tv_user_nearby_name, follow.getWearUserName().substring(0, 6));
            } else {
                holder.setText2(R.id.tv_user_nearby_name, follow.getWearUserName());
            }
        }
        // A distance of exactly -0.1 hides the view, and any other value makes it visible again.
        // Otherwise it follows the flat nearby list's rule: up to 0.1 shows "100m", 0.5 shows
        // "500m", and 2.5 shows "2.5km".
        if (follow.getDistance() != -0.1) {
            holder.setVisible(R.id.tv_user_distance, true);
            if (follow.getDistance() <= 0.1) {
                holder.setText2(R.id.tv_user_distance, "100m");
            } else if (0.1 < follow.getDistance() && follow.getDistance() < 1) {
                holder.setText2(R.id.tv_user_distance, (int) (follow.getDistance() * 1000) + "m");
            } else {
                holder.setText2(R.id.tv_user_distance, follow.getDistance() + "km");
            }
        } else {
            holder.setText2(R.id.tv_user_distance, "");
            holder.setVisible(R.id.tv_user_distance, false);
        }
        if (TextUtils.isEmpty(follow.getWearUserMedicalHistory())) {
            holder.setText2(R.id.tv_user_nearby_check, "病史：无病史");
        } else {
            holder.setText2(R.id.tv_user_nearby_check, "病史:" + follow.getWearUserMedicalHistory());
        }
        // A remark of more than eight characters shows its first eight followed by "...", all in
        // parentheses, so a ten-character remark loses two characters. An empty remark hides the
        // view.
        if (!TextUtils.isEmpty(follow.getRemarkInfo())) {
            holder.setVisible(R.id.tv_remarkinfo_left, true);
            if (follow.getRemarkInfo().length() > 8) {
                holder.setText2(R.id.tv_remarkinfo_left, "(" + follow.getRemarkInfo().substring(0, 8) + "...)");
            } else {
                holder.setText2(R.id.tv_remarkinfo_left, "(" + follow.getRemarkInfo() + ")");
            }
        } else {
            holder.setVisible(R.id.tv_remarkinfo_left, false);
        }
        LinearLayout healthLayout = (LinearLayout) holder.findView(R.id.ll_follow_healthy);
        // A non-empty alarm text overrides the icon code. Otherwise codes 1, 2, 3 and 6 pick the
        // same labels, colours and backgrounds as in the flat list, and any other code shows
        // "数据不足".
        if (!TextUtils.isEmpty(follow.getWearUserAlarmInfo())) {
            healthLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            holder.setText2(R.id.tv_follow_jbstart, follow.getWearUserAlarmInfo());
            holder.setTextColor2(R.id.tv_follow_jbstart, Color.parseColor("#FFFA6A27"));
        } else if (follow.getIcon() == 1) {
            holder.setText2(R.id.tv_follow_jbstart, "健康");
            holder.setTextColor2(R.id.tv_follow_jbstart, Color.parseColor("#FF3EC028"));
            healthLayout.setBackgroundResource(R.drawable.band_userhealthy_item);
        } else if (follow.getIcon() == 2) {
            holder.setText2(R.id.tv_follow_jbstart, "亚健康");
            holder.setTextColor2(R.id.tv_follow_jbstart, Color.parseColor("#FFFFA621"));
            healthLayout.setBackgroundResource(R.drawable.band_usersubhealthy_item);
        } else if (follow.getIcon() == 3) {
            holder.setText2(R.id.tv_follow_jbstart, "疾病");
            holder.setTextColor2(R.id.tv_follow_jbstart, Color.parseColor("#FFFA6A27"));
            healthLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
        } else if (follow.getIcon() == 6) {
            holder.setText2(R.id.tv_follow_jbstart, "设备到期");
            holder.setTextColor2(R.id.tv_follow_jbstart, Color.parseColor("#FF2390F3"));
            healthLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
        } else {
            holder.setText2(R.id.tv_follow_jbstart, "数据不足");
            holder.setTextColor2(R.id.tv_follow_jbstart, Color.parseColor("#FF2390F3"));
            healthLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
        }
        // Unlike the icon, the sex text is "男" only for gender 1; every other value, including 0,
        // shows "女".
        if (follow.getWearUserGender() == 1) {
            holder.setText2(R.id.tv_user_sex, "男");
        } else {
            holder.setText2(R.id.tv_user_sex, "女");
        }
        holder.setText2(R.id.tv_user_nearby_age, follow.getWearUserAge() + "岁");
        // The new-message marker shows only when the unseen amount is exactly 1.
        if (follow.getNotSeeMessageAmount() == 1) {
            holder.setVisible(R.id.iv_user_newmessage, true);
        } else {
            holder.setVisible(R.id.iv_user_newmessage, false);
        }

        ImageView lineView = (ImageView) holder.findView(R.id.iv_item_usernearby_line);
        // currentChildren belongs to whichever group was counted last, so the last-row test
        // depends on getChildrenCount having run for this group before its children are bound. For
        // example, with three cached entries the child at position 2 gets an INVISIBLE divider.
        // When currentChildren is null, the divider's visibility is left as it was.
        if (currentChildren != null) {
            // hide the divider under the last child of an expanded group
            if (isGroupExpanded(groupPosition) && (childPosition == currentChildren.size() - 1)) {
                lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.setVisible(R.id.iv_item_usernearby_line, true);
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(CommonViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindHeaderViewHolder(CommonViewHolder holder, int groupPosition) {
        CustomChildListHolder group = groups.get(groupPosition);
        holder.setText2(R.id.tv_expandable_header, group.getTitle());
        holder.setText2(R.id.iv_state_number, group.getAmount() + "人");
        ImageView state = (ImageView) holder.findView(R.id.iv_state);
        // The arrow is turned 90 degrees while the group is expanded and back to 0 while it is
        // collapsed.
        if (group.isEnabled()) {
            state.setRotation(90);
        } else {
            state.setRotation(0);
        }
        // The first header never shows the top line; later headers show it only when the group
        // above them is expanded.
        if (groupPosition == 0) {
            holder.setVisible(R.id.iv_header_top_line, false);
        } else {
            if (isGroupExpanded(groupPosition - 1)) {
                holder.setVisible(R.id.iv_header_top_line, true);
            } else {
                holder.setVisible(R.id.iv_header_top_line, false);
            }
        }
        // The bottom line shows only while this group is collapsed.
        if (isGroupExpanded(groupPosition)) {
            holder.setVisible(R.id.iv_header_line, false);
        } else {
            holder.setVisible(R.id.iv_header_line, true);
        }
    }


    /**
     * 关闭某个分组
     *
     * @param groupPosition 第几个分组
     */
    public void collapseGroup(int groupPosition) {
        // Without animation the whole list is refreshed.
        collapseGroup(groupPosition, false);
    }

    /**
     * 关闭某个分组
     *
     * @param groupPosition 第几个分组
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying, so the next getChildrenCount call for this group
        // already returns 0.
        groups.get(groupPosition).setEnabled(false);
        if (animate) {
            // An animated collapse calls the library's notifyChildrenRemoved for this group;
            // otherwise notifyDataChanged refreshes everything.
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 展开某个分组
     *
     * @param groupPosition 第几个分组
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * 展开某个分组
     *
     * @param groupPosition 第几个分组
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // Setting the flag first makes getChildrenCount report and cache this group's entries on
        // the next count.
        groups.get(groupPosition).setEnabled(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 判断某个分组是否展开了。
     *
     * @param groupPosition 第几个分组
     * @return 如果展开了，返回true，如果关闭了，返回false。
     */
    public boolean isGroupExpanded(int groupPosition) {
        // Expansion state lives only in the group's enabled flag, which onBindHeaderViewHolder
        // also reads to set the arrow.
        return groups.get(groupPosition).isEnabled();
    }
}
