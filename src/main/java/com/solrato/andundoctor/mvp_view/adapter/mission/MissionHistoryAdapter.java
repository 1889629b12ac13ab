/*
 * Adapter that turns finished appointment entries into rows and hands a tapped entry to a
 * MissionListView listener. onCreateViewHolder inflates item_dallato_history, MissionViewHolder
 * looks up the row views once, and onBindViewHolder fills them from the list item at that
 * position. The adapter is the click listener of every row. Each bind stores the bean as a view
 * tag under R.id.mission_item, and onClick reads it back, so a click delivers that row's entry.
 */
package com.solrato.andundoctor.mvp_view.adapter.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrato.andundoctor.R;

import app.mission.MissionListView;

import java.util.List;

import solrato.mvp_entitybean.dallato.MissionListCallbackBean;

/**
 * @Description: 历史任务
 */
public class MissionHistoryAdapter extends RecyclerView.Adapter<MissionHistoryAdapter.MissionViewHolder> implements View.OnClickListener {
    /**
     * Plain RecyclerView list of finished appointments; a row tap passes the bean to the listener.
     */
    private List<MissionListCallbackBean.DataBean> missions;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Holds only the bean of the most recently bound row; read each item through the list instead.
     */
    private MissionListCallbackBean.DataBean missionBean;
    /**
     * Receives the bean of a tapped row through onMissionItemClick.
     */
    private MissionListView listener;

    public MissionHistoryAdapter(List<MissionListCallbackBean.DataBean> missions, Context context, MissionListView listener) {
        this.missions = missions;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MissionViewHolder holder, int position) {
        missionBean = missions.get(position);
        // The tag is set again on every bind, so a recycled row carries the bean of its new
        // position when clicked.
        holder.itemContainer.setTag(R.id.mission_item, missionBean);
        // One listener instance, this adapter, serves every row; onClick tells rows apart by the
        // tag, not by position.
        holder.itemContainer.setOnClickListener(this);

        // Gender is compared as a string: "2" gives the female icon, while "1" or anything else
        // gives the male icon.
        if ("1".equals(missionBean.getGender())) {
            holder.avatar.setImageResource(R.mipmap.personal_man_new);
        } else if ("2".equals(missionBean.getGender())) {
            holder.avatar.setImageResource(R.mipmap.personal_woman_new);
        } else {
            holder.avatar.setImageResource(R.mipmap.personal_man_new);
        }
        holder.name.setText(missionBean.getUsername());///姓名
        // The category text is left unset for other types, so a recycled row keeps the previous
        // text.
        if (missionBean.getServiceType() == 1) {//服务类型（1上门服务；2电话咨询）

            holder.category.setText("上门服务");
        } else if (missionBean.getServiceType() == 2) {

            holder.category.setText("电话咨询");
        }
        // Only statuses 4 to 7 set text; any other value leaves whatever a recycled row showed
        // before.
        if (missionBean.getAppointmentStatus() == 4) {
            holder.state.setText("已完成");
        } else if (missionBean.getAppointmentStatus() == 5) {
            holder.state.setText("已过期");
        } else if (missionBean.getAppointmentStatus() == 6) {
            holder.state.setText("已拒绝");
        } else if (missionBean.getAppointmentStatus() == 7) {
            holder.state.setText("已取消");
        }

        // The appointment-time view shows createTimeStr, while the service-time view below shows
        // appointmentTimeStr.
        holder.appointmentTime.setText(missionBean.getCreateTimeStr());//预约时间

        holder.serviceTime.setText(missionBean.getAppointmentTimeStr());//服务时间

        holder.remark.setText(missionBean.getRemark());//备注附言
        holder.phone.setText(missionBean.getAppointmentPhone());//电话
    }

    @Override
    public MissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach false so the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dallato_history, parent, false);
        return new MissionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return missions == null ? 0 : missions.size();
    }


    @Override
    public void onClick(View v) {
        // Only the item container registers this listener, so the one real case matches it and any
        // other id falls to default.
        switch (v.getId()) {
            //我的任务item
            case R.id.ll_history_user_item:
                MissionListCallbackBean.DataBean mission = (MissionListCallbackBean.DataBean) v.getTag(R.id.mission_item);
                listener.onMissionItemClick(mission);
                break;

            default:
                break;
        }
    }

    /**
     * Inner, non-static class, so every holder keeps a reference to its adapter.
     */
    class MissionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides RecyclerView.ViewHolder.itemView; both point to the same row view, because the
         * constructor assigns the one it passes to super.
         */
        public View itemView;
        public LinearLayout itemContainer;
        public ImageView avatar;
        public TextView name;
        public TextView category;
        public TextView state;
        public TextView appointmentTime;
        public TextView serviceTime;
        public TextView remark;
        public TextView phone;


        /**
         * Every child is looked up once per inflated row, so binding needs no findViewById calls.
         */
        public MissionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemContainer = (LinearLayout) itemView.findViewById(R.id.ll_history_user_item);
            avatar = (ImageView) itemView.findViewById(R.id.iv_history_dallato_image);
            name = (TextView) itemView.findViewById(R.id.tv_history_dallato_name);
            category = (TextView) itemView.findViewById(R.id.tv_history_service_categories);
            state = (TextView) itemView.findViewById(R.id.tv_history_service_state);
            appointmentTime = (TextView) itemView.findViewById(R.id.tv_history_appointment_time);
            serviceTime = (TextView) itemView.findViewById(R.id.tv_history_servicetime);
            remark = (TextView) itemView.findViewById(R.id.tv_history_appointment_pro);
            phone = (TextView) itemView.findViewById(R.id.tv_history_telephone);
        }
    }
}
