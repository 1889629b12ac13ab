/*
 * Binds chronic-disease alert records to list rows and hands the tapped record to a
 * PageSelectListener. Each row shows the person's avatar, name, sex, age, alert type, alert time
 * and handling status. During binding the record is stored as a tag on the row's root layout, and
 * the shared onClick reads it back from there, so no position lookup happens at click time. The
 * list passed in is held by reference, and clear() empties that same list and redraws.
 */
package com.solrato.andundoctor.mvp_view.adapter.inquiry;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import java.util.List;

import app.ui.callbacks.PageSelectListener;
import solrato.mvp_entitybean.attention.ChronicDiseaseDateBean;

/**
 * Description: 慢病管理数据填充Adapter类
 */

public class ChronicDiseaseAdapter extends RecyclerView.Adapter<ChronicDiseaseAdapter.ChronicDiseaseViewHolder> implements View.OnClickListener {
    /**
     * The very list object the caller passed in; clear() changes it in place, so the caller sees
     * it emptied too.
     */
    private List<ChronicDiseaseDateBean.DataBean.PageListBean> beans;
    /**
     * Overwritten on every bind, so it holds only the last row bound; clicks use the view tag
     * instead.
     */
    private ChronicDiseaseDateBean.DataBean.PageListBean currentBean;
    private Context context;
    private PageSelectListener listener;

    public ChronicDiseaseAdapter(List<ChronicDiseaseDateBean.DataBean.PageListBean> beans, Context context,PageSelectListener listener) {
        this.beans = beans;
        this.context = context;
        this.listener=listener;
    }
    /**
     * Empties the list in place and redraws; beans must be non-null here, while getItemCount alone
     * copes with null.
     */
    public void clear(){
        beans.clear();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ChronicDiseaseViewHolder holder, int position) {
        currentBean = beans.get(position);
        //绑定点击事件
        holder.rootLayout.setTag(R.id.chronicdisease_item,currentBean);
        holder.rootLayout.setOnClickListener(this);

        // Sex is a string code: "1" gives the man avatar, "2" the woman avatar, and anything else,
        // null included, falls back to the man avatar.
        if ("1".equals(currentBean.getSex())) {
            holder.avatarView.setImageResource(R.mipmap.personal_man_new);
        } else if ("2".equals(currentBean.getSex())) {
            holder.avatarView.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatarView.setImageResource(R.mipmap.personal_man_new);
        }

        holder.nameView.setText(currentBean.getUserName());


        //用户名有预警则显示预警否则隐藏
        if (!TextUtils.isEmpty(currentBean.getAlarmType())) {
            holder.alertLayout.setVisibility(View.VISIBLE);
            holder.alertView.setText(currentBean.getAlarmType());
        } else {
            // INVISIBLE rather than GONE keeps the alert area's space, so rows line up whether or
            // not they carry an alert; clearing the text drops a recycled row's old alert.
            holder.alertLayout.setVisibility(View.INVISIBLE);
            holder.alertView.setText("");
        }

        // Only "1" gives 男; every other code, "2" and null included, gives 女.
        if ("1".equals(currentBean.getSex())) {
            holder.sexView.setText("男");
        } else {
            holder.sexView.setText("女");
        }

        // For an age of 0 or below the text is cleared, so a recycled row does not show the previous
        // person's age.
        if (currentBean.getAge() > 0) {
            holder.ageView.setText(currentBean.getAge() + "岁");
        } else {
            holder.ageView.setText("");
        }
        holder.timeView.setText(currentBean.getAlarmTime());
        // Status 0 shows 立即处理 in blue on the pending background; 1 (处理完成) and 2 (处理取消) both use
        // grey text on the completed background.
        if (currentBean.getDealStatus() == 0) {
            holder.statusView.setText("立即处理");
            holder.statusView.setTextColor(Color.parseColor("#2872FF"));
            holder.statusView.setBackgroundResource(R.drawable.shape_item_status_chronicd);
        } else if (currentBean.getDealStatus() == 1) {
            holder.statusView.setText("处理完成");
            holder.statusView.setTextColor(Color.parseColor("#999999"));
            holder.statusView.setBackgroundResource(R.drawable.shape_item_status_chronsuccess);
        }else if (currentBean.getDealStatus() == 2) {
            holder.statusView.setText("处理取消");
            holder.statusView.setTextColor(Color.parseColor("#999999"));
            holder.statusView.setBackgroundResource(R.drawable.shape_item_status_chronsuccess);
        }
    }

    @Override
    public ChronicDiseaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chronicdisease, parent, false);
        ChronicDiseaseViewHolder viewHolder = new ChronicDiseaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        if (beans == null) {
            return 0;
        }
        return beans.size();
    }

    class ChronicDiseaseViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public LinearLayout rootLayout;
        public ImageView avatarView;
        public TextView nameView;
        public TextView sexView;
        public TextView ageView;
        public TextView statusView;
        public TextView timeView;
        public LinearLayout alertLayout;
        public TextView alertView;

        public ChronicDiseaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rootLayout=(LinearLayout) itemView.findViewById(R.id.ll_chronicdisease_item);
            avatarView = (ImageView) itemView.findViewById(R.id.img_chronicdisease_photo);
            nameView = (TextView) itemView.findViewById(R.id.tv_chronicdisease_name);
            alertLayout = (LinearLayout) itemView.findViewById(R.id.item_ll_alert_type);
            alertView = (TextView) itemView.findViewById(R.id.item_tv_alert_type);

            sexView = (TextView) itemView.findViewById(R.id.tv_chronicdisease_usersex);
            ageView = (TextView) itemView.findViewById(R.id.tv_chronicdisease_age);
            statusView = (TextView) itemView.findViewById(R.id.tv_chronicdisease_state);
            timeView = (TextView) itemView.findViewById(R.id.tv_chronicdisease_createtime);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_chronicdisease_item:
                // Reads back the record tagged in onBindViewHolder, so the listener gets the
                // tapped row's bean rather than currentBean.
                ChronicDiseaseDateBean.DataBean.PageListBean bean = (ChronicDiseaseDateBean.DataBean.PageListBean) view.getTag(R.id.chronicdisease_item);
                listener.onPageSelected(bean);
                break;
        }
    }
}
