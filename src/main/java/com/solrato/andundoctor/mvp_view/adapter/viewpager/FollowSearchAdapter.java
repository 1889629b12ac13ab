/*
 * Shows search results as rows built from FollowSearchCallbackBean.DataBean. Each bind fills in
 * the avatar and gender from an integer gender code, a name cut to at most six characters, the age
 * and the medical history. It also picks a status label, colour and background, first from the
 * alarm text and otherwise from the icon code. The row's bean is stored as a view tag. onClick
 * reads that tag back and passes the bean to FollowSearchListener.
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

import solrato.mvp_entitybean.attention.FollowSearchCallbackBean;

public class FollowSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private List<FollowSearchCallbackBean.DataBean> dataList;
    private Context context;
    private FollowSearchListener listener;

    public FollowSearchAdapter(List<FollowSearchCallbackBean.DataBean> dataList, Context context, FollowSearchListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FollowSearchViewHolder holder = (FollowSearchViewHolder) viewHolder;
        // The tag is keyed by a resource id, so it can sit beside other tags on the same view.
        // onClick reads it back with the same key.
        holder.itemLayout.setTag(R.id.follw_search_item_rel, dataList.get(i));
        // The click handler is set again on every bind. Each tap then reads whatever bean the view
        // is currently tagged with.
        holder.itemLayout.setOnClickListener(this::onClick);

        FollowSearchCallbackBean.DataBean currentBean = dataList.get(i);
        //根据性别设置头像
        if (currentBean.getWearUserGender() == 1) {
            // Code 1 and code 2 choose different icons. Any other code, such as 0, falls back to
            // the same icon as code 1.
            holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        } else if (currentBean.getWearUserGender() == 2) {
            holder.avatarImage.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatarImage.setImageResource(R.mipmap.personal_man_new);
        }
        //姓名,字符长度大于6的直接截取掉后面，没有达到6的自己显示
        if (!TextUtils.isEmpty(currentBean.getWearUserName())) {
            // The two checks together mean the length is over six. For example, an 8-character
            // name shows its first 6 characters, while a name of exactly 6 shows in full.
            if (currentBean.getWearUserName().length() >= 6 && currentBean.getWearUserName().length() != 6) {
                holder.nameText.setText(currentBean.getWearUserName().substring(0, 6));
            } else {
                holder.nameText.setText(currentBean.getWearUserName());
            }
        }
        //性别
        if (currentBean.getWearUserGender() == 1) {
            // Only code 1 gets the first label. Any other code, including 0, gets the second.
            holder.genderText.setText("男");
        } else {
            holder.genderText.setText("女");
        }

        //年龄
        holder.ageText.setText(currentBean.getWearUserAge() + "岁");
        //病史
        if (TextUtils.isEmpty(currentBean.getWearUserMedicalHistory())) {
            // A null or empty history shows a fixed placeholder text. Otherwise the history is
            // appended after a label.
            holder.medicalHistoryText.setText("病史：无病史");
        } else {
            holder.medicalHistoryText.setText("病史:" + currentBean.getWearUserMedicalHistory());
        }

        // Non-empty alarm text takes priority over the icon code. For example, a bean with alarm
        // text and icon 1 shows the alarm text in the same colour and background as icon 3. Icon
        // codes 1, 2, 3 and 6 each have their own label. Any other code, such as 0 or 4, shows the
        // last label on the same background as code 6.
        if (!TextUtils.isEmpty(currentBean.getWearUserAlarmInfo())) {
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            holder.statusText.setText(currentBean.getWearUserAlarmInfo());
            holder.statusText.setTextColor(Color.parseColor("#FFFA6A27"));
        } else if (currentBean.getIcon() == 1) {
            holder.healthyLayout.setBackgroundResource(R.drawable.band_userhealthy_item);
            holder.statusText.setText("健康");
            holder.statusText.setTextColor(Color.parseColor("#FF3EC028"));
        } else if (currentBean.getIcon() == 2) {
            holder.healthyLayout.setBackgroundResource(R.drawable.band_usersubhealthy_item);
            holder.statusText.setText("亚健康");
            holder.statusText.setTextColor(Color.parseColor("#FFFFA621"));
        } else if (currentBean.getIcon() == 3) {
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_myocardial_item);
            holder.statusText.setText("疾病");
            holder.statusText.setTextColor(Color.parseColor("#FFFA6A27"));
        } else if (currentBean.getIcon() == 6) {

            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
            holder.statusText.setText("设备到期");

            holder.statusText.setTextColor(Color.parseColor("#FF2390F3"));
        } else {
            holder.healthyLayout.setBackgroundResource(R.drawable.band_user_weizhi_item);
            holder.statusText.setText("数据不足");
            holder.statusText.setTextColor(Color.parseColor("#FF2390F3"));
        }

    }

    /**
     * 点击事件的回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // This id belongs to itemLayout as found in the holder. The tag key, by contrast, is a
        // different id that is used only to store the bean.
        if (v.getId() == R.id.rl_followsearch_item) {
            FollowSearchCallbackBean.DataBean searchCallbackBean = (FollowSearchCallbackBean.DataBean) v.getTag(R.id.follw_search_item_rel);
            listener.onSearchItemClick(searchCallbackBean);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every result row inflates the same layout, whatever the view type.
        View viewFirst = LayoutInflater.from(context).inflate(R.layout.doctor_recycle_item_followsearch, viewGroup, false);
        return new FollowSearchViewHolder(viewFirst);
    }

    public class FollowSearchViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        private ImageView avatarImage;
        private TextView nameText;
        private LinearLayout healthyLayout;
        private TextView statusText;
        private TextView genderText;
        private TextView ageText;
        private TextView medicalHistoryText;

        public FollowSearchViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_followsearch_item);
            avatarImage = itemView.findViewById(R.id.iv_followsearch_image);
            nameText = itemView.findViewById(R.id.tv_followsearch_name);
            healthyLayout = itemView.findViewById(R.id.ll_followsearch_healthy);
            statusText = itemView.findViewById(R.id.tv_followsearch_text);

            genderText = itemView.findViewById(R.id.tv_follow_gender);
            ageText = itemView.findViewById(R.id.tv_followsearch_age);
            medicalHistoryText = itemView.findViewById(R.id.tv_followsearch_medicalhistory);
        }
    }


}
