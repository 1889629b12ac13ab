/*
 * Binds FollowLocalhostDateBean entries to rows showing a user's avatar, name, gender, age,
 * distance, medical history, health status and an unread-message icon. The gender here is a string
 * code, compared with "1" and "2". Click and long-click handlers are attached during binding, and
 * only when an OnItemClickListener was set beforehand. Each handler reads the row's bean from a
 * view tag and passes along the position that was bound. removeItem shortens the shared list and
 * rebinds every row, so those captured positions match the new order.
 */
package com.solrato.andundoctor.mvp_view.adapter.viewpager;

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

import java.util.List;

import solrato.realm.bean.FollowLocalhostDateBean;

public class NearbyUserAdapter extends RecyclerView.Adapter<NearbyUserAdapter.NearbyUserViewHolder> {

    private List<FollowLocalhostDateBean> dataList;
    private Context context;
    /**
     * Overwritten on each bind. The click handlers don't use it; they read the view tag instead,
     * so each callback gets the bean of its own row.
     */
    private FollowLocalhostDateBean currentBean;

    public NearbyUserAdapter(List<FollowLocalhostDateBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * 删除item之后刷新
     *
     * @param position
     */
    public void removeItem(int position) {
        // The position must be inside the list, or remove throws IndexOutOfBoundsException. The
        // closing full refresh rebinds every row, so the positions captured by the click handlers
        // match the shortened list.
        notifyItemRemoved(position);
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public NearbyUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewFirst = LayoutInflater.from(context).inflate(R.layout.item_usernearby, viewGroup, false);
        return new NearbyUserViewHolder(viewFirst);
    }

    @Override
    public void onBindViewHolder(NearbyUserViewHolder holder, int position) {
        // The bean is also stored as a tag under a resource-id key. The click handlers below read
        // it from there.
        currentBean = dataList.get(position);
        holder.itemLayout.setTag(R.id.user_item_rel, currentBean);
        // The codes are compared as strings through "1".equals, so a null gender doesn't throw and
        // simply gets the default icon.
        if ("1".equals(currentBean.getWearUserGender())) {
            holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        } else if ("2".equals(currentBean.getWearUserGender())) {
            holder.avatarImage.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        }
        //姓名
        if (!TextUtils.isEmpty(currentBean.getWearUserName())) {
            //姓名：字符长度大于6的直接截取掉后面，没有达到6的自己显示
            if (currentBean.getWearUserName().length() >= 6 && currentBean.getWearUserName().length() != 6) {
                // Runs only for names longer than six characters. For example, a 7-character name
                // shows its first 6 characters.
                holder.nameText.setText(currentBean.getWearUserName().substring(0, 6));
            } else {
                holder.nameText.setText(currentBean.getWearUserName());
            }
        } else {
            // An empty or null name clears the text, so a recycled row never shows an old name.
            holder.nameText.setText("");
        }
        //距离
        if (currentBean.getDistance() != -0.1) {
            // A distance exactly equal to -0.1 skips this block and shows empty text. Values up to
            // 0.1 show "100m". Values strictly between 0.1 and 1 are turned into whole metres: 0.5
            // gives 500m. Values of 1 or more are printed with a km suffix, so 2.5 gives "2.5km".
            if (currentBean.getDistance() <= 0.1) {
                holder.distanceText.setText("100m");
            } else if ((0.1 < currentBean.getDistance()) && (currentBean.getDistance() < 1)) {
                holder.distanceText.setText((int) (currentBean.getDistance() * 1000) + "m");
            } else {
                holder.distanceText.setText(currentBean.getDistance() + "km");
            }
        } else {
            holder.distanceText.setText("");
        }
        //病史
        if (TextUtils.isEmpty(currentBean.getMedicalHistory())) {
            holder.checkText.setText("病史：无病史");
        } else {
            holder.checkText.setText("病史：" + currentBean.getMedicalHistory());
        }
        // Non-empty alarm text takes priority over the icon code. Icon codes 1, 2, 3 and 6 have
        // their own label, colour and background, and any other code falls into the final branch.
        if (!TextUtils.isEmpty(currentBean.getWearUserAlarmInfo())) {
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            holder.statusText.setText(currentBean.getWearUserAlarmInfo());
            holder.statusText.setTextColor(Color.parseColor("#FFFA6A27"));
        } else if (currentBean.getIcon() == 1) {
            holder.statusText.setText("健康");
            holder.statusText.setTextColor(Color.parseColor("#FF3EC028"));
            holder.healthyLayout.setBackgroundResource(R.drawable.band_userhealthy_item);
        } else if (currentBean.getIcon() == 2) {
            holder.statusText.setText("亚健康");
            holder.statusText.setTextColor(Color.parseColor("#FFFFA621"));
            holder.healthyLayout.setBackgroundResource(R.drawable.band_usersubhealthy_item);
        } else if (currentBean.getIcon() == 3) {
            holder.statusText.setText("疾病");
            holder.statusText.setTextColor(Color.parseColor("#FFFA6A27"));
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
        } else if (currentBean.getIcon() == 6) {
            holder.statusText.setText("设备到期");
            holder.statusText.setTextColor(Color.parseColor("#FF2390F3"));
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
        } else {
            holder.statusText.setText("数据不足");
            holder.statusText.setTextColor(Color.parseColor("#FF2390F3"));
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
        }
        //性别：
        String gender = "1".equals(currentBean.getWearUserGender()) ? "男" : "女";
        // Only "1" maps to the first label. Every other value, including null, gets the second.
        holder.genderText.setText(gender);
        //年龄
        holder.ageText.setText(currentBean.getWearUserAge() + "岁");

        //救援类型：各类型目前没有额外处理
        if (!TextUtils.isEmpty(currentBean.getWearUserAlarmInfo())) {
            if (currentBean.getRescueType() == 4) {
            } else if (currentBean.getRescueType() == 2) {
            } else if (currentBean.getRescueType() == 1) {
            } else if (currentBean.getRescueType() == 3) {
            } else if (currentBean.getRescueType() == 5) {
            } else {
            }
        }


        //留言,数字1是未读
        if (currentBean.getNotSeeMessageAmount() == 1) {
            // Only a count of exactly 1 shows the icon. Any other value, such as 0 or 2, hides it
            // with GONE.
            holder.newMessageIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newMessageIcon.setVisibility(View.GONE);
        }


        // The handlers are attached only if a listener was already set when the row is bound. Rows
        // bound earlier stay without handlers until they are bound again.
        if (listener != null) {
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FollowLocalhostDateBean bean = (FollowLocalhostDateBean) v.getTag(R.id.user_item_rel);
                    // position is the index captured at bind time. Returning true consumes the
                    // long press, so the normal click handler doesn't also fire for it.
                    listener.onItemLongClick(bean, position);
                    return true;
                }
            });
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FollowLocalhostDateBean bean = (FollowLocalhostDateBean) v.getTag(R.id.user_item_rel);
                    // The third argument is always false here, because long presses go through
                    // onItemLongClick instead.
                    listener.onItemClick(bean, position, false);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class NearbyUserViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout itemLayout;
        public ImageView avatarImage;
        public TextView nameText;
        private TextView genderText;
        private TextView ageText;
        private TextView checkText;
        private TextView distanceText;
        public LinearLayout healthyLayout;
        public TextView statusText;
        public RelativeLayout rescueLayout;
        public TextView rescueStatusText;
        public ImageView newMessageIcon;

        public NearbyUserViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_user_item);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_user_nearby_phone);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_nearby_name);
            genderText = (TextView) itemView.findViewById(R.id.tv_user_sex);
            ageText = (TextView) itemView.findViewById(R.id.tv_user_nearby_age);
            checkText = (TextView) itemView.findViewById(R.id.tv_user_nearby_check);
            distanceText = (TextView) itemView.findViewById(R.id.tv_user_distance);

            healthyLayout = (LinearLayout) itemView.findViewById(R.id.ll_follow_healthy);
            statusText = (TextView) itemView.findViewById(R.id.tv_follow_jbstart);
            rescueLayout = (RelativeLayout) itemView.findViewById(R.id.rel_rescue);
            rescueStatusText = (TextView) itemView.findViewById(R.id.tv_rescuestatus);

            newMessageIcon = (ImageView) itemView.findViewById(R.id.iv_user_newmessage);
        }
    }

    /**
     * Null until setOnItemClickListener is called. While it is null, onBindViewHolder attaches no
     * click handlers.
     */
    private OnItemClickListener listener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row interactions. Each receives the row's bean together with the position it
     * was bound at.
     */
    public interface OnItemClickListener {
        void onItemLongClick(FollowLocalhostDateBean followMonitorDataBean, int position);

        void onItemClick(FollowLocalhostDateBean followMonitorDataBean, int i, boolean isLongClick);
    }
}
