/*
 * Turns a list of follow-application entries into swipe-menu rows and sends taps on each row's
 * accept, refuse or cancel area to a FollowApplyCallback. onBindViewHolder attaches the row's
 * DataBean as a tag, under the key R.id.followapply_item, to every clickable area and makes this
 * adapter their click listener. onClick reads that tag back and calls the callback with it. The
 * entry's status decides which action area is visible, and health, avatar, gender, age, distance
 * and medical-history text are all formatted from the same bean. The list passed in is kept by
 * reference, so removeItem changes the caller's list as well.
 */
package com.solrato.andundoctor.mvp_view.adapter.follow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import attention.callbacks.FollowApplyCallback;
import solrato.mvp_entitybean.attention.FollowApplyBean;

/**
 * 关注申请——适配器
 */

public class FollowApplyAdapter extends SwipeMenuAdapter<FollowApplyAdapter.FollowApplyViewHolder>
        implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    /**
     * 关注申请的监听器
     */
    private FollowApplyCallback listener;
    private List<FollowApplyBean.DataBean> data;


    public FollowApplyAdapter(Context context, FollowApplyCallback listener, List<FollowApplyBean.DataBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // The content view is inflated without a parent, so layout parameters on the item's XML
        // root are not applied at this point. The view returned here reaches
        // onCompatCreateViewHolder as realContentView.
        return inflater.inflate(R.layout.item_followapplylist, null);
    }

    /**
     * The removal is announced before the entry leaves the list, and both happen in this one call.
     * Later entries each move down one index, and an index outside the list throws from remove.
     */
    public void removeItem(int itemPosition) {
        notifyItemRemoved(itemPosition);
        this.data.remove(itemPosition);
    }

    /**
     * Uses the same index space as removeItem. To read a row's shipId and then remove that row,
     * call this first: afterwards the same index points at the next entry.
     */
    public int getShipIdAt(int position) {
        return this.data.get(position).getShipId();
    }

    @Override
    public void onBindViewHolder(FollowApplyViewHolder holder, int position) {
        // 绑定数据
        FollowApplyBean.DataBean itemBean = data.get(position);
        // Every clickable area carries the same bean under the same key, so onClick recovers the
        // item from whichever view was tapped without needing the adapter position. Rebinding a
        // recycled row overwrites these tags.
        holder.container.setTag(R.id.followapply_item, itemBean);
        holder.acceptLayout.setTag(R.id.followapply_item, itemBean);
        holder.refuseLayout.setTag(R.id.followapply_item, itemBean);
        holder.cancelLayout.setTag(R.id.followapply_item, itemBean);
        holder.container.setOnClickListener(this);
        holder.acceptLayout.setOnClickListener(this);
        holder.refuseLayout.setOnClickListener(this);
        holder.cancelLayout.setOnClickListener(this);
        // Status 1 and 2 show only a result text, 3 shows only the cancel area, and 4 shows accept
        // and refuse. Any other status changes none of the four visibilities, so the row keeps
        // whatever its recycled view last showed.
        if (itemBean.getStatus() == 1) {
            holder.refuseLayout.setVisibility(View.GONE);
            holder.acceptLayout.setVisibility(View.GONE);
            holder.cancelLayout.setVisibility(View.GONE);
            holder.operatedView.setVisibility(View.VISIBLE);
            holder.operatedView.setText("已关注");
        } else if (itemBean.getStatus() == 2) {
            holder.refuseLayout.setVisibility(View.GONE);
            holder.acceptLayout.setVisibility(View.GONE);
            holder.cancelLayout.setVisibility(View.GONE);
            holder.operatedView.setVisibility(View.VISIBLE);
            holder.operatedView.setText("已拒绝");
        } else if (itemBean.getStatus() == 3) {//该跟踪关系还在申请中
            holder.refuseLayout.setVisibility(View.GONE);
            holder.acceptLayout.setVisibility(View.GONE);
            holder.cancelLayout.setVisibility(View.VISIBLE);
            holder.operatedView.setVisibility(View.GONE);
        } else if (itemBean.getStatus() == 4) {//该跟踪关系对方还待处理
            //接受、拒绝
            holder.refuseLayout.setVisibility(View.VISIBLE);
            holder.acceptLayout.setVisibility(View.VISIBLE);
            holder.cancelLayout.setVisibility(View.GONE);
            holder.operatedView.setVisibility(View.GONE);
        }
        holder.nameView.setText(itemBean.getName()); // 用户姓名
        // A non-empty getModle() takes priority over the icon value. Its text is shown in orange
        // on the same background that icon 3 uses.
        if (!TextUtils.isEmpty(itemBean.getModle())) {
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            holder.healthyLabel.setText(itemBean.getModle());
            holder.healthyLabel.setTextColor(Color.parseColor("#FFFA6A27"));
        } else {
            // 用户健康状态：1健康、2亚健康、3疾病、6设备到期，其余为数据不足
            if (itemBean.getIcon() == 1) {
                holder.healthyLabel.setText("健康");
                holder.healthyLabel.setTextColor(Color.parseColor("#FF3EC028"));
                holder.healthyLayout.setBackgroundResource(R.drawable.band_userhealthy_item);
            } else if (itemBean.getIcon() == 2) {
                holder.healthyLabel.setText("亚健康");
                holder.healthyLabel.setTextColor(Color.parseColor("#FFFFA621"));
                holder.healthyLayout.setBackgroundResource(R.drawable.band_usersubhealthy_item);
            } else if (itemBean.getIcon() == 3) {
                holder.healthyLabel.setText("疾病");
                holder.healthyLabel.setTextColor(Color.parseColor("#FFFA6A27"));
                holder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            } else if (itemBean.getIcon() == 6) {
                holder.healthyLabel.setText("设备到期");
                holder.healthyLabel.setTextColor(Color.parseColor("#FF2390F3"));
                holder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
            } else {
                holder.healthyLabel.setText("数据不足");
                holder.healthyLabel.setTextColor(Color.parseColor("#FF2390F3"));
                holder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
            }
        }
        // Value 2 picks the woman image; 1 and every other value pick the man image, so the avatar
        // is always reset on a recycled row.
        if (itemBean.getSex() == 1) {//1为男性，2为女性
            holder.avatarView.setImageResource(R.mipmap.personal_man_new);
        } else if (itemBean.getSex() == 2) {
            holder.avatarView.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatarView.setImageResource(R.mipmap.personal_man_new);
        }
        // Gender text is written only for 1 and 2. Any other value leaves the text the recycled
        // view already held.
        if (itemBean.getSex() == 1) {//1为男性，2为女性
            holder.genderView.setText("男");
        } else if (itemBean.getSex() == 2) {
            holder.genderView.setText("女");

        }
        holder.ageView.setText(itemBean.getAge() + "岁"); // 用户年龄
        // A distance exactly equal to -0.1 blanks the field. Any other value at or below 0.1,
        // including other negatives, shows "100m". For example 0.5 becomes (int)(500.0), giving
        // "500m", and 2.5 gives "2.5km".
        if (itemBean.getDistance() != -0.1) {
            if (itemBean.getDistance() <= 0.1) {
                holder.distanceView.setText(100 + "m");
            } else if (0.1 < itemBean.getDistance() && itemBean.getDistance() < 1) {
                // The cast truncates rather than rounds the metre value.
                holder.distanceView.setText((int) (itemBean.getDistance() * 1000) + "m");
            } else {
                // A distance of exactly 1 falls through to here and is printed in km with its
                // decimal part.
                holder.distanceView.setText(itemBean.getDistance() + "km");
            }
        } else {
            holder.distanceView.setText("");
        }
        // Both null and empty history give the "无病史" text.
        String justicken = itemBean.getMedicalHistory();

        if (TextUtils.isEmpty(justicken)) {
            holder.medicalHistoryView.setText("病史：无病史");
        } else {
            holder.medicalHistoryView.setText("病史：" + itemBean.getMedicalHistory()); // 用户患病史
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public FollowApplyViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new FollowApplyViewHolder(realContentView);
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. The container also has this adapter as its listener,
        // but its id matches no case, so a tap on the row body does nothing.
        switch (v.getId()) {
            case R.id.ll_follow_item_accept:  // 关注申请接受
                FollowApplyBean.DataBean followItemBean1 = (FollowApplyBean.DataBean) v.getTag(R.id.followapply_item);
                // true reports an accepted application and false a refused one; both pass the
                // tagged bean.
                listener.onFollowApplyResult(followItemBean1, true);
                break;
            case R.id.ll_follow_item_refuse: // 关注申请拒绝
                FollowApplyBean.DataBean followItemBean = (FollowApplyBean.DataBean) v.getTag(R.id.followapply_item);
                listener.onFollowApplyResult(followItemBean, false);
                break;
            case R.id.rel_doctor_cancel:
                FollowApplyBean.DataBean followItemBean2 = (FollowApplyBean.DataBean) v.getTag(R.id.followapply_item);
                // Cancel is only visible for status 3, so this path is reached from rows in that
                // state.
                listener.onUnfollowApply(followItemBean2);

                break;
            default:
                break;
        }
    }


    /**
     * Every child view is looked up once, when the row is created, so binding does not search the
     * view tree. Each cast assumes item_followapplylist declares that id with that view type.
     */
    class FollowApplyViewHolder extends RecyclerView.ViewHolder {
        // 整项的容器
        public RelativeLayout container;
        // 用户头像
        public ImageView avatarView;
        // 用户姓名
        public TextView nameView;
        // 用户性别
        public TextView genderView;
        // 距离
        public TextView distanceView;
        // 用户年龄
        public TextView ageView;

        // 病史
        public TextView medicalHistoryView;

        // 用户健康状态
        public TextView healthyLabel;

        //用户健康状态
        public LinearLayout healthyLayout;
        //接受
        public LinearLayout acceptLayout;
        //拒绝
        public LinearLayout refuseLayout;

        //跟踪状态
        public TextView operatedView;

        public RelativeLayout cancelLayout;

        public View rootView;

        public FollowApplyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            container = (RelativeLayout) itemView.findViewById(R.id.item_followapply_rl_container);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_follow_item_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_follow_item_name);

            healthyLayout = (LinearLayout) itemView.findViewById(R.id.ll_follow_healthy);
            healthyLabel = (TextView) itemView.findViewById(R.id.tv_follow_jbstart);

            genderView = (TextView) itemView.findViewById(R.id.tv_follow_item_gender);
            ageView = (TextView) itemView.findViewById(R.id.tv_follow_item_age);
            distanceView = (TextView) itemView.findViewById(R.id.tv_user_distance);
            medicalHistoryView = (TextView) itemView.findViewById(R.id.tv_follow_item_medicalhistory);
            acceptLayout = (LinearLayout) itemView.findViewById(R.id.ll_follow_item_accept);
            refuseLayout = (LinearLayout) itemView.findViewById(R.id.ll_follow_item_refuse);
            // Unlike accept and refuse, the cancel area is a RelativeLayout. Its id
            // rel_doctor_cancel is the one onClick matches.
            cancelLayout = (RelativeLayout) itemView.findViewById(R.id.rel_doctor_cancel);

            operatedView = (TextView) itemView.findViewById(R.id.tv_doctor_operated);

        }


    }

}
